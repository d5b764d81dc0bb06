/*
 * Drives the piano's data layer under Robolectric in two ways: through MainViewModel taken from a
 * Hilt-backed host activity, and through a GameController built by hand over MidiRecorder,
 * MidiPlayer and OldRepositoryModule on the test application. Callbacks from the controller and
 * the player land in a recording Listener whose lists the tests inspect, while waitFor pumps the
 * main looper and polls a condition so that work done on other threads can post its results back.
 * The cloud-song test starts a SongsServer and points the repository at it through a system
 * property. tearDown stops that server, clears the property and destroys every host activity.
 */
package pl.weldevo.pianos

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import pl.weldevo.coreapi.ads.IRewardedAd
import pl.weldevo.pianos.di.ApiModule
import pl.weldevo.pianos.dialog.CustomDialog
import pl.weldevo.pianos.dialog.EditTextDialog
import pl.weldevo.pianos.game.GameController
import pl.weldevo.pianos.game.GameControllerListener
import pl.weldevo.pianos.game.GameSongScore
import pl.weldevo.pianos.midi.MidiNote
import pl.weldevo.pianos.net.SongsServer
import pl.weldevo.pianos.piano.PianoMode
import pl.weldevo.pianos.player.ErrorActions
import pl.weldevo.pianos.player.MidiPlayer
import pl.weldevo.pianos.playlist.ISongData
import pl.weldevo.pianos.playlist.PlaylistState
import pl.weldevo.pianos.recorder.MidiRecorder
import pl.weldevo.pianos.repository.CloudSongData
import pl.weldevo.pianos.repository.OldRepositoryModule
import pl.weldevo.pianos.repository.UserSongData
import pl.weldevo.pianos.repository.Utils

