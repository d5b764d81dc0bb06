package pl.weldevo.pianos.keyboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import pl.weldevo.extensions.MutableSingleLiveEvent
import pl.weldevo.extensions.SingleLiveEvent
import pl.weldevo.pianos.midi.IMidiNote
import pl.weldevo.pianos.player.MidiPlayer
import pl.weldevo.pianos.player.MidiPlayerListener
import pl.weldevo.pianos.player.SoundsManager
import pl.weldevo.pianos.room.settings.SettingsDao

/**
 * The keyboard's data: its settings and scroll position, and what the player shows on it (the next
 * lessons key, the notes played, resets). The user's key presses sound here and go on to the
 * player.
 */
@HiltViewModel
class KeyboardViewModel @Inject constructor(
    private val soundsManager: SoundsManager,
    private val midiPlayer: MidiPlayer,
    settingsDao: SettingsDao
) : ViewModel(), MidiPlayerListener {

    val keyboardSettings: LiveData<KeyboardSettings> =
        settingsDao.settingsNonNull().map { it.keyboardSettings }

    private val _keyboardPosition = MutableLiveData(KeyboardPosition())
    val keyboardPosition: LiveData<KeyboardPosition>
        get() = _keyboardPosition

    // Posted, so a key pressed in a lesson takes its good or wrong look before the next key lights.
    private val _lessonsNote = MutableLiveData<IMidiNote>()
    val lessonsNote: LiveData<IMidiNote>
        get() = _lessonsNote

    private val _resetEvent = MutableSingleLiveEvent<Unit>()
    val resetEvent: SingleLiveEvent<Unit>
        get() = _resetEvent

    // Set, not posted: notes that start together (a chord) each reach the keyboard.
    private val _notePlayed = MutableSingleLiveEvent<IMidiNote>()
    val notePlayed: SingleLiveEvent<IMidiNote>
        get() = _notePlayed

    private val visibleWhiteKeys: Int
        get() = keyboardSettings.value?.keysCount ?: KeyboardSettings().keysCount

    init {
        midiPlayer.midiPlayerListener = this
    }

    fun onKeyNoteEvent(keyNoteData: KeyNoteData) {
        if (keyNoteData.isDownAction && keyNoteData.isFromUser) {
            soundsManager.playMidiNote(keyNoteData.midiId)
        }
        midiPlayer.onKeyNoteEvent(keyNoteData)
    }

    fun moveKeyboardLeft() {
        moveKeyboardTo(_keyboardPosition.value!!.xInWhiteKeys - WHITE_KEYS_IN_OCTAVE)
    }

    fun moveKeyboardRight() {
        moveKeyboardTo(_keyboardPosition.value!!.xInWhiteKeys + WHITE_KEYS_IN_OCTAVE)
    }

    /**
     * The first white key shown, kept so the keyboard never scrolls past its ends.
     */
    private fun moveKeyboardTo(xInWhiteKeys: Float) {
        val max = (WHITE_KEYS_COUNT - visibleWhiteKeys).coerceAtLeast(0).toFloat()
        _keyboardPosition.value = KeyboardPosition(xInWhiteKeys.coerceIn(0f, max))
    }

    /**
     * Centres the keys from minWhiteKey to maxWhiteKey on the keyboard.
     */
    private fun showWhiteKeys(minWhiteKey: Int, maxWhiteKey: Int) {
        moveKeyboardTo((minWhiteKey + maxWhiteKey + 1 - visibleWhiteKeys) / 2f)
    }

    override fun onPlayerReset() {
        _resetEvent.postValue(Unit)
    }

    override fun showLessonsMidiNote(midiNote: IMidiNote) {
        val whiteKey = whiteKeyIndex(midiNote.noteNumber)
        val first = _keyboardPosition.value!!.xInWhiteKeys
        // The key is to be whole on screen: a black key lies across the white keys before and at whiteKey.
        val leftWhiteKey = if (midiNote.noteNumber % 12 in BLACK_KEYS_IN_OCTAVE) whiteKey - 1 else whiteKey
        if (leftWhiteKey < first || whiteKey + 1 > first + visibleWhiteKeys) {
            showWhiteKeys(leftWhiteKey, whiteKey)
        }
        _lessonsNote.postValue(midiNote)
    }

    override fun onNextMidiNotePlayed(midiNote: IMidiNote) {
        _notePlayed.value = midiNote
    }

    override fun maxMinMidiNotesRefreshed(minMidiNo: Int, maxMidiNo: Int) {
        showWhiteKeys(whiteKeyIndex(minMidiNo), whiteKeyIndex(maxMidiNo))
    }

    override fun onCleared() {
        if (midiPlayer.midiPlayerListener == this) {
            midiPlayer.midiPlayerListener = null
        }
        super.onCleared()
    }

    companion object {
        private const val WHITE_KEYS_IN_OCTAVE = 7
        // Of the MIDI note number modulo 12; C is 0.
        private val BLACK_KEYS_IN_OCTAVE = setOf(1, 3, 6, 8, 10)
        private const val LAST_KEY_NOTE_NUMBER = 108
        val WHITE_KEYS_COUNT = whiteKeyIndex(LAST_KEY_NOTE_NUMBER + 1)

        /**
         * The white keys left of this note's key: 0 for A0, 2 for C1, 3 for C#1.
         */
        private fun whiteKeyIndex(noteNumber: Int): Int =
            (IMidiNote.FIRST_KEY_NOTE_NUMBER until noteNumber).count { it % 12 !in BLACK_KEYS_IN_OCTAVE }
    }
}
