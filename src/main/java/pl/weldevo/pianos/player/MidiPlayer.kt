package pl.weldevo.pianos.player

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton
import pl.weldevo.pianos.game.GameControllerListener
import pl.weldevo.pianos.game.GameSongScore
import pl.weldevo.pianos.keyboard.KeyNoteData
import pl.weldevo.pianos.midi.IMidiNote
import pl.weldevo.pianos.midi.MidiFile
import pl.weldevo.pianos.midi.MidiNote
import pl.weldevo.pianos.repository.MidiSongData

/**
 * Plays the current song's notes in time through GameControllerListener.playMidiSound, and runs its
 * lessons: the next note is shown, the player waits for the user's key and counts the good and
 * wrong ones in a GameSongScore. Works on the main thread.
 */
@Singleton
class MidiPlayer @Inject constructor() {

    var gameControllerListener: GameControllerListener? = null

    /**
     * The keyboard side. It is told the current song's lowest and highest notes when it is set.
     */
    var midiPlayerListener: MidiPlayerListener? = null
        set(value) {
            field = value
            refreshMaxMinMidiNotes()
        }

    private val keyNoteEvents = PublishSubject.create<KeyNoteData>()

    /**
     * The keyboard's key events (presses and releases) as they come from onKeyNoteEvent.
     */
    val keyNoteUserClicks: Observable<KeyNoteData> = keyNoteEvents.hide()

    /**
     * Notes of a user's song: start times in ms. Setting them makes them the current song.
     */
    @set:JvmName("assignUserRecordedNotes")
    var userRecordedNotes: List<IMidiNote> = emptyList()
        set(value) {
            field = value
            setNotes(value, USER_NOTES_PULSES_PER_MS)
            gameSongScore = GameSongScore(value)
        }

    private var notes: List<IMidiNote> = emptyList()
    private var pulsesPerMs = USER_NOTES_PULSES_PER_MS
    private var gameSongScore = GameSongScore()

    private val handler = Handler(Looper.getMainLooper())
    private var playState = PlayState.STOPPED
    private var nextNoteIndex = 0
    private var startUptimeMs = 0L
    private var pausedPositionMs = 0L
    private var lastReportedSecond = -1L

    private var lessonsActive = false
    private var lessonsNoteIndex = 0

    /**
     * True while a lesson is under way: its first note has been played and its last one not yet.
     */
    val isMidiNotePlayed: Boolean
        get() = lessonsActive && lessonsNoteIndex > 0

    fun setUserRecordedNotes(midiNotes: List<IMidiNote>) {
        userRecordedNotes = midiNotes
    }

    /**
     * Makes a classic the current song: its notes in pulses, timed by its pulses per ms.
     */
    fun setMidiFile(midiSongData: pl.weldevo.pianos.room.song.MidiSongData) {
        setNotes(midiSongData.midiNotes, midiSongData.pulsesPerMs)
    }

    /**
     * The classic whose lessons are scored (the score keeps its id and notes count).
     */
    fun setMidiSongData(midiSongData: MidiSongData) {
        gameSongScore = GameSongScore(midiSongData)
    }

    private fun setNotes(midiNotes: List<IMidiNote>, notesPulsesPerMs: Double) {
        stopPlaying()
        notes = midiNotes.sortedWith(IMidiNote)
        pulsesPerMs = notesPulsesPerMs
        refreshMaxMinMidiNotes()
    }

    private fun refreshMaxMinMidiNotes() {
        if (notes.isNotEmpty()) {
            midiPlayerListener?.maxMinMidiNotesRefreshed(
                notes.minOf { it.noteNumber },
                notes.maxOf { it.noteNumber }
            )
        }
    }

    /**
     * Starts the current song, or goes on from where it was paused.
     */
    fun play() {
        if (notes.isEmpty()) {
            gameControllerListener?.errorAction(ErrorActions.EmptyNotes)
            return
        }
        if (playState == PlayState.PLAYING) {
            return
        }
        lessonsActive = false
        startUptimeMs = SystemClock.uptimeMillis() - pausedPositionMs
        playState = PlayState.PLAYING
        handler.post(playTick)
    }

