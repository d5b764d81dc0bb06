/*
 * Records released keys as MIDI notes timed from the start of recording, and sends an
 * elapsed-seconds count to a listener on the main thread once per second. startRecording puts both
 * subscriptions into one CompositeDisposable. stopRecording or onStop sets isRecording to false,
 * which ends both streams through takeWhile, and then clears the disposable. stopRecording passes
 * unsaved notes to gameController, so that field must be set before it is called, and
 * midiRecorderListener must be set before the timer first emits.
 */
package pl.weldevo.pianos.recorder

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import pl.weldevo.pianos.game.GameController
import pl.weldevo.pianos.keyboard.KeyNoteData
import pl.weldevo.pianos.midi.MidiNote
import pl.weldevo.pianos.utils.AndroidUtils
import timber.log.Timber

@Singleton
class MidiRecorder @Inject constructor() {

    /**
     * False once a note arrives after a start; stopRecording uses it to decide whether the notes
     * go out as a finished recording.
     */
    private var isSaved: Boolean = true

    fun startRecording(observable: Observable<KeyNoteData>) {
        Timber.d("observable = [$observable]")
        val startRecordTimeMs = System.currentTimeMillis()
        // Drops any earlier subscriptions, so a restart does not keep feeding notes or ticks from
        // the previous session.
        recordDisposable.clear()
        val cachedObservable = observable
                .filter { it.isUpAction }
                .share()
        isRecording = true
        midiNotes.clear()
        recordDisposable.add(cachedObservable
                .takeWhile { isRecording }
                .subscribe { data ->
                    Timber.d("() %s", data)
                    isSaved = false
                    // For example, a key released 2500 ms after start becomes a note at time 2500
                    // on channel 0 lasting 1000.
                    midiNotes.add(MidiNote((System.currentTimeMillis() - startRecordTimeMs).toInt(), channel = 0,
                            data.midiId, NOTE_DURATION.toInt()))
                })
        startRecorderTimer()
    }

    private val recordDisposable = CompositeDisposable()
    private val midiNotes = arrayListOf<MidiNote>()
    internal var isRecording = false
    lateinit var midiRecorderListener: MidiRecorderListener

    private fun startRecorderTimer() {
        // Emits 0 at once, then 1, 2 and so on each second; the listener receives these counts as
        // elapsed seconds.
        val observable = Observable
                .interval(INITIAL_DELAY_SECONDS, TIMER_INTERVAL_SECONDS, TimeUnit.SECONDS)
                .takeWhile { isRecording }
                .observeOn(AndroidSchedulers.mainThread())
        recordDisposable.add(observable
                .subscribe({ counter -> midiRecorderListener.onRecordTimeRefreshed(counter) },
                        AndroidUtils.logError("MidiRecorder.startRecording: ")))
    }

    lateinit var gameController: GameController
    fun stopRecording() {
        Timber.d("()")

        isRecording = false
        if (!isSaved) {
            gameController.onFinishedRecording(midiNotes)
            isSaved = true
        } else {
            // Already saved: a non-empty list, which is kept from the last session, only triggers
            // onStop, while an empty one is reported as an empty recording.
            when {
                midiNotes.isNotEmpty() -> gameController.onStop()
                else -> gameController.onFinishedRecordingEmptyList()
            }
        }
        recordDisposable.clear()
    }

    fun onStop() {
        isRecording = false
        recordDisposable.clear()
    }

    companion object {

        private const val INITIAL_DELAY_SECONDS = 0L
        private const val TIMER_INTERVAL_SECONDS = 1L

        /** one second */
        private const val NOTE_DURATION = 1000L

    }
}
