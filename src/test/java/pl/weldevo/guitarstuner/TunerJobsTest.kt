/*
 * Robolectric tests of the tuner screen that run in real time. A fake microphone fills AudioRecord
 * reads with a sine at toneHz and toneLevel and sleeps as long as those samples would last. An
 * AudioTrack listener collects the written 16-bit samples into played, and frequencyOf measures
 * them. Each test starts TunerActivity with RECORD_AUDIO granted and tears it down afterwards.
 * Because the audio work runs off the main thread, waitUntil polls a condition while idling the
 * main looper. Views are checked through the texts they draw on a recording Canvas, and private
 * fields are reached by reflection through field.
 */
package pl.weldevo.guitarstuner

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.media.MediaPlayer
import android.media.SoundPool
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import pl.weldevo.guitarstuner.serialized.Instrument
import pl.weldevo.guitarstuner.serialized.Note
import pl.weldevo.guitarstuner.serialized.Temperament
import pl.weldevo.guitarstuner.serialized.TunerSettings
import pl.weldevo.guitarstuner.tuner.InstrumentNoteMediaPlayer
import pl.weldevo.guitarstuner.tuner.InstrumentSounds
import pl.weldevo.guitarstuner.tuner.PlayEachSoundManager
import pl.weldevo.guitarstuner.tuner.SoundsManager
import pl.weldevo.guitarstuner.tuner.TunerManager
import pl.weldevo.pianos.R
import java.time.Duration
import java.util.Locale
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sin

/**
 * The tuner's jobs, driven through TunerActivity and SettingsActivity. The microphone is
 * Robolectric's AudioRecord fed a sine of toneHz in real time; generated tones are read back from
 * the AudioTrack; samples play through Robolectric's SoundPool.
 */
