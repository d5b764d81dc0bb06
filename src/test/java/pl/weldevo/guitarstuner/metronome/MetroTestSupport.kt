package pl.weldevo.guitarstuner.metronome

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ListView
import android.widget.SeekBar
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAudioTrack
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/** Shared steps of the metronome tests: the audio the ticker writes, screens, rows, clicks. */
abstract class MetroTestSupport {

    /** Sizes of the AudioTrack writes, in order; the first tick's bytes. */
    val writes = CopyOnWriteArrayList<Int>()
    @Volatile var firstTick: ByteArray? = null

    // A real AudioTrack blocks while it plays; this one paces the ticker's thread a little instead.
    private val audio = ShadowAudioTrack.OnAudioDataWrittenListener { _, data, _ ->
        if (firstTick == null) firstTick = data
        writes.add(data.size)
        Thread.sleep(2)
    }

    init {
        ShadowAudioTrack.addAudioDataListener(audio)
    }

    @After
    fun stopTheTicker() {
        ShadowAudioTrack.removeAudioDataListener(audio)
        TickManager.GetInstance().dispose()
        MetronomeActivity._instance = null
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun metronome(): ActivityController<MetronomeActivity> =
        Robolectric.buildActivity(MetronomeActivity::class.java).setup().also { idle() }

    /** Starts the screen [from] asked for last, after checking it is a [cls]. */
    fun <T : Activity> opened(from: Activity, cls: Class<T>): ActivityController<T> {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().also { idle() }
    }

    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Moves a seek bar as a finger would. */
    fun drag(activity: Activity, id: Int, progress: Int) {
        val bar = activity.findViewById<SeekBar>(id)
        bar.progress = progress
        shadowOf(bar).onSeekBarChangeListener.onProgressChanged(bar, progress, true)
        idle()
    }

    fun touch(view: View, action: Int) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
    }

    /** The rows a list shows, laid out on a tall screen. */
    fun rows(list: ListView): List<View> {
        idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    fun rows(activity: Activity, id: Int) = rows(activity.findViewById(id))

    fun waitForWrites(count: Int) {
        val end = System.currentTimeMillis() + 10_000
        while (writes.size < count && System.currentTimeMillis() < end) Thread.sleep(5)
        assertTrue("the ticker wrote ${writes.size} buffers", writes.size >= count)
    }
}
