/*
 * Drives the metronome screen under Robolectric through its own views, then checks the state that
 * the shared TickManager singleton holds after each step. Each test builds the screen with helpers
 * inherited from MetroTestSupport. It clicks, drags and touches controls, then reads back text,
 * spinner picks, drawables, notifications and toasts. A screen the metronome starts is reached by
 * pausing and stopping the metronome's controller and then building the started activity. Coming
 * back replays restart, start and resume, the order Android uses. Audio output is judged by the
 * byte counts of the ticker's writes, as the assertions read them from the inherited writes list.
 */
package pl.weldevo.guitarstuner.metronome

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Vibrator
import android.preference.PreferenceManager
import android.telephony.TelephonyManager
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.core.view.children
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import pl.weldevo.guitarstuner.MainActivity
import pl.weldevo.pianos.R
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class MetronomeScreenTest : MetroTestSupport() {

    @Test
    fun playTicksAtTheTempoThatTheTempoControlsSet() {
        val screen = metronome().get()
        // A fresh screen shows the default tempo of 60, which every step below starts from.
        assertEquals("60", text(screen, R.id.tempoValueTextView))

        click(screen, R.id.TempoPlus)
        click(screen, R.id.TempoMinus)
        click(screen, R.id.TempoMinus)
        // One step up and two steps down from 60 leave 59.
        assertEquals("59", text(screen, R.id.tempoValueTextView))
        // Held for 350 ms, + repeats every 100 ms.
        val plus = screen.findViewById<View>(R.id.TempoPlus)
        // ACTION_DOWN starts the repeat and ACTION_CANCEL ends it, so 59 rises by three to 62.
        touch(plus, MotionEvent.ACTION_DOWN)
        idleFor(350)
        touch(plus, MotionEvent.ACTION_CANCEL)
        assertEquals("62", text(screen, R.id.tempoValueTextView))
        // The seek bar shows the tempo as progress plus 20: progress 100 gives 120, 70 gives 90
        // and 40 gives 60, as these tests show.
        drag(screen, R.id.TempoSeekBar, 100)
        assertEquals("120", text(screen, R.id.tempoValueTextView))
        assertEquals("Moderato", text(screen, R.id.tempoDescriptionTextView))
        // Two taps 400 ms apart (plus the time the tap takes) give 150 bpm or a little less; a tap
        // after more than 5 s changes nothing.
        val before = System.currentTimeMillis()
        // lastTap is set by hand, so the interval is known without waiting: 60000 / 400 gives 150.
        screen.lastTap = Calendar.getInstance().apply { timeInMillis = before - 400 }
        click(screen, R.id.TempoTap)
        // Integer division gives the lower bound. If the click takes 10 ms, 60000 / 410 is 146, so
        // the tempo must lie in 146..150.
        val slowest = 60000 / (400 + System.currentTimeMillis() - before)
        assertTrue(TickManager.GetInstance().GetTempo() in slowest..150)
        // Six seconds back is past the 5 s limit, so the tempo must stay what the first tap set.
        screen.lastTap = Calendar.getInstance().apply { add(Calendar.MILLISECOND, -6000) }
        val tapped = TickManager.GetInstance().GetTempo()
        click(screen, R.id.TempoTap)
        assertEquals(tapped, TickManager.GetInstance().GetTempo())
        // Progress 40 is 60 bpm, which carries the Largo name.
        drag(screen, R.id.TempoSeekBar, 40)
        assertEquals("Largo", text(screen, R.id.tempoDescriptionTextView))

        click(screen, R.id.play)
        // Waiting for six writes lets the ticker get through several beats before the UI is idled
        // and read.
        waitForWrites(6)
        idle()
        assertTrue(TickManager.GetInstance().IsActive())
        // At 60 bpm each beat is a 0.1 s tick and silence up to one second of 16-bit audio.
        assertEquals(listOf(8820, 79380, 8820, 79380), writes.take(4))
        // The default wood pack; the bar's first beat.
        val wood = screen.resources.openRawResource(R.raw.wood2d).use { it.readBytes() }
        // firstTick must equal the first 8820 bytes of the raw wood sample, so each tick is cut
        // from the start of the sound.
        assertArrayEquals(wood.copyOf(8820), firstTick)
        // The bar counter may already have moved to 2 by the time it is read, so either value
        // passes.
        assertTrue(text(screen, R.id.measureCurrentTextView) in setOf("1", "2"))
        assertTrue(text(screen, R.id.measureBeatTextView).toInt() >= 1)

        idleFor(1000)
        // After a second of ticking, a second click on play turns the ticker off.
        click(screen, R.id.play)
        assertFalse(TickManager.GetInstance().IsActive())
    }

    @Test
    fun beatsNoteValueSubdivisionAndTheBarSplitScreen() {
        val screen = metronome().get()
        val upper = screen.findViewById<Spinner>(R.id.spinnerMetrumUpper)
        // The touch comes before the pick, as it would from a user.
        touch(upper, MotionEvent.ACTION_DOWN)
        // Position 6 means seven beats, and the bar split then starts as one group holding all
        // seven.
        upper.setSelection(6)
        idle()
        assertArrayEquals(intArrayOf(7), TickManager.GetInstance().GetBarSplit())
        val lower = screen.findViewById<Spinner>(R.id.spinnerMetrumLower)
        touch(lower, MotionEvent.ACTION_DOWN)
        // Position 3 gives note value 8.
        lower.setSelection(3)
        idle()
        assertEquals(8, TickManager.GetInstance().GetMetrumNote())
        val subdivision = screen.findViewById<Spinner>(R.id.SubdivisionSpinner)
        // The subdivision list holds four entries.
        assertEquals(4, subdivision.count)

        // The button opens the spinner's list; picking from it and the list closing (the screen
        // gets the focus back) sets the triplet.
        click(screen, R.id.SubdivisionButton)
        subdivision.setSelection(2)
        screen.onWindowFocusChanged(true)
        idle()
        assertEquals(2, TickManager.GetInstance().GetSubdivision())
        // Once a subdivision is picked, the spinner takes the place of its button.
        assertEquals(View.VISIBLE, subdivision.visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.SubdivisionButton).visibility)

        // The split screen suggests 4+3 for a bar of 7; OK keeps it.
        click(screen, R.id.barDivision)
        // BarSplitBoxesActivity is built from the intent the metronome started.
        var split = opened(screen, BarSplitBoxesActivity::class.java).get()
        assertEquals(listOf("4", "+", "3"), shownSplit(split))
        // Approving stores the shown groups, closes the panel and shows a toast.
        click(split, R.id.split_approve)
        assertTrue(split.isFinishing)
        assertArrayEquals(intArrayOf(4, 3), TickManager.GetInstance().GetBarSplit())
        assertEquals("Bar split saved", ShadowToast.getTextOfLatestToast())

        // Lowering the first group gives 3+4; a tap outside the panel drops it.
        click(screen, R.id.barDivision)
        split = opened(screen, BarSplitBoxesActivity::class.java).get()
        // Index 1 is the down arrow of the first group. It moves one beat to the next group,
        // turning 4+3 into 3+4.
        arrows(split, 0)[1].performClick()
        assertEquals(listOf("3", "+", "4"), shownSplit(split))
        click(split, R.id.barsplit_choose_enclosingLayout)
        assertTrue(split.isFinishing)
        // The split stays 4+3 because the panel closed without approval.
        assertArrayEquals(intArrayOf(4, 3), TickManager.GetInstance().GetBarSplit())
    }

    @Test
    fun soundFlashVibrationVolumeAndThePreferencesScreen() {
        val controller = metronome()
        val screen = controller.get()
        // After a click on the sound button, instrument 0 is selected and its icon is the beep
        // drawable.
        click(screen, R.id.main_sound_change_new)
        assertEquals(0, TickManager.GetInstance().GetInstrument())
        val icon = screen.findViewById<ImageView>(R.id.main_sound_change_new).drawable
        assertEquals(R.drawable.ikony_dzwiekow_beep, shadowOf(icon).createdFromResId)
        // Both toggles turn flash and vibration on for the beats that follow.
        click(screen, R.id.main_toggle_flash)
        click(screen, R.id.main_toggle_vibro)
        drag(screen, R.id.seekBarVolume, 30)
        // Volume follows the seek bar progress one to one.
        assertEquals(30, TickManager.GetInstance().GetVolume())

        // Each beat flashes the screen and vibrates for 50 ms.
        click(screen, R.id.play)
        waitForWrites(4)
        idle()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.flasherDim).visibility)
        val vibrator = screen.getSystemService(Vibrator::class.java)
        // The shadow vibrator records the length of the last vibration.
        assertEquals(50L, shadowOf(vibrator).milliseconds)
        click(screen, R.id.play)

        // The menu key goes to the screen first, then settings is picked from the menu views.
        screen.onKeyDown(KeyEvent.KEYCODE_MENU, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU))
        click(screen, R.id.main_menu_settings)
        // The metronome is paused and stopped before the preferences screen is built, as happens
        // when it is covered.
        controller.pause().stop()
        val preferencesController = opened(screen, PreferencesActivity::class.java)
        val preferences = preferencesController.get()
        // Each click here is written straight into TickManager. Accent goes to mode 1, and flash,
        // switched on from the metronome, goes to 0.
        click(preferences, R.id.preferences_accent)
        assertEquals(1, TickManager.GetInstance().GetAccentMode())
        click(preferences, R.id.preferences_flash)
        assertEquals(0, TickManager.GetInstance().GetFlashActive())
        drag(preferences, R.id.preferences_flash_power, 7)
        assertEquals(7, TickManager.GetInstance().GetFlashMode())
        // The vibration delay shows in its label and is kept in the default shared preferences
        // under vibra_move.
        drag(preferences, R.id.preferences_vibration, 30)
        assertEquals("Vibration delay: 30 ms", text(preferences, R.id.preferences_vibra_text))
        assertEquals(30, PreferenceManager.getDefaultSharedPreferences(preferences).getInt("vibra_move", 0))
        // Paused and resumed, the first pick (one call, as a device makes it) counts.
        preferencesController.pause().resume()
        val pack = preferences.findViewById<Spinner>(R.id.preferences_instrument_pack)
        // The listener is called directly with position 2. The later setSelection on the same
        // position must not change the pick.
        pack.onItemSelectedListener!!.onItemSelected(pack, null, 2, 2L)
        assertEquals(2, TickManager.GetInstance().GetInstrument())
        pack.setSelection(2)
        idle()
        assertEquals(2, TickManager.GetInstance().GetInstrument())
        // Skin position 1 is the classic layout that is checked after returning.
        preferences.findViewById<Spinner>(R.id.preferences_skin_pack).setSelection(1)
        idle()
        // Destroying the preferences screen saves the settings and shows a toast.
        preferencesController.pause().stop().destroy()
        assertEquals("Settings saved", ShadowToast.getTextOfLatestToast())

        // Back on the metronome, the classic skin shows its own sound button.
        controller.restart().start().resume()
        idle()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.old_layout).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.main_sound_change_new).visibility)
        val oldIcon = screen.findViewById<ImageView>(R.id.main_sound_change_old).drawable
        // The icon is checked through the drawable resource id that the shadow recorded.
        assertEquals(R.drawable.ikony_dzwiekow_dzwonek_2, shadowOf(oldIcon).createdFromResId)
    }

    @Test
    fun aboutLinksNoAdsAndTheNotificationWhileTickingInTheBackground() {
        val controller = metronome()
        val screen = controller.get()
        // The About screen opens straight from a view on the metronome screen.
        click(screen, R.id.main_menu_about)
        val about = opened(screen, AboutActivity::class.java).get()
        // Each link starts an activity, and its data is read back through the shadow.
        click(about, R.id.about_www)
        assertEquals("http://www.example.com", shadowOf(about).nextStartedActivity.dataString)
        click(about, R.id.about_email)
        assertEquals("mailto:contact@example.com", shadowOf(about).nextStartedActivity.dataString)
        // A tap on the enclosing layout closes the About screen.
        click(about, R.id.enclosingLayout)
        assertTrue(about.isFinishing)

        click(screen, R.id.more_apps)
        assertEquals("market://search?q=pub:ExamplePublisher", shadowOf(screen).nextStartedActivity.dataString)
        click(screen, R.id.facebook)
        // The social button starts a plain view intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(screen).nextStartedActivity.action)
        // The billing stand-in never sells: the ads and the button stay.
        click(screen, R.id.buy_pro)
        assertFalse(screen.noAdsActive)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.adsLayout).visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.buy_pro).visibility)
        // A full pause-to-resume cycle brings the screen back to the foreground before ticking
        // starts.
        controller.pause().stop().restart().start().resume()

        // Leaving while it ticks keeps it ticking under a notification; coming back removes it.
        click(screen, R.id.play)
        // The notification is looked up under NOTIFICATION_EX and must sit on the metronome
        // channel.
        controller.pause().stop()
        assertTrue(screen.isFinishing)
        assertTrue(TickManager.GetInstance().IsActive())
        val notifications = shadowOf(screen.getSystemService(NotificationManager::class.java))
        val notification = notifications.getNotification(MetronomeActivity.NOTIFICATION_EX)
        assertEquals("metronome", notification.channelId)
        assertEquals("Metronome is ticking", notification.extras.getString(Notification.EXTRA_TITLE))
        // Only one notification channel exists.
        assertEquals("metronome", notifications.notificationChannels.single().id)

        // Building a new metronome screen clears the notification without stopping the ticker.
        metronome()
        assertEquals(0, notifications.size())
        assertTrue(TickManager.GetInstance().IsActive())
    }

    @Test
    fun aRingingCallMutesTheTickingAndAnAnsweredOneStopsIt() {
        // The test starts where the app does, from MainActivity, and opens the metronome through
        // its button.
        val picker = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        click(picker, R.id.but_metro)
        val screen = opened(picker, MetronomeActivity::class.java).get()
        click(screen, R.id.play)
        // The shadow telephony manager lets the test change the call state by hand.
        val telephony = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java))
        // A tick is 8820 bytes; a muted ticker writes only the silences between them.
        fun nextWrites(): List<Int> {
            writes.clear()
            waitForWrites(4)
            return writes.toList()
        }
        telephony.setCallState(TelephonyManager.CALL_STATE_RINGING)
        // The first two writes may come before the mute takes hold, so only the writes after them
        // must lack a tick.
        assertFalse(nextWrites().drop(2).contains(8820))
        telephony.setCallState(TelephonyManager.CALL_STATE_IDLE)
        // Back to idle, ticks of 8820 bytes are written again.
        assertTrue(nextWrites().contains(8820))

        // Answering the call stops the ticker, finishes the screen and posts the
        // NOTIFICATION_PHRING notification with the close header on the same single channel.
        telephony.setCallState(TelephonyManager.CALL_STATE_OFFHOOK)
        assertFalse(TickManager.GetInstance().IsActive())
        assertTrue(screen.isFinishing)
        val notifications = shadowOf(screen.getSystemService(NotificationManager::class.java))
        assertEquals(
            screen.getString(R.string.notifCloseHeader),
            notifications.getNotification(TickManager.NOTIFICATION_PHRING).extras.getString(Notification.EXTRA_TITLE)
        )
        assertEquals("metronome", notifications.notificationChannels.single().id)
    }

    /**
     * The split container's children, in order: group columns and plus-sign text views.
     */
    private fun columns(split: BarSplitBoxesActivity) =
        split.findViewById<LinearLayout>(R.id.barsplit_choose_container).children.toList()

    /** The numbers and plus signs of the split, left to right. */
    private fun shownSplit(split: BarSplitBoxesActivity) = columns(split).map {
        // A group column holds its number as its second child, while a plus sign is a bare
        // TextView.
        if (it is TextView) it.text.toString() else ((it as ViewGroup).getChildAt(1) as TextView).text.toString()
    }

    /** The up and down arrows of group [group]. */
    private fun arrows(split: BarSplitBoxesActivity, group: Int): List<View> {
        // filterIsInstance skips the plus signs, so group counts from 0 over the groups only.
        // Child 0 is the up arrow and child 2 the down arrow.
        val column = columns(split).filterIsInstance<LinearLayout>()[group]
        return listOf(column.getChildAt(0), column.getChildAt(2))
    }
}