@RunWith(RobolectricTestRunner::class)
class TunerJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Volatile because the audio read thread uses these values while the test thread changes them.
     */
    @Volatile private var toneHz = 0.0
    @Volatile private var toneLevel = 0.0
    /**
     * Appended from AudioTrack writes while the test reads it, so access is synchronized.
     */
    private val played = java.util.Collections.synchronizedList(ArrayList<Short>())
    /**
     * Rebuilds little-endian 16-bit samples from each byte pair. The high byte is shifted up and
     * the low byte is masked so its sign does not spread: bytes 0x34, 0x12 give 0x1234.
     */
    private val audioTrackListener = ShadowAudioTrack.OnAudioDataWrittenListener { _, data, _ ->
        for (i in data.indices step 2) played += ((data[i + 1].toInt() shl 8) or (data[i].toInt() and 0xff)).toShort()
    }
    private lateinit var controller: ActivityController<TunerActivity>
    private val activity get() = controller.get()

    @Before
    fun startTuner() {
        // Granted before the activity is built, so the tuner can open the microphone from the
        // start.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Captured by the source and carried across reads, so the sine stays continuous between
        // buffers.
        var phase = 0.0
        ShadowAudioRecord.setSourceProvider {
            object : ShadowAudioRecord.AudioRecordSource {
                override fun readInShortArray(data: ShortArray, offset: Int, size: Int, blocking: Boolean): Int {
                    // Makes each read last as long as its audio: 4410 samples take 100 ms at RATE.
                    Thread.sleep(size * 1000L / RATE)
                    for (i in 0 until size) {
                        // Peak amplitude is toneLevel times 32767, so a toneLevel of 0 feeds
                        // silence.
                        data[offset + i] = (toneLevel * Short.MAX_VALUE * sin(phase)).toInt().toShort()
                        phase += 2 * PI * toneHz / RATE
                    }
                    return size
                }
            }
        }
        // Added before the activity starts, so no tone it writes is missed.
        ShadowAudioTrack.addAudioDataListener(audioTrackListener)
        controller = Robolectric.buildActivity(TunerActivity::class.java).setup()
        idle()
    }

    @After
    fun stopTuner() {
        // The listener is removed after the teardown, so it does not keep collecting once the test
        // is over.
        controller.pause().stop().destroy()
        ShadowAudioTrack.removeAudioDataListener(audioTrackListener)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun autoModeFollowsTheMicrophoneToTheNearestNoteAndLightsItsString() {
        // On a 1080×1920 phone the gauge gets the room that it draws its note name and target in.
        assertTrue(graphView().height >= 0.8 * graphView().width)
        // The tuner starts in auto mode with the first guitar string, E2, as its target.
        assertEquals(R.drawable.mode_auto_on, drawableOf(R.id.autoStartImageView))
        assertEquals("E2", graphTexts().last())
        toneHz = 111.0 // A2 (110 Hz) + 16 cents
        toneLevel = 0.2
        // Both the note name and the current frequency, within 0.2 Hz of the tone, must settle.
        waitUntil("A2 shown") { graphTexts().last() == "A2" && abs(currentHz() - 111.0) < 0.2 }
        // A tone sharp of the target puts targetAlpha above CENTER_ANGLE. The flat G3 tone below
        // must put it under.
        assertTrue(graphView().targetAlpha > GraphView.CENTER_ANGLE)
        // Only the second string, A2, is lit with the found colour.
        assertEquals(listOf(DEFAULT, FOUND, DEFAULT, DEFAULT, DEFAULT, DEFAULT), stringColours())

        toneHz = 194.0 // G3 (196 Hz) - 18 cents, louder, as a newly plucked string
        toneLevel = 0.8
        waitUntil("G3 shown") { graphTexts().last() == "G3" && abs(currentHz() - 194.0) < 0.2 }
        assertTrue(graphView().targetAlpha < GraphView.CENTER_ANGLE)
        assertEquals(listOf(DEFAULT, DEFAULT, DEFAULT, FOUND, DEFAULT, DEFAULT), stringColours())
        // The third of the strip's texts is the target, G3.
        assertEquals("G3", notesStripTexts()[2])
    }

    @Test
    fun manualArrowsStepThroughTheInstrumentAndTapsSetAndPlayTheTarget() {
        // Manual mode shows the arrows, and its target starts on E2.
        click(R.id.manualImageView)
        assertEquals(R.drawable.mode_manual_on, drawableOf(R.id.manualImageView))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.soundChangeRightArrowImageView).visibility)
        assertEquals("E2", graphTexts().last())
        toneHz = 110.0
        toneLevel = 0.5
        // Marks the six guitar samples as loaded, so SoundPool playback is recorded for them.
        loadSamples(R.raw.guitar_e2, R.raw.guitar_a2, R.raw.guitar_d3, R.raw.guitar_g3, R.raw.guitar_b3, R.raw.guitar_e4)

        click(R.id.soundChangeRightArrowImageView)
        assertEquals("A2", graphTexts().last())
        click(R.id.soundChangeLeftArrowImageView)
        // From A2, two left steps pass E2 and wrap round to the last string, E4.
        click(R.id.soundChangeLeftArrowImageView)
        assertEquals("E4", graphTexts().last())
        click(R.id.guitarSound3Layout)
        assertEquals("D3", graphTexts().last())
        // Tapping the third string both sets D3 as the target and plays its sample.
        assertTrue(shadowOf(soundPool()).wasResourcePlayed(R.raw.guitar_d3))

        // The strip shows five notes around the target; the one right of it is D#3.
        val strip = activity.findViewById<View>(R.id.soundsListView)
        assertEquals(listOf("C3", "C#3", "D3", "D#3", "E3"), notesStripTexts().take(5))
        played.clear()
        // A down event at 70 % of the strip's width, right of its centre, selects D#3.
        strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, strip.width * 0.7f, strip.height / 2f, 0))
        idle()
        assertEquals("D#3", graphTexts().last())
        // RATE samples make one second of generated tone.
        waitUntil("D#3 played") { played.size >= RATE }
        assertEquals(155.56, frequencyOf(played), 0.1)
        // The microphone's A2 does not move the target in MANUAL.
        Thread.sleep(700)
        // After 700 ms of the A2 microphone tone, the target must still be D#3.
        idle()
        assertEquals("D#3", graphTexts().last())
    }

    @Test
    fun playLoopsTheTargetAndPlayAgainGoesBackToTheLastMode() {
        click(R.id.manualImageView)
        loadSamples(R.raw.guitar_e2, R.raw.guitar_a2, R.raw.guitar_d3, R.raw.guitar_g3, R.raw.guitar_b3, R.raw.guitar_e4)
        click(R.id.playImageView)
        assertEquals(R.drawable.stop_play_mode, drawableOf(R.id.playImageView))
        // Play starts the E2 sample once.
        assertEquals(1, shadowOf(soundPool()).getResourcePlaybacks(R.raw.guitar_e2).size)
        // Advancing the looper clock by 3 s lets the loop play E2 a second time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(2, shadowOf(soundPool()).getResourcePlaybacks(R.raw.guitar_e2).size)

        // F2 has no sample: a generated tone loops instead.
        click(R.id.soundChangeRightArrowImageView)
        assertEquals("F2", graphTexts().last())
        // Waits for about four seconds of generated samples before measuring.
        waitUntil("F2 played") { played.size >= 4 * RATE }
        assertEquals(87.31, frequencyOf(played), 0.1)

        // Leaving and coming back keeps PLAY with the microphone off: its A2 changes nothing.
        toneHz = 110.0
        toneLevel = 0.5
        // Pause, stop and restart, as when another screen covers the tuner and then closes.
        controller.pause().stop()
        controller.restart().start().resume()
        played.clear()
        Thread.sleep(700)
        idle()
        assertEquals("F2", graphTexts().last())
        // The generated tone resumes after the return.
        waitUntil("F2 played again") { played.size >= RATE }

        // A second click stops play mode and returns to manual mode, with E2 as the target.
        click(R.id.playImageView)
        assertEquals(R.drawable.start_play_mode, drawableOf(R.id.playImageView))
        assertEquals(R.drawable.mode_manual_on, drawableOf(R.id.manualImageView))
        assertEquals("E2", graphTexts().last())
        val count = played.size
        Thread.sleep(200)
        // No samples are written during the 200 ms, so the generated tone has stopped.
        assertEquals(count, played.size)
    }

    @Test
    fun aNewTemperamentRetunesTheTarget() {
        // Changing the manager's settings object is enough for the gauge to show the retuned
        // target after idle. graphTexts()[2] is the target frequency.
        manager().tunerSettings.temperament = Temperament.load(app.assets.open("temperaments.json"))[3]
        idle()
        // E2 less quarter-comma meantone's 3.42 cents for E.
        assertEquals(String.format(Locale.US, "%.2f Hz", 82.407 * 2.0.pow(-3.42 / 1200)), graphTexts()[2])
    }

    @Test
    fun aMidiNoteTappedOffTheInstrumentPlaysThatNoteNotTheTarget() {
        click(R.id.manualImageView)
        loadSamples(R.raw.guitar_e2, R.raw.guitar_a2, R.raw.guitar_d3, R.raw.guitar_g3, R.raw.guitar_b3, R.raw.guitar_e4)
        (manager().field("soundsManager") as SoundsManager).onMidiListNoteClick(51) // D#3, the target still E2
        // The E2 target sample must not play: the tap plays only the tapped note.
        assertTrue(shadowOf(soundPool()).getResourcePlaybacks(R.raw.guitar_e2).isEmpty())
        waitUntil("D#3 played") { played.size >= RATE }
        assertEquals(155.56, frequencyOf(played), 0.1)
    }

    @Test
    fun mediaPlayersStartTheirNoteAndCyclingWaitsOutShortSamples() {
        // Every fake media file lasts 1000 ms and prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val guitar = Instrument.load(app.assets.open("instruments.json"))[0]
        for (player in listOf(InstrumentSounds(app), InstrumentNoteMediaPlayer(app))) {
            // Both player kinds must report success for note 0 and leave their MediaPlayer
            // STARTED.
            assertTrue(player.playSound(guitar, 0))
            assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player.field("mediaPlayer") as MediaPlayer).state)
        }
        // Each note plays twice, 3 s apart, though its sample lasts 1 s.
        val notes = ArrayList<Int>()
        // The callback records the index of each note as it plays.
        val cycle = PlayEachSoundManager(InstrumentSounds(app)) { i, _ -> notes += i }
        cycle.onInstrumentChanged(guitar)
        cycle.startStop()
        waitUntil("the second note") { notes.size >= 3 }
        // Three calls come in the order 0, 0, 1: each note twice, then the next one.
        assertEquals(listOf(0, 0, 1), notes.take(3))
    }

    @Test
    fun instrumentSpinnerChangesStringsIconAndSamplesAndIsSaved() {
        // A reset of the settings first: the tuner still hears of later changes.
        View(activity).let { manager().setResetView(it); it.performClick() }
        val spinner = activity.findViewById<Spinner>(R.id.instrumentSpinner)
        // Selects by label, so the test does not depend on the order of instruments.json.
        spinner.setSelection((0 until spinner.adapter.count).first { spinner.adapter.getItem(it).toString() == "Violin" })
        idle()
        assertEquals(listOf("G3", "D4", "A4", "E5"), (1..4).map { stringText(it).text.toString() })
        // Slots five and six hide for a four-string instrument.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.guitarSound5Layout).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.guitarSound6Layout).visibility)
        assertEquals(R.drawable.violin, drawableOf(R.id.instrumentIconImageView))
        loadSamples(R.raw.violin_g3, R.raw.violin_d4, R.raw.violin_a4, R.raw.violin_e5)
        click(R.id.guitarSound1Layout)
        assertTrue(shadowOf(soundPool()).wasResourcePlayed(R.raw.violin_g3))
        // The selection is saved without pressing save.
        assertEquals("Violin", TunerSettings.loadSettings(app).instrument.name)

        // Of an instrument with more notes than string slots, only the first six are shown and lit.
        val seven = Instrument.load("""[{ "name": "Seven", "notes": ["E2", "A2", "D3", "G3", "B3", "E4", "A4"] }]""".byteInputStream())[0]
        (activity.field("guitarStringsController") as GuitarStringsController).apply {
            setInstrument(seven, Note.NoteNaming.AMERICAN)
            // 440 Hz matches A4, the seventh note, which has no slot, so no string lights.
            onFrequencyChanged(440.0)
        }
        assertEquals(List(6) { DEFAULT }, stringColours())
    }

    @Test
    fun settingsSavedOnTheSettingsScreenReachTheOpenTuner() {
        click(R.id.settings_button)
        // The tuner's settings button starts SettingsActivity; that intent is used to build the
        // settings screen.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, intent.component!!.className)
        // The tuner is paused and stopped as if the settings screen covered it.
        controller.pause().stop()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup()
        val screen = settings.get()
        fun select(id: Int, item: String) = screen.findViewById<Spinner>(id).let { s ->
            s.setSelection((0 until s.adapter.count).first { s.adapter.getItem(it).toString() == item })
        }
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        fun press(id: Int, times: Int = 1) = repeat(times) { screen.findViewById<View>(id).performClick() }

        select(R.id.temperamentSpinner, "Werckmeister III")
        select(R.id.instrumentSpinner, "Guitar, Drop D")
        select(R.id.noteNamingSpinner, "European")
        press(R.id.concertPitchFastForwardArrowButton, 3)
        press(R.id.concertPitchBackArrowButton, 10)
        assertEquals("442", text(R.id.concertPitchValueTextView))
        // The cents field follows the concert pitch: 1200 * log2(442 / 440) is about 7.85, shown
        // as 7.9.
        assertEquals("7.9", text(R.id.centsValueTextView))
        press(R.id.centsArrowRightButton, 120)
        assertEquals("114.2", text(R.id.centsValueTextView))
        // Reset returns the screen to 440 Hz, 0 cents and equal temperament.
        press(R.id.resetSettingsButton)
        idle()
        assertEquals("440", text(R.id.concertPitchValueTextView))
        assertEquals("0", text(R.id.centsValueTextView))
        assertEquals("Equal tempered", screen.findViewById<Spinner>(R.id.temperamentSpinner).selectedItem.toString())

        select(R.id.temperamentSpinner, "Werckmeister III")
        select(R.id.instrumentSpinner, "Guitar, Drop D")
        select(R.id.noteNamingSpinner, "European")
        idle()
        press(R.id.concertPitchFastForwardArrowButton, 2)
        press(R.id.centsArrowLeftButton)
        press(R.id.saveSettingButton)
        // Save confirms with a toast.
        assertEquals("Settings saved", ShadowToast.getTextOfLatestToast())
        settings.pause().stop().destroy()

        // Restarting the tuner must pick up the saved settings.
        controller.restart().start().resume()
        idle()
        // Drop D tuning in European naming: D2 first, and H3 for B3.
        assertEquals(listOf("D2", "A2", "D3", "G3", "H3", "E4"), (1..6).map { stringText(it).text.toString() })
        // The target is the first string, D2 (73.42 Hz), moved by Werckmeister's D (+3.91 cents
        // against A) and the concert pitch (442 Hz - 1 cent = 6.85 cents).
        assertEquals(String.format(Locale.US, "%.2f Hz", 73.416 * 2.0.pow((3.91 + 6.85) / 1200)), graphTexts()[2])
        assertEquals("D2", graphTexts().last())

        // A later change in the tuner keeps what the settings screen saved.
        val spinner = activity.findViewById<Spinner>(R.id.instrumentSpinner)
        // Index 0 is Guitar, Standard, as the assertion below checks.
        spinner.setSelection(0)
        idle()
        val saved = TunerSettings.loadSettings(app)
        assertEquals("Guitar, Standard", saved.instrument.name)
        assertEquals("Werckmeister III", saved.temperament.name)
        // Changing the instrument in the tuner must not undo the saved temperament, concert pitch
        // or naming.
        assertEquals(6.85, saved.concertPitch.shiftInCents, 1e-9)
        assertEquals("European", saved.noteNaming.toString())
    }

    @Test
    fun crossPromoImagesOpenTheirStorePages() {
        for ((id, packageName) in listOf(R.id.electricGuitarAdImageView to "com.example.electricguitar", R.id.drumsAdImageView to "com.example.drums")) {
            assertEquals(View.VISIBLE, activity.findViewById<View>(id).visibility)
            click(id)
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals("market://details?id=$packageName", intent.dataString)
        }
    }

    /**
     * Advances the main looper by 50 ms, running whatever falls due.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun click(id: Int) {
        // performClick returns true only when a click listener ran.
        assertTrue(activity.findViewById<View>(id).performClick())
        idle()
    }

    private fun waitUntil(what: String, condition: () -> Boolean) {
        // Wall-clock limit of 20 s. Each pass sleeps 30 ms and then idles, so main-thread work
        // posted from the audio threads runs.
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(30)
            idle()
        }
    }

    private fun manager() = activity.field("tunerManager") as TunerManager

    private fun graphView() = activity.findViewById<GraphView>(R.id.graph_view)

    /** Min, max, target and current frequency, then the note name, as the gauge draws them. */
    private fun graphTexts() = textsDrawnBy(graphView())

    /**
     * The fourth drawn text is the current frequency, such as "111.00 Hz".
     */
    private fun currentHz() = graphTexts()[3].removeSuffix(" Hz").toDouble()

    private fun notesStripTexts() = textsDrawnBy(activity.findViewById(R.id.soundsListView))

    /**
     * Draws the view into a throwaway bitmap through a Canvas whose drawText(String, x, y, Paint)
     * records each string, in draw order, instead of painting it. Only that overload is recorded.
     */
    private fun textsDrawnBy(view: View): List<String> {
        val texts = ArrayList<String>()
        view.draw(object : Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                texts += text
            }
        })
        return texts
    }

    /**
     * number runs from 1 to 6, as the string slots do.
     */
    private fun stringText(number: Int): TextView = activity.findViewById(
        listOf(R.id.guitarSound1TextView, R.id.guitarSound2TextView, R.id.guitarSound3TextView,
            R.id.guitarSound4TextView, R.id.guitarSound5TextView, R.id.guitarSound6TextView)[number - 1])

    private fun stringColours() = (1..6).map { stringText(it).currentTextColor }

    /**
     * The resource the image's drawable was created from.
     */
    private fun drawableOf(id: Int) = shadowOf(activity.findViewById<ImageView>(id).drawable).createdFromResId

    /**
     * Walks up the superclasses, because getDeclaredField sees only a class's own fields. The !!
     * throws when the field's value is null.
     */
    private fun Any.field(name: String): Any {
        var type: Class<*>? = javaClass
        while (type != null) {
            try {
                return type.getDeclaredField(name).apply { isAccessible = true }.get(this)!!
            } catch (e: NoSuchFieldException) {
                type = type.superclass
            }
        }
        // Reached only when no class in the chain declares the field.
        throw NoSuchFieldException(name)
    }

    /** The sound pool of the current instrument's samples. */
    private fun soundPool() = activity.field("tunerManager").field("soundsManager")
        .field("instrumentNotePlayerInterface").field("soundPool") as SoundPool

    /**
     * Tells the shadow that each sample finished loading successfully.
     */
    private fun loadSamples(vararg rawIds: Int) = rawIds.forEach { shadowOf(soundPool()).notifyResourceLoaded(it, true) }

    /** Frequency from the first to the last rising zero crossing, interpolated between samples. */
    private fun frequencyOf(samples: List<Short>): Double {
        // Copied under the list's own lock, since the AudioTrack listener may still be appending.
        val s = synchronized(samples) { samples.toShortArray() }
        // A rising crossing is a negative sample followed by one at 0 or above. Its position is
        // interpolated linearly: -100 then 300 at index i gives i - 1 + 0.25.
        val rising = (1 until s.size).filter { s[it - 1] < 0 && s[it] >= 0 }
            .map { it - 1 + -s[it - 1].toDouble() / (s[it] - s[it - 1]) }
        // Whole cycles between the first and last crossing, over their span in samples: 10 cycles
        // in 2835 samples give 10 * 44100 / 2835, about 155.56 Hz.
        return (rising.size - 1) * RATE.toDouble() / (rising.last() - rising.first())
    }

    private companion object {
        /**
         * Used both to pace the fake microphone and to turn sample counts into seconds.
         */
        const val RATE = 44100
        /**
         * Both colours are read once from the app's resources, to compare with each string's text
         * colour.
         */
        val FOUND = RuntimeEnvironment.getApplication().getColor(R.color.found_note_string_text_color)
        val DEFAULT = RuntimeEnvironment.getApplication().getColor(R.color.default_string_text_color)
    }
}
