/*
 * Runs PianoActivity with the app's real Hilt graph under Robolectric and drives it as a user
 * would: clicks on views, multi-pointer touch events on the KeyboardView, and main-looper time
 * moved forward with idleFor. A SongsServer started once for the class is published through the
 * songs URL property before any activity starts, and stopped after all tests. State the screen
 * does not show is read by reflection on private fields of MainViewModel and GameController, such
 * as _pianoState, _gameScore, soundsManager, midiPlayer and oldRepositoryModule, so renaming those
 * fields breaks these tests. Each test starts its own activity, and closeThePiano destroys it
 * afterwards.
 */
package pl.weldevo.pianos.piano

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import io.reactivex.subjects.PublishSubject
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import pl.weldevo.pianos.MainViewModel
import pl.weldevo.pianos.PianoActivity
import pl.weldevo.pianos.R
import pl.weldevo.pianos.dialog.EditTextDialog
import pl.weldevo.pianos.dialog.SingleButtonDialog
import pl.weldevo.pianos.dialog.WinStarsDialog
import pl.weldevo.pianos.game.GameSongScore
import pl.weldevo.pianos.keyboard.KeyNoteData
import pl.weldevo.pianos.keyboard.KeyboardView
import pl.weldevo.pianos.keyboard.KeyboardViewModel
import pl.weldevo.pianos.keyboard.PianoKeyView
import pl.weldevo.pianos.menu.SettingsViewModel
import pl.weldevo.pianos.net.SongsServer
import pl.weldevo.pianos.player.MidiPlayer
import pl.weldevo.pianos.player.PlayState
import pl.weldevo.pianos.player.SoundsManager
import pl.weldevo.pianos.repository.MidiSongData
import pl.weldevo.pianos.repository.OldRepositoryModule
import pl.weldevo.pianos.repository.UserSongData

