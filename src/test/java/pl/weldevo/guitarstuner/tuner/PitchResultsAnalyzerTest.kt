package pl.weldevo.guitarstuner.tuner

import org.junit.Assert.assertEquals
import org.junit.Test
import pl.weldevo.guitarstuner.audio.AudioEvent
import pl.weldevo.guitarstuner.pitch.PitchProcessor
import kotlin.math.PI
import kotlin.math.sin

class PitchResultsAnalyzerTest {

    private val analyzer = PitchResultsAnalyzer()
    private val processor = PitchProcessor(44100f, 4096, 0.2f) { result, _ -> analyzer.addAndAnalyze(result) }

    private fun hear(hz: Double, level: Double, buffers: Int) = repeat(buffers) {
        processor.process(AudioEvent().apply { floatBuffer = FloatArray(4096) { (level * sin(2 * PI * hz * it / 44100)).toFloat() } })
    }

    @Test
    fun keepsTheSoundingNoteThroughSilenceAndOctavesAndTakesANewLouderOne() {
        hear(110.0, 0.2, 10)
        assertEquals(110f, analyzer.calculatedFrequency, 0.1f)
        // Silence is unpitched and dropped; the octave above at the same level is an aliquot.
        hear(0.0, 0.0, 3)
        hear(220.0, 0.2, 10)
        assertEquals(110f, analyzer.calculatedFrequency, 0.1f)
        // A clearly louder sound is a newly plucked string.
        hear(196.0, 0.8, 1)
        assertEquals(196f, analyzer.calculatedFrequency, 0.1f)
    }
}
