/*
 * Defines a Room database for settings, MIDI songs and cloud songs, with a lazily built
 * process-wide instance. When Room creates the database, the onCreate callback seeds it on a
 * single background thread. It reads a JSON list of song metadata from assets, loads each song's
 * MIDI asset, merges and sorts its notes, and inserts the song. It then inserts the settings
 * returned by migrateOldSettings. All inserts are launched as GlobalScope coroutines and are not
 * awaited by the seeding thread.
 */
package pl.weldevo.pianos.room

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.Executors

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import pl.weldevo.pianos.midi.IMidiNote
import pl.weldevo.pianos.midi.MidiFile
import pl.weldevo.pianos.midi.migrate
import pl.weldevo.pianos.room.settings.SettingsDao
import pl.weldevo.pianos.room.settings.SettingsData
import pl.weldevo.pianos.room.song.CloudSongDao
import pl.weldevo.pianos.room.song.CloudSongData
import pl.weldevo.pianos.room.song.MidiSongDao
import pl.weldevo.pianos.room.song.MidiSongData

import timber.log.Timber

@Database(entities = [SettingsData::class, MidiSongData::class, CloudSongData::class], version = DatabaseMigrations.DB_VERSION)
@TypeConverters(Converters::class)
abstract class PianoDatabase : RoomDatabase() {
    abstract fun settingsDao(): SettingsDao
    abstract fun midiSongDao(): MidiSongDao
    abstract fun cloudSongDao(): CloudSongDao

    companion object {
        const val MIDI_PATH = "midis"
        const val SLASH = "/"
        const val MID_SUFFIX = ".mid"

        /**
         * A single thread keeps seeding work off the caller's thread and runs submitted blocks in
         * order.
         */
        private val IO_EXECUTOR = Executors.newSingleThreadExecutor()
        private fun ioThread(f: () -> Unit) {
            IO_EXECUTOR.execute(f)
        }

        /**
         * Double-checked locking: the volatile field lets the unlocked check see a fully assigned
         * instance, and the second check inside the lock stops two threads from each building a
         * database.
         */
        @Volatile
        private lateinit var instance: PianoDatabase

        fun getDatabase(context: Context): PianoDatabase {
            if (!::instance.isInitialized) {
                synchronized(this) {
                    if (!::instance.isInitialized) {
                        instance = init(context)
                    }
                }
            }
            return instance
        }

        private fun init(context: Context): PianoDatabase {
            return Room.databaseBuilder(
                context.applicationContext,
                PianoDatabase::class.java, "Database"
            )
                .addCallback(object : Callback() {
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        super.onCreate(db)
                        // The seed data is inserted through the singleton's DAOs rather than the
                        // raw SupportSQLiteDatabase argument.
                        initDatabase(getDatabase(context), context)
                    }
                })
                .build()
        }

        // Fills a freshly created database with the bundled songs and the migrated old settings.
        private fun initDatabase(database: PianoDatabase, context: Context) {
            Timber.d("database = [$database], context = [$context]")
            ioThread {
                insertBundledSongs(context, database)
                val settingsData = migrateOldSettings(context)
                Timber.d("%s", settingsData)
                // This launch is not awaited, so there is no guaranteed order between the settings
                // insert and the song inserts.
                GlobalScope.launch {
                    database.settingsDao().insert(settingsData)
                }
            }
        }

        private fun insertBundledSongs(context: Context, database: PianoDatabase) {
            loadSongsData(context).forEach { songData ->
                try {
                    val assetsPath = getAssetsPath(songData)
                    // Opening and closing the descriptor only checks that the asset can be opened.
                    // A missing file throws IOException, which skips just this song while the loop
                    // continues.
                    context.assets.openFd(assetsPath).close()
                    // Notes from all tracks are flattened into one list, passed through migrate,
                    // then ordered with IMidiNote as the comparator.
                    songData.midiNotes = getMidiFile(songData.midiFileName, context).tracks
                        .map { it.notes }
                        .flatten()
                        .migrate()
                        .sortedWith(IMidiNote)

                    Timber.d("%s", songData)

                    GlobalScope.launch {
                        database.midiSongDao().insert(songData)
                    }
                } catch (e: IOException) {
                    Timber.e(e)
                }
            }
        }

        /**
         * Gson needs the TypeToken to keep the List element type. If the asset cannot be read, an
         * empty list is returned, so no songs are seeded but settings still are.
         */
        private fun loadSongsData(context: Context): List<MidiSongData> {
            try {
                val jsonReader = InputStreamReader(context.assets.open("songs_list.json"))
                val songsListType = object : TypeToken<List<MidiSongData>>() {}.type
                return jsonReader.use { Gson().fromJson(it, songsListType) }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return listOf()
        }

        private fun getAssetsPath(midiSongData: MidiSongData): String {
            // For example, a midiFileName of "intro" gives "midis/intro.mid", the same path that
            // getMidiFile builds.
            return MIDI_PATH + SLASH + midiSongData.midiFileName + MID_SUFFIX
        }

        private fun getMidiFile(fileName: String, context: Context): MidiFile {
            return readMidiFile(MIDI_PATH + SLASH + fileName + MID_SUFFIX, context)
        }

        private fun readMidiFile(fileName: String, context: Context): MidiFile {
            val data = context.assets.open(fileName)
            val output = ByteArrayOutputStream()
            val temp = ByteArray(1024)
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            while (true) {
                val count = data.read(temp, 0, temp.size)
                if (count < 0) {
                    break
                }
                output.write(temp, 0, count)
            }
            val bytes = output.toByteArray()
            data.close()
            return MidiFile(bytes, fileName)
        }
    }
}