/**
 * The piano screen as the user meets it: PianoActivity with the real SetApplication (Hilt), the
 * native sound engine and the songs server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class PianoScreenTest {

    companion object {
        private lateinit var server: SongsServer

        /**
         * Runs once for the class, before any activity starts, so every repository the tests
         * create reads this server's address.
         */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = SongsServer.start(0)
            System.setProperty(OldRepositoryModule.SONGS_URL_PROPERTY, server.url())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    private lateinit var controller: ActivityController<PianoActivity>
    private lateinit var activity: PianoActivity
    /**
     * ViewModelProvider on the activity returns the instance already in its store, so these
     * getters read the view models the screen itself uses.
     */
    private val mainViewModel get() = ViewModelProvider(activity)[MainViewModel::class.java]
    private val keyboardViewModel get() = ViewModelProvider(activity)[KeyboardViewModel::class.java]
    private val keyboard get() = activity.findViewById<KeyboardView>(R.id.keyboardView)
    /**
     * The keys in child order; each one's touchArea is in the keyboard's content coordinates.
     */
    private val keys get() = (0 until keyboard.childCount).map { keyboard.getChildAt(it) as PianoKeyView }
    /**
     * Reads the private backing LiveData; the !! fails the test if no state has been set.
     */
    private val pianoState get() = field<MutableLiveData<PianoState>>(mainViewModel, "_pianoState").value!!

    /**
     * With 0 ms only tasks already due run; a larger value moves the looper clock forward by that
     * much.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper until the condition holds; background work runs meanwhile. */
    private fun waitUntil(condition: () -> Boolean) {
        // Up to 500 rounds, each 10 ms of looper time and 10 ms of real time, so about five
        // seconds before the timeout.
        repeat(500) {
            idle(10)
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /** Each test closes the piano it opened, so that nothing of it runs on into the next test. */
    @After
    fun closeThePiano() {
        controller.pause().stop().destroy()
    }

    /**
     * Null until the navigation graph has a current destination.
     */
    private fun destination() = activity.findNavController(R.id.nav_host_fragment).currentDestination?.id

    /** Starts the activity and waits for the piano screen and its first lesson. */
    private fun startPiano() {
        // setup takes the activity through create, start, resume and visible; the wait then covers
        // the splash screen and the first lesson note.
        controller = Robolectric.buildActivity(PianoActivity::class.java).setup()
        activity = controller.get()
        waitUntil { destination() == R.id.pianoFragment && keyboardViewModel.lessonsNote.value != null }
    }

    private fun click(id: Int) {
        // performClick returns true only when a click listener ran, so a view with no listener
        // fails here.
        assertTrue(activity.findViewById<View>(id).performClick())
        idle()
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Throws if no key on the keyboard plays that note.
     */
    private fun key(midi: Int) = keys.first { it.noteData.midiId == midi }

    /** One finger on each key given, in that order; the action is of the pointer at index. */
    private fun touch(action: Int, vararg fingers: PianoKeyView, index: Int = 0) {
        // Pointer ids 0, 1, … follow the order of fingers.
        val properties = fingers.indices.map { MotionEvent.PointerProperties().apply { id = it } }
        val coords = fingers.map { key ->
            MotionEvent.PointerCoords().apply {
                // Subtracting the scroll turns the key's content position into a position on the
                // view.
                x = key.touchArea.centerX() - keyboard.scrollX
                // Low on a white key, so no black key is under the finger.
                y = if (key.noteData.isWhite) key.touchArea.bottom - 2 else key.touchArea.centerY()
            }
        }
        val time = SystemClock.uptimeMillis()
        // The pointer index is shifted into the action's index bits: ACTION_POINTER_DOWN with
        // index 1 means the second finger went down.
        val event = MotionEvent.obtain(
            time, time, action or (index shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), fingers.size,
            properties.toTypedArray(), coords.toTypedArray(), 0, 0, 1f, 1f, 0, 0, 0, 0
        )
        keyboard.dispatchTouchEvent(event)
        // The event is returned to the pool once dispatched.
        event.recycle()
        idle()
    }

    /**
     * One finger down and up on the same key.
     */
    private fun press(key: PianoKeyView) {
        touch(MotionEvent.ACTION_DOWN, key)
        touch(MotionEvent.ACTION_UP, key)
    }

    private fun gameScore() = field<MutableLiveData<GameSongScore>>(mainViewModel, "_gameScore").value!!

    /**
     * The cast is unchecked, so a wrong type shows up only where the value is used.
     */
    private fun <T> field(owner: Any, name: String): T =
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner) as T

    /**
     * Null while no fragment of that type is attached to the activity.
     */
    private inline fun <reified T> dialog(): T? =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    @Test
    fun splashWaitsForTheSoundsThenShowsThePiano() {
        // Only created, so the splash screen is still the destination when the listener below is
        // added.
        controller = Robolectric.buildActivity(PianoActivity::class.java).create()
        activity = controller.get()
        val sounds = field<SoundsManager>(mainViewModel, "soundsManager")
        var readyWhenShown: Boolean? = null
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Records whether the sounds were ready at the moment the piano screen was shown, which
        // must be true.
        navHost.navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.pianoFragment) readyWhenShown = sounds.isReady()
        }
        assertEquals(R.id.splashFragment, navHost.navController.currentDestination!!.id)
        controller.start().resume().visible()
        waitUntil { destination() == R.id.pianoFragment }
        assertEquals(true, readyWhenShown)
        waitUntil { text(R.id.songTitleTextView) == "Ludwig van Beethoven - Ode to Joy" }
    }

    @Test
    fun touchedKeysSoundAndShowNamesAndTheMiniPianoScrolls() {
        startPiano()
        val events = mutableListOf<KeyNoteData>()
        // Each event is copied as emitted, with isUpAction set on the copy explicitly as well.
        field<MidiPlayer>(mainViewModel, "midiPlayer").keyNoteUserClicks
            .subscribe { events.add(it.copy().also { copy -> copy.isUpAction = it.isUpAction }) }
        click(R.id.learnSwitch)
        // The piano opens in lessons, so one toggle switches it to play mode.
        assertEquals(PianoMode.PLAY, pianoState.pianoMode)

        // A chord: two fingers down, then one lifted at a time.
        val (c, e) = keys.filter { it.noteData.isWhite && it.touchArea.left >= keyboard.scrollX }.let { it[0] to it[2] }
        // C goes down, E joins as pointer 1, then C (pointer 0) lifts before E; the player sees
        // two downs followed by two ups in the same order.
        touch(MotionEvent.ACTION_DOWN, c)
        touch(MotionEvent.ACTION_POINTER_DOWN, c, e, index = 1)
        assertTrue(c.isPressed && e.isPressed)
        touch(MotionEvent.ACTION_POINTER_UP, c, e, index = 0)
        assertFalse(c.isPressed)
        assertTrue(e.isPressed)
        touch(MotionEvent.ACTION_UP, e)
        assertFalse(e.isPressed)
        val (cMidi, eMidi) = c.noteData.midiId to e.noteData.midiId
        assertEquals(
            listOf(cMidi to false, eMidi to false, cMidi to true, eMidi to true),
            events.map { it.midiId to it.isUpAction }
        )

        // Note names: off by default, on once the setting says so.
        assertFalse(c.keyboardSettings.subtitlesState.enabled)
        val settingsViewModel = ViewModelProvider(activity)[SettingsViewModel::class.java]
        // observeForever keeps the settings LiveData active so it loads a value to change.
        val settings = settingsViewModel.settings.apply { observeForever {} }
        waitUntil { settings.value != null }
        settingsViewModel.setSubtitlesState(settings.value!!, true)
        // The setting reaches the keys after a round trip through storage, so the test waits for
        // it.
        waitUntil { c.keyboardSettings.subtitlesState.enabled }

        // Each mini-piano button scrolls seven white keys: say start 1000 and width 50 gives 1350,
        // then two lefts give 1000 and 650, never below 0.
        val start = keyboard.scrollX
        val whiteKeyWidth = c.touchArea.width()
        click(R.id.miniPianoRightButton)
        assertEquals(start + 7 * whiteKeyWidth, keyboard.scrollX.toFloat(), 1f)
        click(R.id.miniPianoLeftButton)
        click(R.id.miniPianoLeftButton)
        assertEquals((start - 7 * whiteKeyWidth).coerceAtLeast(0f), keyboard.scrollX.toFloat(), 1f)
    }

    @Test
    fun playsTheSongToItsEndAndStops() {
        startPiano()
        click(R.id.playPauseButton)
        assertEquals(PianoState(PlayState.PLAYING, PianoMode.PLAY), pianoState)
        // The keys of the notes played light up.
        var lit = 0
        // 42 steps of 50 ms make 2.1 s, which the elapsed time shows as "00:02".
        repeat(42) {
            idle(50)
            lit += keys.count { it.isPressed }
        }
        assertTrue(lit > 0)
        assertEquals("00:02", text(R.id.timeElapsedTextView))

        click(R.id.playPauseButton)
        assertEquals(PlayState.PAUSED, pianoState.playState)
        // While paused, five more seconds leave the elapsed time unchanged.
        idle(5_000)
        assertEquals("00:02", text(R.id.timeElapsedTextView))

        click(R.id.playPauseButton)
        // Twenty more seconds run the song to its end, which stops the player and resets the time.
        idle(20_000)
        assertEquals(PianoState(PlayState.STOPPED, PianoMode.PLAY), pianoState)
        assertEquals("00:00", text(R.id.timeElapsedTextView))

        click(R.id.playPauseButton)
        idle(3_000)
        // Stop during play resets the time just as reaching the end does.
        click(R.id.stopButton)
        assertEquals(PlayState.STOPPED, pianoState.playState)
        idle(3_000)
        assertEquals("00:00", text(R.id.timeElapsedTextView))
    }

    @Test
    fun aNoteTheEngineCannotPlayStopsThePlayerAndOffersARestart() {
        startPiano()
        // With the sounds manager destroyed, the first note cannot play, which opens the audio
        // error dialog.
        field<SoundsManager>(mainViewModel, "soundsManager").onDestroy()
        click(R.id.playPauseButton)
        idle(1_000)
        val dialog = dialog<SingleButtonDialog>()!!
        assertEquals(activity.getString(R.string.audio_service_error_title), dialog.dialogTitleTextView!!.text.toString())
        assertEquals("00:00", text(R.id.timeElapsedTextView))
        // The dialog's button finishes this activity and starts PianoActivity again.
        dialog.firstButton!!.performClick()
        idle()
        assertTrue(activity.isFinishing)
        assertEquals(PianoActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** Plays the current lesson to its end; the first note gets wrongKeys wrong presses first. */
    private fun playLesson(wrongKeys: Int): Int {
        repeat(wrongKeys) {
            // A key other than the lesson note: 62 when the note is 60, else 60.
            val note = keyboardViewModel.lessonsNote.value!!.noteNumber
            press(key(if (note == 60) 62 else 60))
        }
        // Presses the lit key until the win dialog appears, checking first that the keyboard has
        // scrolled it fully into view.
        while (dialog<WinStarsDialog>() == null) {
            val lit = key(keyboardViewModel.lessonsNote.value!!.noteNumber)
            // The lit key is whole on screen.
            assertTrue(lit.touchArea.left >= keyboard.scrollX - 1 && lit.touchArea.right <= keyboard.scrollX + keyboard.width + 1)
            press(lit)
        }
        return gameScore().starsScore
    }

    @Test
    fun lessonsCountRightAndWrongKeysAndKeepTheBestScore() {
        startPiano()
        val next = keyboardViewModel.lessonsNote.value!!.noteNumber
        assertTrue(key(next).noteData.isGoodLessonsKey)
        // Learn is not switched off while a lesson is under way: the lesson stops, the mode stays.
        press(key(next))
        click(R.id.learnSwitch)
        assertEquals(PianoMode.LESSONS, pianoState.pianoMode)
        assertTrue(activity.findViewById<SwitchCompat>(R.id.learnSwitch).isChecked)
        click(R.id.learnSwitch)
        assertEquals(PianoMode.PLAY, pianoState.pianoMode)
        click(R.id.learnSwitch)
        idle(400)
        assertEquals(PianoMode.LESSONS, pianoState.pianoMode)

        val songs = field<OldRepositoryModule>(activity.gameController, "oldRepositoryModule")
        // The best score stored for the song with id 1 in the realm.
        fun bestScore() = songs.realm.where(MidiSongData::class.java).equalTo("id", 1).findFirst()!!.bestStarsScore

        assertEquals(3, playLesson(wrongKeys = 0))
        assertEquals(3, bestScore())
        // Playing again restarts the lesson at its first note; the wait covers the dialog closing
        // and the note being reset.
        dialog<WinStarsDialog>()!!.firstButton!!.performClick() // play it again
        waitUntil { dialog<WinStarsDialog>() == null && keyboardViewModel.lessonsNote.value!!.noteNumber == next }
        idle(400)
        // One wrong press costs a star, yet the best score stays 3.
        assertEquals(2, playLesson(wrongKeys = 1))
        assertEquals(1, gameScore().userWrongClicks)
        assertEquals(3, bestScore())
    }

    @Test
    fun recordingIsSavedUnderAValidName() {
        startPiano()
        click(R.id.recordButton)
        assertEquals(PianoState(PlayState.RECORDING, PianoMode.RECORD), pianoState)
        keys.filter { it.noteData.isWhite && it.touchArea.left >= keyboard.scrollX }.take(3).forEach { press(it) }
        click(R.id.recordButton)
        // The stop is shown: the screen leaves recording, and the recorder lets go of the keys.
        assertEquals(PianoState(PlayState.STOPPED, PianoMode.PLAY), pianoState)
        // The recorder no longer listens to the player's key events once recording stops.
        assertFalse(field<PublishSubject<*>>(field(mainViewModel, "midiPlayer"), "keyNoteEvents").hasObservers())

        val dialog = dialog<EditTextDialog>()!!
        fun refusedWith(name: String, error: Int) {
            dialog.editTextView!!.text = name
            dialog.secondButton!!.performClick()
            idle()
            assertEquals(activity.getString(error), dialog.dialogTextView!!.text.toString())
        }
        // An empty name is too short, and both 255 and 256 characters are too long.
        refusedWith("", R.string.error_short_track_name)
        refusedWith("x".repeat(255), R.string.error_long_track_name)
        refusedWith("x".repeat(256), R.string.error_long_track_name)
        // A valid name saves the song, makes it current and keeps the three pressed notes.
        dialog.editTextView!!.text = "My tune"
        dialog.secondButton!!.performClick()
        idle()
        assertEquals("My tune", text(R.id.songTitleTextView))
        val songs = field<OldRepositoryModule>(activity.gameController, "oldRepositoryModule")
        val saved = songs.realm.where(UserSongData::class.java).findAll().single { it.getTitle("en") == "My tune" }
        assertEquals(3, saved.midiNotes.size)
        // The stop button ends a recording too, and the screen shows it.
        click(R.id.recordButton)
        // Stop ends a new recording and returns the screen to play mode.
        click(R.id.stopButton)
        assertEquals(PianoState(PlayState.STOPPED, PianoMode.PLAY), pianoState)
    }

    @Test
    fun fullScreenAdLinkAndShopThatStaysUnpaid() {
        startPiano()
        click(R.id.learnSwitch)
        click(R.id.fullScreenButton)
        // Full screen leaves the mode and the play state as they are.
        assertEquals(PianoState(PlayState.STOPPED, PianoMode.PLAY, true), pianoState)
        assertFalse(activity.findViewById<SwitchCompat>(R.id.learnSwitch).isChecked)
        val window = activity.window
        // In full screen the system bars come back only briefly when swiped.
        assertEquals(
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE,
            WindowCompat.getInsetsController(window, window.decorView).systemBarsBehavior
        )

        click(R.id.adButton)
        // The ad button opens a link that names another app's package.
        val link = shadowOf(activity).nextStartedActivity
        assertTrue(link.dataString!!.contains("pl.weldevo.pianolessons"))

        // The purchase never completes here, so no-ads stays off and the shop button and ads stay
        // visible.
        click(R.id.shopButton)
        idle()
        assertFalse(activity.noAdsActive)
        assertFalse(activity.gameController.isNoAdsBought)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.shopButton).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.adsLayout).visibility)
    }
}