/**
 * The piano's data as the app joins it, in SetApplication: MainViewModel from its Hilt component, and
 * GameController over MidiRecorder, MidiPlayer and OldRepositoryModule (the Realm stand-in), with the
 * assets and the songs server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class PianoDataTest {

    /** An activity that Hilt serves as it serves PianoActivity (what @AndroidEntryPoint generates). */
    class HiltHostActivity : ComponentActivity(), GeneratedComponentManager<Any> {
        /**
         * Gives the activity its own Hilt component, which the factory below needs in order to
         * build injected view models such as MainViewModel.
         */
        private val componentManager = ActivityComponentManager(this)
        override fun generatedComponent(): Any = componentManager.generatedComponent()
        /**
         * Wraps the plain factory in Hilt's activity factory, so ViewModelProvider(activity) can
         * construct view models whose constructors take injected dependencies.
         */
        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
    }

    /**
     * Every activity that hiltMainViewModel starts is kept here so tearDown can pause, stop and
     * destroy it rather than leave it resumed into the next test.
     */
    private val hosts = mutableListOf<ActivityController<HiltHostActivity>>()

    /**
     * Each call sets up a new host activity, so the returned MainViewModel lives in that
     * activity's own ViewModelStore; a second call gives a separate instance, which is how the
     * first test sees what a new activity restores.
     */
    private fun hiltMainViewModel(): MainViewModel {
        val activity = Robolectric.buildActivity(HiltHostActivity::class.java).setup().also { hosts += it }.get()
        return ViewModelProvider(activity)[MainViewModel::class.java]
    }

    /**
     * observeForever needs no lifecycle owner; the returned function reads the latest value seen,
     * which stays null until the LiveData first emits.
     */
    private fun <T> LiveData<T>.observed(): () -> T? {
        var latest: T? = null
        observeForever { latest = it }
        return { latest }
    }

    /**
     * Stores each callback the tests assert on and ignores the rest; its rewarded ad reports not
     * loaded and answers every show request with false, so sharing can only succeed once no-ads is
     * bought.
     */
    private class Listener : GameControllerListener {
        val songs = mutableListOf<ISongData>()
        val dialogs = mutableListOf<CustomDialog>()
        val snackbars = mutableListOf<Int>()
        val played = mutableListOf<Int>()
        var finished = false
        override val rewardedAd = object : IRewardedAd {
            override val isLoaded = false
            override var enabled = false
            override fun showRewardedAd(onResult: (Boolean) -> Unit) = onResult(false)
            override fun enableYandex() {}
            override fun getAdId() = ""
            override fun getYandexAdId() = ""
        }
        override fun onCurrentSongRefreshed(songData: ISongData) { songs += songData }
        override fun showDialog(customDialog: CustomDialog) { dialogs += customDialog }
        override fun showSnackbar(text: Int) { snackbars += text }
        override fun playMidiSound(noteNumber: Int) { played += noteNumber }
        override fun onFinishedPlaying() { finished = true }
        override fun getString(stringId: Int) = RuntimeEnvironment.getApplication().getString(stringId)
        override fun onGameScoreRefreshed(gameSongScore: GameSongScore) {}
        override fun onRefreshedPlayerTime(seconds: Long) {}
        override fun showFullAdIfPossible() {}
        override fun onRefreshSongsError(throwable: Throwable) {}
        override fun onLessonsFinished(gameSongScore: GameSongScore) {}
        override fun refreshNewSongs(function: (Throwable?) -> Unit) {}
        override fun refreshHotSongs(function: (Throwable?) -> Unit) {}
        override fun likeSong(cloudSongData: CloudSongData, callback: (ISongData) -> Unit) {}
        override fun remove(songPlaylistItem: ISongData) {}
        override fun rename(userData: ISongData, newName: String) {}
        override fun tryShareSong(userSongData: ISongData, callback: (ISongData, CloudSongData) -> Unit) {}
        override fun addToUserSongs(cloudSongData: CloudSongData) {}
        override fun reset(pianoMode: PianoMode) {}
        override fun errorAction(action: ErrorActions) {}
        override fun onPlaylistItemSelected(item: ISongData) {}
        override fun onPlaylistAdClick() {}
        override fun showPlaylist(playlistState: PlaylistState) {}
    }

    /**
     * The test application; the repository, the Listener's getString and the Hilt activities all
     * run on it.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val listener = Listener()
    /**
     * These three are reassigned on every newGameController call, so after a second call
     * midiPlayer and repository refer to the newest controller's parts.
     */
    private lateinit var midiPlayer: MidiPlayer
    private lateinit var repository: OldRepositoryModule
    private lateinit var gameController: GameController
    /**
     * Null unless a test starts a server; tearDown stops it only in that case.
     */
    private var server: SongsServer? = null

    @Before
    fun setUp() {
        // A fresh controller and repository for each test, all on the shared listener.
        gameController = newGameController(listener)
    }

    @After
    fun tearDown() {
        // Destroys the host activities in lifecycle order so their view models are cleared.
        hosts.forEach { it.pause().stop().destroy() }
        server?.stop()
        // Clearing the URL keeps a later test from reaching a server that has already stopped.
        System.clearProperty(OldRepositoryModule.SONGS_URL_PROPERTY)
    }

    /** Wired as Hilt wires them (constructor injection), on this test's application. */
    private fun newGameController(listener: GameControllerListener): GameController {
        // The listener is set on the player as well as on the controller, so the sounds and the
        // end of playback reach the same lists the tests read.
        midiPlayer = MidiPlayer().also { it.gameControllerListener = listener }
        repository = OldRepositoryModule(app)
        return GameController(MidiRecorder(), midiPlayer, repository).also { it.gameControllerListener = listener }
    }

    /** Runs the main looper until the condition holds (Realm's async writes and the HTTP calls run on their own threads). */
    private fun waitFor(condition: () -> Boolean) {
        // Ten seconds from now; the assertion fails the test once the deadline passes with the
        // condition still false.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // Pending main-looper tasks run before each check, so callbacks posted from background
            // threads get their turn.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            assertTrue("timed out", System.currentTimeMillis() < end)
            // The short sleep lets the background threads move on between checks.
            Thread.sleep(20)
        }
    }

    /** count notes, one a second, as MidiRecorder records them (start in ms). */
    private fun recordedNotes(count: Int) = List(count) { MidiNote(it * 1000, channel = 0, 60 + it % 12, 1000) }

    @Test
    fun classicsLoadOnStartAndTheLastSelectedSongComesBackWithTheNextActivity() {
        val first = hiltMainViewModel()
        val playlist = first.playlistSongs.observed()
        val song = first.songWithLanguage.observed()
        val sounds = first.soundsLoadState.observed()
        // Waits for all three: six playlist entries, a current song and a successful sounds load;
        // the first classic is the default song, and songWithLanguage pairs it with the language
        // used to name it.
        waitFor { playlist()?.size == 6 && song() != null && sounds()?.isSuccessful() == true }
        assertEquals("Ludwig van Beethoven - Ode to Joy", song()!!.first.getFullName(song()!!.second))

        // Selecting the song with id 4 is stored, so the view model of a fresh activity comes back
        // with it as the current song.
        first.onPlaylistItemSelected(playlist()!!.first { it.id == 4 })
        val next = hiltMainViewModel()
        val nextSong = next.songWithLanguage.observed()
        waitFor { nextSong() != null }
        assertEquals("Minuet in G major", nextSong()!!.first.getTitle("en"))
    }

    @Test
    fun classicsPlayTheNotesOfTheirMidiFiles() {
        var loaded = false
        gameController.load { loaded = true }
        // The load callback alone is not enough; the test also waits until the repository lists
        // the six bundled classics.
        waitFor { loaded && repository.getPlaylistFiles().size == 6 }
        // Titles depend on the language asked for: "pl" gives the Polish full name.
        assertEquals("Ludwig van Beethoven - Oda do radości", repository.getPlaylistFiles()[0].getFullName("pl"))

        // Nothing selected yet: the first classic, read from midis/ode_to_joy.mid
        gameController.loadLastMidiFile()
        // With nothing saved as selected, the song shown is the one with id 1.
        assertEquals(1, listener.songs.last().id)
        midiPlayer.play()
        // idleFor moves the paused main looper's clock forward 15 s and runs each timed player
        // task due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        // At 120 bpm the melody's first note and the accompaniment's chord start together
        assertEquals(listOf(48, 55, 64, 64, 65, 67), listener.played.take(6))
        assertFalse(listener.finished)
        // Two more seconds end the song: 47 sounds in all, and onFinishedPlaying has been called.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(47, listener.played.size)
        assertTrue(listener.finished)
    }

    @Test
    fun recordedSongsAreSavedRenamedAndDeleted() {
        for (name in listOf("First", "Second")) {
            // Each finished recording opens a name dialog; calling its second button's action with
            // a name saves the song under that name.
            gameController.onFinishedRecording(recordedNotes(12))
            (listener.dialogs.last() as EditTextDialog).button2Action(name)
        }
        // 12 notes over 12 s can be shared, so saving offers it
        assertEquals(4, listener.dialogs.size)
        // User songs get ids in save order, 0 then 1; the length comes from the notes: the last of
        // 12 starts at 11000 ms and lasts 1000 ms, ending at 12 s.
        val saved = repository.getPlaylistFiles().filterIsInstance<UserSongData>()
        assertEquals(listOf("First", "Second"), saved.map { it.title })
        assertEquals(listOf(0, 1), saved.map { it.id })
        assertEquals(12, saved[1].lengthSeconds)
        // The newest saved song becomes the current one.
        assertEquals("Second", listener.songs.last().getTitle("en"))

        gameController.rename(saved[1], "Renamed")
        // Removing shows the removal snackbar; the rename is seen through the repository.
        gameController.remove(saved[0])
        val left = repository.getPlaylistFiles().filterIsInstance<UserSongData>()
        assertEquals(listOf("Renamed"), left.map { it.title })
        assertEquals(R.string.song_removed_info, listener.snackbars.last())

        // A user's song comes back as the last one with its notes
        repository.saveSelectedMidiFile(left[0])
        // A second listener and controller read the saved selection back, as at the next start;
        // newGameController also replaces midiPlayer, so the play below runs on the new player and
        // reports to again.
        val again = Listener()
        newGameController(again).loadLastMidiFile()
        assertEquals("Renamed", again.songs.last().getTitle("en"))
        midiPlayer.play()
        // 13 s covers all 12 notes, which end at 12000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13))
        assertEquals(recordedNotes(12).map { it.noteNumber }, again.played)
    }

    @Test
    fun sharedSongsReachTheServerAndHotSongsAreRefreshedAndLiked() {
        // Started before the property is set, so every request below goes to this server.
        server = SongsServer.start(0)
        System.setProperty(OldRepositoryModule.SONGS_URL_PROPERTY, server!!.url())
        // Another user's song, posted through the app's own client
        var posted = false
        // createTmpUserFile builds the song without saving it to the playlist; posted turns true
        // when the upload completes.
        repository.shareUserSongData(Utils.createTmpUserFile(recordedNotes(15), "Someone's waltz")).subscribe { posted = true }
        waitFor { posted }
        // The songs API's own calls read it back
        val api = ApiModule().provideRestApi()
        runBlocking {
            // The body is checked through its toString form, which holds the song's name for a
            // partial search term.
            assertTrue(api.getCloudSongs("walt", 1, 20).body().toString().contains("name=Someone's waltz,"))
            assertEquals("Someone's waltz", api.getCloudSong(1).body()!!.name)
            assertEquals(listOf("Someone's waltz"), api.getNewCloudSongs().body()!!.map { it.name })
            assertEquals(listOf("Someone's waltz"), api.getHotCloudSongs().body()!!.map { it.name })
        }

        // Sharing one of ours: the rewarded ad never loads, so only with no-ads bought does it go out
        val mine = Utils.createNewUserFile(recordedNotes(11), repository.realm, "My tune")
        var shared: CloudSongData? = null
        gameController.tryShareSong(mine) { _, cloudSong -> shared = cloudSong }
        // The confirm dialog's second button starts the share; with no ad loaded and no-ads not
        // bought it is refused with a snackbar and shared stays null.
        listener.dialogs.last().button2Click!!.onClick(null)
        assertEquals(R.string.no_reward_ad_info, listener.snackbars.last())
        gameController.isNoAdsBought = true
        gameController.tryShareSong(mine) { _, cloudSong -> shared = cloudSong }
        // With no-ads bought the same confirmation uploads the song and calls back with its cloud
        // copy.
        listener.dialogs.last().button2Click!!.onClick(null)
        waitFor { shared != null }
        assertEquals("My tune", shared!!.title)
        assertTrue(shared!!.isAdded)
        // This test never loads the classics, so the shared song is the only playlist entry.
        assertEquals(listOf("My tune"), repository.getPlaylistFiles().map { it.getTitle("en") })

        var hot = emptyList<CloudSongData>()
        // Collects each hot-songs emission; disposed at the end of the test.
        val subscription = repository.hotSongs.subscribe { hot = it.toList() }
        // Rethrows a refresh error so it cannot pass unnoticed.
        repository.refreshHotSongs { throw it }
        waitFor { hot.size == 2 }
        val waltz = hot.first { it.title == "Someone's waltz" }
        // 15 notes one second apart last 15 s, and all 15 come back from the server.
        assertEquals(15, waltz.lengthSeconds)
        assertEquals(15, waltz.getMidiNotes(repository).size)

        var liked: ISongData? = null
        gameController.likeSong(waltz) { liked = it }
        // The like is done once the callback has run and the refreshed hot list shows one like for
        // the waltz.
        waitFor { liked != null && hot.first { it.id == waltz.id }.likesCount == 1 }
        assertTrue((liked as CloudSongData).isLiked)
        assertEquals(R.string.like_success_info, listener.snackbars.last())
        // A liked song is not liked again
        gameController.likeSong(waltz) { }
        assertEquals(R.string.sound_is_already_liked_info, listener.snackbars.last())
        subscription.dispose()
    }

    @Test
    fun aFreshInstallReportsTheBundledSongsLoadedOnTheMainThread() {
        var songs = -1
        var thread: Thread? = null
        // The callback records which thread it ran on and how many songs were loaded by then.
        repository.loadMidiFiles { thread = Thread.currentThread(); songs = repository.getPlaylistFiles().size }
        waitFor { thread != null }
        // waitFor runs the main looper, so a result posted to the main thread arrives while it
        // waits.
        assertEquals(Looper.getMainLooper().thread, thread)
        assertEquals(6, songs)
    }
}
