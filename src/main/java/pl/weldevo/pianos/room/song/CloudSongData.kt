/*
 * Room entity for a song fetched from the cloud, keyed by the server's id, and the way it is built
 * from a network CloudSongBody. fromCloudBody parses the body's note JSON with Gson into MidiNote
 * objects and copies over the counts and flags. getFullName and getTitle present the song through
 * ISongData.
 */
package pl.weldevo.pianos.room.song

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import pl.weldevo.pianos.net.CloudSongBody
import pl.weldevo.pianos.room.midi.MidiNote

import timber.log.Timber

@Entity(tableName = CloudSongData.TABLE_NAME)
data class CloudSongData(
    @PrimaryKey
    @ColumnInfo(name = "id")
    override var id: Int = 0,

    @ColumnInfo(name = "user_name")
    var userName: String = "",

    @ColumnInfo(name = "song_title")
    override var title: String = "",

    override val midiNotes: List<MidiNote>,

    override val lengthSeconds: Int = 0,

    @ColumnInfo(name = "is_liked", defaultValue = "false")
    var isLiked: Boolean = false,

    @ColumnInfo(name = "is_added", defaultValue = "false")
    var isAdded: Boolean = false,

    @ColumnInfo(name = "likes_count", defaultValue = "0")
    var likesCount: Int = 0,

    @ColumnInfo(name = "deleted", defaultValue = "false")
    var deleted: Boolean = false,

    @ColumnInfo(name = "created_at")
    var createdAt: Long = 0L
) : ISongData {

    /**
     * Not stored. It marks this implementation of ISongData for callers that branch on songType.
     */
    @Ignore
    override val songType: Int = ISongData.ClassType.CLOUD_SONG_DATA

    /**
     * languageCode is unused. With userName "" and title "Waltz", the result is "Waltz(" followed
     * by timeString and ")".
     */
    override fun getFullName(languageCode: String): String {
        val name = userName.takeIf { it.isNotEmpty() } ?: title

        return String.format("%s(%s)", name, timeString)
    }

    override fun getTitle(languageCode: String): String {
        return title
    }

    companion object {
        const val TABLE_NAME = "cloud_songs"

        /**
         * userName stays "", so getFullName shows the title. Like and added flags are reset.
         */
        fun fromCloudBody(cloudSongBody: CloudSongBody): CloudSongData {
            Timber.d("cloudSongBody = [" + cloudSongBody + "]")

            // The anonymous TypeToken keeps the element type List<MidiNote> at runtime, which
            // generic erasure would otherwise lose, so Gson builds MidiNote objects.
            val notesType = object : TypeToken<List<MidiNote>>() {}.type
            return CloudSongData(
                id = cloudSongBody.id,
                title = cloudSongBody.name,
                midiNotes = Gson().fromJson(cloudSongBody.midiNotes, notesType),
                lengthSeconds = cloudSongBody.duration,
                isLiked = false,
                isAdded = false,
                likesCount = cloudSongBody.likesCount,
                deleted = cloudSongBody.isDeleted,
                createdAt = cloudSongBody.createdAt
            )
        }
    }
}
