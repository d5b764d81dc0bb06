/*
 * Keeps the piano app's song library in a Realm database and syncs its cloud songs with a REST
 * server. The library holds three kinds of songs: bundled MIDI songs seeded from assets, songs the
 * user recorded, and cloud songs. Network calls go through Retrofit and run on the io scheduler,
 * with results delivered on the main thread. Each downloaded song body is merged into Realm by
 * refreshSongIfNeeded, which writes only when a tracked field differs. The UI reads live, sorted
 * query Flowables. Refresh subscriptions share compositeDisposable. onDestroy must come last,
 * because it closes the single lazily opened Realm instance that every method uses.
 */
package pl.weldevo.pianos.repository

import android.app.Application
import android.provider.Settings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.realm.Case
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmResults
import io.realm.Sort
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient
import pl.weldevo.pianos.game.GameSongScore
import pl.weldevo.pianos.midi.MidiFile
import pl.weldevo.pianos.midi.MidiNote
import pl.weldevo.pianos.net.CloudSongBody
import pl.weldevo.pianos.net.OldRestApi
import pl.weldevo.pianos.net.UserSongDraftBody
import pl.weldevo.pianos.player.MidiPlayer
import pl.weldevo.pianos.playlist.CloudPlaylistController
import pl.weldevo.pianos.playlist.ISongData
import pl.weldevo.pianos.serialized.FlavoursConst
import pl.weldevo.pianos.utils.AndroidUtils
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

@Singleton
class OldRepositoryModule @Inject constructor(private val application: Application) {
    /**
     * Gson needs this type token to serialize a List<MidiNote>, because the element type is erased
     * at runtime. shareSong uses it to turn a song's notes into JSON.
     */
    private val midiNotesType = object : TypeToken<List<MidiNote>>() {

    }.type
    /**
     * Realm is opened on first access, using schema version 3 and Migration. That configuration is
     * also made the default, so Realm.getDefaultInstance calls elsewhere share it. A Realm
     * instance is bound to the thread that opened it, so this property and every method that uses
     * it must stay on that thread.
     */
    val realm: Realm by lazy {
        Realm.init(application)
        val realmConfiguration =
            RealmConfiguration.Builder().schemaVersion(3).migration(Migration()).build()
        Realm.setDefaultConfiguration(realmConfiguration)

        Realm.getDefaultInstance()
    }
    private val compositeDisposable = CompositeDisposable()

