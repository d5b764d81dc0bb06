/*
 * Kotlin front end to a native audio engine reached through JNI external functions, with each
 * public method delegating to one of them. onCreate runs setup only when the engine does not
 * already report itself ready. Setup reads the device's output sample rate and frames per buffer
 * from AudioManager and passes them, with the AssetManager, to nativeOnCreate. reset repeats that
 * setup without the readiness check, and the Boolean results come straight from the native side.
 */
package pl.weldevo.pianos.player

import android.content.Context
import android.content.res.AssetManager
import android.media.AudioManager
import javax.inject.Inject
import javax.inject.Singleton
import pl.weldevo.pianos.midi.IMidiNote

@Singleton
class SoundsManager @Inject constructor() {

    companion object {
        const val SOUND_CLICK1 = 14
        const val SOUND_CLICK2 = 15
        const val SOUND_CLICK3 = 16
        const val SOUND_CLICK4 = 17
        const val STAR1_SOUND = 18
        const val STAR2_SOUND = 19
        const val STAR3_SOUND = 20
    }

    private external fun nativeOnCreate(
        assetManager: AssetManager,
        defaultSampleRate: Int,
        defaultFramesPerBurst: Int
    )

    private external fun nativeOnStart(): Boolean
    private external fun nativeOnDestroy()
    private external fun nativePlayMidiSound(midiId: Int): Boolean
    private external fun nativeIsReady(): Boolean
    private external fun nativeLoadSounds()

    /**
     * If the native side already reports ready, repeated calls keep the existing engine and skip
     * setup.
     */
    fun onCreate(context: Context) {
        if (!nativeIsReady()) {
            init(context)
        }
    }

    private fun init(context: Context) {

        val myAudioMgr =
            context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // fall back to common defaults when the device does not report its native values
        val nativeSampleRate: Int =
            myAudioMgr.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE)?.let { Integer.parseInt(it) } ?: 44100
        // The property is parsed as a decimal string: a missing value falls back to 256 frames,
        // and a non-numeric one makes parseInt throw NumberFormatException.
        val nativeSampleBufSize: Int =
            myAudioMgr.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER)?.let { Integer.parseInt(it) } ?: 256

        val assetManager = context.assets
        nativeOnCreate(
            assetManager,
            nativeSampleRate,
            nativeSampleBufSize
        )
    }

    fun onStart(): Boolean {
        return nativeOnStart()
    }

    fun onDestroy() {
        nativeOnDestroy()
    }

    fun playMidiNote(midiNoteNumber: Int): Boolean {
        return nativePlayMidiSound(midiNoteNumber)
    }

    /**
     * Forwards the note's noteNumber to the Int overload.
     */
    fun playMidiNote(midiNote: IMidiNote): Boolean {
        return playMidiNote(midiNote.noteNumber)
    }

    fun isReady(): Boolean {
        return nativeIsReady()
    }

    fun loadSounds() {
        nativeLoadSounds()
    }

    /**
     * Unlike onCreate, this re-runs setup unconditionally, even when nativeIsReady would return
     * true.
     */
    fun reset(context: Context) {
        init(context)
    }
}
