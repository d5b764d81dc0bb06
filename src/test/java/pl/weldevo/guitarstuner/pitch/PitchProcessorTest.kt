/*
 * Feeds whole buffers to PitchProcessor at 44100 Hz and checks the pitch, probability and level it
 * reports for a tone and for silence.
 */
package pl.weldevo.guitarstuner.pitch

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import pl.weldevo.guitarstuner.audio.AudioEvent
import kotlin.math.PI
import kotlin.math.sin

class PitchProcessorTest {

    private fun detect(buffer: FloatArray): PitchDetectionResult {
        var result: PitchDetectionResult? = null
        // detect relies on process calling the handler before it returns; otherwise result!!
        // throws.
        PitchProcessor(44100f, buffer.size, 0.2f) { r, _ -> result = r }
            .process(AudioEvent().apply { floatBuffer = buffer })
        return result!!
    }

    @Test
    fun yinFindsTheFundamentalOfAToneAndNothingInSilence() {
        // Low E with strong overtones, as a guitar string sounds: the octave must not win.
        val tone = FloatArray(12288) {
            val t = 2 * PI * 82.41 * it / 44100
            (0.2 * sin(t) + 0.3 * sin(2 * t) + 0.15 * sin(3 * t)).toFloat()
        }
        val found = detect(tone)
        assertEquals(82.41f, found.pitch, 0.05f)
        assertTrue(found.probability > 0.9f)
        // Partials of 0.2, 0.3 and 0.15 have an RMS of about 0.276, near -11.2 dB.
        assertEquals(-11.5f, found.soundPressureLevel, 0.5f)

        val silence = detect(FloatArray(12288))
        assertEquals(-1f, silence.pitch)
        assertEquals(0f, silence.probability)
        // Silence has zero energy, so the level is negative infinity.
        assertEquals(Float.NEGATIVE_INFINITY, silence.soundPressureLevel)
    }
}