    /**
     * The device's ANDROID_ID, so the songs server knows a liker again after the app restarts.
     */
    private val androidId: String? =
        Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID)

    private val oldRestApi: OldRestApi by lazy {
        createRestApi()
    }

    private fun createRestApi(): OldRestApi {
        val okHttpClient = createOkHttpClient()
        // The base URL comes from the SONGS_URL_PROPERTY system property when it is set. The Gson
        // converter maps JSON bodies, and the RxJava2 adapter lets OldRestApi methods return
        // Flowable.
        return Retrofit.Builder()
            .baseUrl(System.getProperty(SONGS_URL_PROPERTY) ?: API_BASE_URL)
            .addConverterFactory(GsonConverterFactory.create()!!)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()!!)
            .client(okHttpClient)
            .build()
            .create(OldRestApi::class.java)
    }

    /**
     * Both the read and connect timeouts use TIMEOUT, which counts seconds (25).
     */
    private fun createOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .readTimeout(TIMEOUT.toLong(), TimeUnit.SECONDS)
            .connectTimeout(TIMEOUT.toLong(), TimeUnit.SECONDS)
            .build()
    }

    /**
     * Search results come 20 per page. The Response wrapper is kept so that the pagination header
     * can still be read later.
     */
    private fun searchSongs(name: String, page: Int): Flowable<Response<List<CloudSongBody>>> {
        return oldRestApi.getCloudSongs(name, page, SONGS_PER_PAGE_SEARCH)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The like is tied to androidId, which can be null when the device reports no ANDROID_ID.
     */
    private fun likeSong(songId: Int): Flowable<CloudSongBody> {
        return oldRestApi.likeSong(songId, androidId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun getSong(songId: Int): Flowable<CloudSongBody> {
        return oldRestApi.getCloudSong(songId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Builds the upload body from the user's song: notes as a JSON string, the note count, the
     * duration, and the messaging token from UserData, falling back to an empty string.
     * getUserData may open its own transaction, so this must not run inside one.
     */
    private fun shareSong(userSongData: UserSongData): Flowable<CloudSongBody> {
        val body = UserSongDraftBody()
        body.name = userSongData.title
        body.midiNotes = getMidiNotesString(userSongData)
        body.duration = userSongData.lengthSeconds
        body.notesCount = userSongData.getMidiNotes(this).size
        body.messagingToken = getUserData(realm).userToken ?: ""
        return oldRestApi.shareSong(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun getMidiNotesString(userSongData: UserSongData): String {
        return Gson().toJson(userSongData.getMidiNotes(this), midiNotesType)
    }

    /**
     * Plain listing pages use CloudPlaylistController.SONGS_PER_PAGE, not the search page size.
     */
    private fun getSongs(page: Int): Flowable<Response<List<CloudSongBody>>> {
        return oldRestApi.getCloudSongs(page, CloudPlaylistController.SONGS_PER_PAGE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Seeds the database from assets only when user, added-cloud and bundled songs are all absent.
     * In that case onLoaded runs after the async commit. Otherwise it is called at once, on the
     * calling thread.
     */
    fun loadMidiFiles(onLoaded: () -> Unit = {}) {
        if (getPlaylistFiles().isEmpty()) {
            val list = loadSongsData()
            insertAssetsMidis(onLoaded, list)
        } else {
            onLoaded.invoke()
        }
    }

    private fun insertAssetsMidis(onLoaded: () -> Unit, list: List<MidiSongData>) {
        // onLoaded is called once the async transaction has committed, on the calling thread.
        realm.executeTransactionAsync({ transactionRealm ->
            list.forEach {
                try {
                    // Opening and closing a file descriptor only checks that the MIDI asset
                    // exists. A missing file throws IOException, which skips that song while the
                    // rest are still inserted.
                    listOf(application.assets.openFd(getAssetsPath(it)))
                        .forEach { it.close() }
                    // Only songs that belong to the current flavour are stored.
                    if (FlavoursConst.isThisSongInThisPiano(it)) {
                        transactionRealm.insertOrUpdate(it)
                    }

                } catch (ex: IOException) {
                    Timber.e(ex, "GameController.GameController%s", it)
                }

            }
        }, { onLoaded() })
    }

    /**
     * Parses songs_list.json from assets. A read failure is printed and yields an empty list, so
     * callers must handle having no songs.
     */
    private fun loadSongsData(): List<MidiSongData> {
        try {
            val reader = InputStreamReader(application.assets.open("songs_list.json"))
            return reader.use {
                Gson().fromJson<ArrayList<MidiSongData>>(
                    it,
                    object : TypeToken<ArrayList<MidiSongData>>() {

                    }.type
                )!!
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return emptyList()
    }


    /**
     * Returns user songs first, then cloud songs the user added, then bundled songs. The elements
     * are live managed objects, valid only while realm is open.
     */
    fun getPlaylistFiles(): ArrayList<ISongData> {
        val midiSongs = realm.where(MidiSongData::class.java).findAll()
        val userSongs = realm.where(UserSongData::class.java).findAll()
        val addedSongs = getAddedSongs()
        val list = ArrayList<ISongData>()
        list.addAll(userSongs)
        list.addAll(addedSongs)
        list.addAll(midiSongs)
        return list
    }

    private fun getAddedSongs(): RealmResults<CloudSongData> {
        return realm.where(CloudSongData::class.java)
            .equalTo("isAdded", true)
            .findAll()
    }

    /**
     * For a song whose MIDI file name is "intro", this gives "midis/intro.mid".
     */
    private fun getAssetsPath(midiSongData: MidiSongData): String {
        return MIDI_PATH + SLASH + midiSongData.getMidiFileName() + MID_SUFFIX
    }


    /**
     * Works out each bundled song's length and note count from its MIDI file. Songs whose asset is
     * missing are left out.
     */
    fun loadMidiData() {
        val list = arrayListOf<MidiSongData>()
        loadSongsData().forEach {
            try {
                listOf(application.assets.openFd(getAssetsPath(it)))
                    .forEach { it.close() }

                val midiFile = getMidiFile(it.getMidiFileName())
                it.apply {
                    // Pulses are divided by pulses per millisecond to get milliseconds, then
                    // integer-divided by 1000, then one is added. For example, endTime 96000 at 48
                    // pulses/ms is 2000 ms, giving 2 + 1 = 3 seconds.
                    lengthSeconds = (midiFile.endTime() / midiFile.calculatePulsesPerMs())
                        .toInt() / MS_IN_SECOND + 1
                    var notesSize = 0
                    // The note count adds up the notes across all tracks.
                    midiFile.tracks.forEach {
                        notesSize += it.notes.size
                    }
                    lengthNotes = notesSize
                }.run { list.add(this) }
            } catch (ex: IOException) {
                Timber.e(ex, "GameController.GameController%s", it)
            }

        }
        Gson().toJson(list)
    }

    /**
     * Uploads every MIDI file in the assets "export" folder as a user song. The title is the file
     * name without ".mid", so "waltz.mid" becomes "waltz". blockingGet blocks the calling thread
     * until all notes are collected.
     */
    private fun exportMidis() {
        for (fileName in application.assets.list(EXPORT)!!) {
            val midiFile = readMidiFile(EXPORT + SLASH + fileName)
            val title = fileName.substring(0, fileName.length - MID_SUFFIX.length)
            val midiNotesEvents = MidiPlayer.getMidiNotes(midiFile)!!
            val notes = midiNotesEvents.toList().blockingGet()
            val pulsesPerMillis = midiFile.calculatePulsesPerMs()
            notes.forEach {
                // Start times are converted from pulses to milliseconds and truncated. For
                // example, 960 pulses at 0.96 pulses/ms gives 1000.
                it.startTime = (it.startTime / pulsesPerMillis).toInt()
            }
            val userSongData = Utils.createTmpUserFile(notes, title)
            shareUserSongData(userSongData)
                .subscribe({ }, AndroidUtils.logError("RepositoryModule.exportMidis: "))
        }
    }

    fun getMidiFile(fileName: String): MidiFile {
        return readMidiFile(MIDI_PATH + SLASH + fileName + MID_SUFFIX)

    }

    /**
     * Reads the whole asset into memory in 1 KiB chunks, stopping when read returns -1. The path
     * is passed on to MidiFile together with the bytes.
     */
    private fun readMidiFile(fileName: String): MidiFile {
        val input = application.assets.open(fileName)
        val buffer = ByteArrayOutputStream()
        val data = ByteArray(1024)
        var read = 0
        while (read >= 0) {
            read = input.read(data, 0, data.size)
            if (read >= 0) {
                buffer.write(data, 0, read)
            }
        }
        val midiData = buffer.toByteArray()
        input.close()
        return MidiFile(midiData, fileName)
    }

    /**
     * Only a UserSongData with the same id is deleted. Invalid items, and ids that match no user
     * song, leave the database unchanged.
     */
    fun remove(songPlaylistItem: ISongData) {
        if (!songPlaylistItem.isValid()) {
            return
        }
        realm.executeTransaction {
            realm.where(UserSongData::class.java)
                .equalTo("id", songPlaylistItem.getId())
                .findFirst()?.let {
                    if (it.isValid) {
                        // Realm does not cascade deletes, so the song's notes are removed before
                        // the song itself.
                        it.midiNotes.deleteAllFromRealm()
                        it.deleteFromRealm()
                    }
                }
        }
    }

    /**
     * Falls back to the first entry of songs_list.json and starts seeding in the background. The
     * returned object is the parsed, unmanaged one, and the list must be non-empty.
     */
    fun getLastMidiSongData(): ISongData {
        return getUserData(realm).getLastSong() ?: run {
            val loadSongsData = loadSongsData()
            insertAssetsMidis({}, loadSongsData)
            loadSongsData[0]
        }
    }

    fun saveSelectedMidiFile(midiSongData: ISongData) {
        // This is fetched before the transaction opens because getUserData may start its own
        // transaction, and Realm does not allow nested transactions.
        val verifiedUserData = getUserData(realm)
        realm.executeTransaction {
            verifiedUserData.setLastMidiSong(midiSongData)
            // insertOrUpdate writes the object back, which is needed when getUserData returned the
            // unmanaged instance it had just created.
            realm.insertOrUpdate(verifiedUserData)
        }
    }

    /**
     * The database holds at most one UserData row, created on first use. That first call returns
     * the unmanaged object it inserted, since insertOrUpdate does not hand back a managed copy.
     * The new row's last refresh is set one week in the past.
     */
    fun getUserData(realm: Realm): UserData {
        return realm.where(UserData::class.java).findFirst() ?: run {
            UserData().apply {
                lastRefreshTimestampSeconds = timestampSeconds - WEEK_IN_SECONDS
                realm.executeTransaction { realm.insertOrUpdate(this) }
            }
        }
    }

    /**
     * Looks up the bundled song by the score's song id. If no song matches, nothing happens. The
     * update runs in a transaction because the object is managed.
     */
    fun updateGameScore(gameSongScore: GameSongScore) {
        realm.where(MidiSongData::class.java).equalTo("id", gameSongScore.getMidiSongDataId())
            .findFirst()?.let { midiSongData ->
                realm.executeTransaction {
                    midiSongData.updateGameScore(gameSongScore)
                }
            }
    }

    fun shareUserSongData(userSongData: UserSongData): Flowable<CloudSongBody> {
        return shareSong(userSongData)
    }

    /**
     * All steps run in one synchronous transaction: merge the server's copy, mark it as added,
     * delete the local draft with the user song's id, then hand the managed cloud song (or null)
     * to the callback.
     */
    fun onSongShared(
        cloudSongBody: CloudSongBody,
        successCallback: Consumer<CloudSongData?>,
        userSongData: UserSongData
    ) {
        realm.executeTransaction { realm ->
            refreshSongIfNeeded(
                cloudSongBody,
                realm
            )
            val cloudSong = getCloudSong(cloudSongBody, realm)
            cloudSong?.let {
                it.isAdded = true
            }
            realm.where(UserSongData::class.java)
                .equalTo("id", userSongData.getId())
                .findAll().deleteAllFromRealm()
            // Exceptions from the callback are caught here. Otherwise executeTransaction would
            // cancel the transaction and the changes would be lost.
            try {
                successCallback.accept(cloudSong)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    private fun getCloudSong(cloudSongBody: CloudSongBody, realm: Realm): CloudSongData? {
        return realm.where(CloudSongData::class.java)
            .equalTo("id", cloudSongBody.id)
            .findFirst()
    }

    /**
     * A live query over non-deleted cloud songs that emits again whenever matching rows change.
     * Songs are sorted by likes, highest first, with ties broken by title A to Z. For example, C
     * with 9 likes, then A and B with 5 likes each, come out as C, A, B.
     */
    fun getSongs(): Flowable<RealmResults<CloudSongData>> {
        return realm.where(CloudSongData::class.java).equalTo("deleted", false)
            .sort(
                arrayOf("likesCount", "title"),
                arrayOf(Sort.DESCENDING, Sort.ASCENDING)
            )
            .findAllAsync().asFlowable()
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same live query, with the newest createdAt first.
     */
    val newSongs: Flowable<RealmResults<CloudSongData>>
        get() = realm.where(CloudSongData::class.java).equalTo("deleted", false)
            .sort("createdAt", Sort.DESCENDING)
            .findAllAsync().asFlowable()
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Only songs whose createdAt is at or after one week ago are kept. The bound is in seconds
     * since the epoch, so createdAt has to use the same unit.
     */
    val hotSongs: Flowable<RealmResults<CloudSongData>>
        get() = realm.where(CloudSongData::class.java).equalTo("deleted", false)
            .greaterThanOrEqualTo("createdAt", hotSongsTimeLimit)
            .sort(
                arrayOf("likesCount", "title"),
                arrayOf(Sort.DESCENDING, Sort.ASCENDING)
            )
            .findAllAsync().asFlowable()
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Recomputed on every access: now minus 604800 seconds, which is seven days.
     */
    private val hotSongsTimeLimit: Long
        get() = timestampSeconds - WEEK_IN_SECONDS

    /**
     * A case-insensitive substring match on title against local data only. Servers are queried by
     * the refreshSongs overload that takes a search text.
     */
    fun searchSongs(searchText: CharSequence): Flowable<RealmResults<CloudSongData>> {
        return realm.where(CloudSongData::class.java).equalTo("deleted", false)
            .contains("title", searchText.toString(), Case.INSENSITIVE)
            .sort(
                arrayOf("likesCount", "title"),
                arrayOf(Sort.DESCENDING, Sort.ASCENDING)
            )
            .findAllAsync().asFlowable()
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Fetches one server page and emits its page count on the returned subject before the songs
     * are merged in an async transaction. Since it is a PublishSubject, callers must subscribe
     * right away or they will miss the count. A null body is skipped.
     */
    fun refreshSongs(cloudPage: Int, onError: Consumer<in Throwable>): PublishSubject<Int> {
        val paginationResponseSubject = PublishSubject.create<Int>()
        getSongs(cloudPage)
            .doOnNext { onPaginationResponse(paginationResponseSubject, it) }
            .map { it.body() }
            .takeWhile { !compositeDisposable.isDisposed }
            .subscribe({
                if (it != null) {
                    refreshSongsIfNeeded(it)
                }
            }, onError)
            .let {
                compositeDisposable.add(it)
            }
        return paginationResponseSubject
    }

    private fun refreshSongsIfNeeded(cloudSongBodies: List<CloudSongBody>) {
        // The whole page is merged in a single async transaction on Realm's background thread.
        realm.executeTransactionAsync { realm ->
            cloudSongBodies.forEach { body ->
                refreshSongIfNeeded(
                    body,
                    realm
                )
            }
        }
    }

    /**
     * Fetches the hot list. There is no pagination, and the songs are merged the same way as
     * pages.
     */
    fun refreshHotSongs(onError: Consumer<in Throwable>) {
        oldRestApi.getHotCloudSongs()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .takeWhile { !compositeDisposable.isDisposed }
            .subscribe({ cloudSongBodies -> refreshSongsIfNeeded(cloudSongBodies) }, onError)
            .let { compositeDisposable.add(it) }
    }

    /**
     * The same as refreshHotSongs, but for the server's new-songs endpoint.
     */
    fun refreshNewSongs(onError: Consumer<in Throwable>) {
        oldRestApi.getNewCloudSongs()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .takeWhile { !compositeDisposable.isDisposed }
            .subscribe({ cloudSongBodies -> refreshSongsIfNeeded(cloudSongBodies) }, onError)
            .let { compositeDisposable.add(it) }
    }

    /**
     * Searches the server for one page. Each song is merged in its own async transaction. A null
     * body makes the !! throw, and that error reaches onError.
     */
    fun refreshSongs(
        searchText: CharSequence,
        cloudPage: Int,
        onError: Consumer<in Throwable>
    ): PublishSubject<Int> {
        val paginationResponseSubject = PublishSubject.create<Int>()
        searchSongs(searchText.toString(), cloudPage)
            .doOnNext { onPaginationResponse(paginationResponseSubject, it) }
            .map { it.body() }
            .flatMap { Flowable.fromIterable(it!!) }
            .takeWhile { !compositeDisposable.isDisposed }
            .subscribe({
                    cloudSong -> refreshSongIfNeeded(cloudSong)
            }, onError)
            .let { compositeDisposable.add(it) }
        return paginationResponseSubject
    }

    private fun onPaginationResponse(
        paginationResponseSubject: PublishSubject<Int>,
        cloudSongBodyResponse: Response<List<CloudSongBody>>
    ) {

        // A missing header counts as "0". A non-numeric value is printed and 0 is emitted instead.
        // The subject is never completed.
        paginationResponseSubject.onNext(try {
            pagesCount(cloudSongBodyResponse).toInt()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            0
        })
    }

    private fun pagesCount(cloudSongBodyResponse: Response<List<CloudSongBody>>?): String {
        // For example, a header value of "7" gives 7 pages.
        return cloudSongBodyResponse!!.headers()[X_PAGINATION_PAGE_COUNT] ?: "0"
    }


    /**
     * Runs the merge in an async transaction. refreshAddedSongs also uses this as a method
     * reference.
     */
    fun refreshSongIfNeeded(songBody: CloudSongBody) {
        realm.executeTransactionAsync { realm -> refreshSongIfNeeded(songBody, realm) }
    }

    // A change of the midi notes alone does not cause the song to be written back
    private fun refreshSongIfNeeded(songBody: CloudSongBody, realm: Realm) {
        // A song not yet stored is created with only its id, and marked changed so that it is
        // always inserted.
        var isChanged = false
        var cloudSong = getCloudSong(songBody, realm)
        if (cloudSong == null) {
            cloudSong = CloudSongData()
            cloudSong.id = songBody.id
            isChanged = true
        }
        if (cloudSong.title != songBody.name) {
            isChanged = true
            cloudSong.title = songBody.name
        }
        if (cloudSong.lengthSeconds != songBody.duration) {
            isChanged = true
            cloudSong.lengthSeconds = songBody.duration
        }
        if (cloudSong.getMidiNotes() != songBody.midiNotes)
            cloudSong.setMidiNotes(songBody.midiNotes)
        if (cloudSong.isDeleted != songBody.isDeleted) {
            isChanged = true
            cloudSong.isDeleted = songBody.isDeleted
        }
        if (cloudSong.likesCount != songBody.likesCount) {
            isChanged = true
            cloudSong.likesCount = songBody.likesCount
        }
        if (cloudSong.createdAt != songBody.createdAt) {
            isChanged = true
            cloudSong.createdAt = songBody.createdAt
        }
        // The write is skipped when no tracked field differs from the server's copy.
        if (isChanged) {
            realm.insertOrUpdate(cloudSong)
        }
    }

    fun onDestroy() {
        // After closing, the lazy realm property keeps the closed instance. Later calls on this
        // object will fail.
        realm.close()
        compositeDisposable.clear()
    }

    fun likeSong(cloudSongData: CloudSongData): Flowable<CloudSongBody> {
        return likeSong(cloudSongData.id)
    }

    /**
     * The startup refresh. Whether it fetches anything depends on the stored last-refresh time.
     */
    fun init() {
        refreshSongs()
    }

    private fun refreshAddedSongs() {
        // Each added cloud song is fetched again by id and merged. Every fetch is a separate
        // subscription in compositeDisposable, and a failure is logged without stopping the
        // others.
        getAddedSongs().forEach { addedSong ->
            compositeDisposable.add(
                getSong(addedSong.getId())
                    .subscribe(
                        this::refreshSongIfNeeded,
                        AndroidUtils.logError("RepositoryModule.refreshAddedSongs: ")
                    )
            )
        }
    }

    private fun refreshSongs() {
        val userData = getUserData(realm)
        // A zero timestamp stamps the current time and fetches hot songs, but only when no cloud
        // songs are stored.
        if (userData.lastRefreshTimestampSeconds == 0L) {
            val timestamp = timestampSeconds
            realm.executeTransaction { userData.lastRefreshTimestampSeconds = timestamp }
            refreshListsIfEmpty()
        } else {
            // For example, with a last refresh at 1000 and now at 1100, the difference is 100,
            // which is under 120, so nothing happens. At 1200 the added songs are refreshed. A
            // freshly created UserData starts a week back, so its first startup takes this branch.
            if (timestampSeconds - userData.lastRefreshTimestampSeconds < INIT_REFRESH_SONGS_MIN_TIME_SECONDS) {
                return
            }
            refreshAddedSongs()
        }
    }

    private fun refreshListsIfEmpty() {
        // size <= 0 here just means the cloud table is empty.
        if (realm.where(CloudSongData::class.java).findAll().size <= 0) {
            refreshHotSongs { throwable ->
                Timber.e(
                    throwable,
                    "RepositoryModule.refreshListsIfEmpty"
                )
            }
        }
    }

    /**
     * Whole seconds since the epoch, truncated by integer division.
     */
    private val timestampSeconds: Long get() = System.currentTimeMillis() / MS_IN_SECOND
    /**
     * Sets only the liked flag on the stored song, leaving likesCount unchanged. A song that is
     * not stored is ignored.
     */
    fun setLiked(songBody: CloudSongBody) {
        realm.executeTransaction { realm ->
            getCloudSong(songBody, realm)?.let {
                it.setLiked(true)
            }
        }
    }

    /**
     * Also adds one to likesCount and calls back with the managed song while the transaction is
     * still open.
     */
    fun setLiked(songBody: CloudSongBody, callback: (ISongData) -> Unit) {
        realm.executeTransaction { realm ->
            getCloudSong(songBody, realm)?.let {
                it.setLiked(true)
                it.likesCount = it.likesCount + 1
                callback.invoke(it)
            }
        }
    }

    fun addSongToUserList(cloudSongData: CloudSongData) {
        realm.executeTransaction {
            // This persists only when cloudSongData is a managed object from this realm.
            cloudSongData.setAdded(true)
        }
    }

    /**
     * Times here are in seconds except MS_IN_SECOND. MIDI_PATH, SLASH and MID_SUFFIX together
     * build asset paths such as "midis/intro.mid".
     */
    companion object {

        private const val MS_IN_SECOND = 1000
        private const val X_PAGINATION_PAGE_COUNT = "X-Pagination-Page-Count"
        private const val SONGS_PER_PAGE_SEARCH = 20
        private const val INIT_REFRESH_SONGS_MIN_TIME_SECONDS = 120
        private const val API_BASE_URL = "https://songs.example/api/v1/"
        /** The songs server's address can be set with this system property (default API_BASE_URL). */
        const val SONGS_URL_PROPERTY = "pianos.songs.url"
        private const val WEEK_IN_SECONDS = 604800
        private const val TIMEOUT = 25
        const val MIDI_PATH = "midis"
        const val SLASH = "/"
        const val MID_SUFFIX = ".mid"

        private const val EXPORT = "export"

    }
}