    fun pause() {
        if (playState != PlayState.PLAYING) {
            return
        }
        handler.removeCallbacks(playTick)
        pausedPositionMs = SystemClock.uptimeMillis() - startUptimeMs
        playState = PlayState.PAUSED
    }

    /**
     * Stops playing and the lesson; the song starts again from its beginning.
     */
    fun stopPlaying() {
        handler.removeCallbacks(playTick)
        playState = PlayState.STOPPED
        nextNoteIndex = 0
        pausedPositionMs = 0L
        lastReportedSecond = -1L
        lessonsActive = false
        lessonsNoteIndex = 0
        gameControllerListener?.onRefreshedPlayerTime(0)
    }

    fun onStop() {
        stopPlaying()
    }

    /**
     * Stops, and lets the keyboard clear its keys.
     */
    fun reset() {
        stopPlaying()
        midiPlayerListener?.onPlayerReset()
    }

    private val playTick = object : Runnable {
        override fun run() {
            val positionMs = SystemClock.uptimeMillis() - startUptimeMs
            while (nextNoteIndex < notes.size && timeMs(notes[nextNoteIndex].startTime) <= positionMs) {
                val midiNote = notes[nextNoteIndex++]
                gameControllerListener?.playMidiSound(midiNote.noteNumber)
                midiPlayerListener?.onNextMidiNotePlayed(midiNote)
            }
            val second = positionMs / MS_IN_SECOND
            if (second != lastReportedSecond) {
                lastReportedSecond = second
                gameControllerListener?.onRefreshedPlayerTime(second)
            }
            // The song ends when its last note does.
            val nextEventMs = if (nextNoteIndex < notes.size) {
                timeMs(notes[nextNoteIndex].startTime)
            } else {
                timeMs(notes.maxOf { it.endTime })
            }
            if (nextNoteIndex >= notes.size && positionMs >= nextEventMs) {
                stopPlaying()
                gameControllerListener?.onFinishedPlaying()
            } else {
                val untilNextSecond = MS_IN_SECOND - positionMs % MS_IN_SECOND
                handler.postDelayed(this, minOf(nextEventMs - positionMs, untilNextSecond))
            }
        }
    }

    private fun timeMs(pulses: Int): Long = (pulses / pulsesPerMs).toLong()

    /**
     * Starts the current song's lesson from its first note.
     */
    fun startLessons() {
        if (notes.isEmpty()) {
            gameControllerListener?.errorAction(ErrorActions.EmptyNotes)
            return
        }
        stopPlaying()
        lessonsActive = true
        gameSongScore.onStartPlaying()
        gameControllerListener?.onGameScoreRefreshed(gameSongScore)
        midiPlayerListener?.showLessonsMidiNote(notes[0])
    }

    /**
     * A key event from the keyboard. In a lesson, the user's key press is checked against the note
     * shown: the right key moves the lesson on, a wrong one is counted and the note stays.
     */
    fun onKeyNoteEvent(keyNoteData: KeyNoteData) {
        keyNoteEvents.onNext(keyNoteData)
        if (!lessonsActive || !keyNoteData.isDownAction || !keyNoteData.isFromUser) {
            return
        }
        keyNoteData.isGoodLessonsKey = keyNoteData.midiId == notes[lessonsNoteIndex].noteNumber
        gameSongScore.onNextKeyNoteData(keyNoteData)
        gameControllerListener?.onGameScoreRefreshed(gameSongScore)
        if (keyNoteData.isGoodLessonsKey) {
            lessonsNoteIndex++
            if (lessonsNoteIndex < notes.size) {
                midiPlayerListener?.showLessonsMidiNote(notes[lessonsNoteIndex])
            } else {
                lessonsActive = false
                lessonsNoteIndex = 0
                gameSongScore.calculateScore()
                gameControllerListener?.onLessonsFinished(gameSongScore)
            }
        }
    }

    companion object {
        private const val MS_IN_SECOND = 1000L
        private const val USER_NOTES_PULSES_PER_MS = 1.0

        /**
         * Every track's notes as new MidiNotes (start and duration in pulses), in start order.
         */
        @JvmStatic
        fun getMidiNotes(midiFile: MidiFile): Observable<MidiNote> =
            Observable.fromIterable(
                midiFile.tracks.flatMap { it.notes }.sortedWith(IMidiNote).map { it.clone() as MidiNote }
            )
    }
}
