package pl.weldevo.pianos.player

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SoundsManagerTest {

    @Test
    fun loadsEverySoundFromTheAssetsAndPlaysWhileTheOutputIsOpen() {
        val app = RuntimeEnvironment.getApplication()
        val sounds = SoundsManager()
        sounds.onDestroy() // the engine is one per process: start from a closed one

        assertFalse(sounds.isReady())
        assertFalse(sounds.playMidiNote(60))
        sounds.onCreate(app)
        assertFalse(sounds.isReady())
        sounds.loadSounds()
        assertTrue(sounds.isReady())
        assertTrue(sounds.onStart())

        assertTrue(sounds.playMidiNote(21))
        assertTrue(sounds.playMidiNote(108))
        assertTrue(sounds.playMidiNote(SoundsManager.SOUND_CLICK1))
        assertTrue(sounds.playMidiNote(SoundsManager.STAR3_SOUND))
        assertTrue(sounds.playMidiNote(5)) // no sample: silent, yet played
        // The restart after a sound error reopens the output and keeps the sounds.
        sounds.reset(app)
        assertTrue(sounds.isReady())
        assertTrue(sounds.playMidiNote(60))

        sounds.onDestroy()
        assertFalse(sounds.isReady())
        assertFalse(sounds.playMidiNote(60))
        assertFalse(sounds.onStart())
    }
}
