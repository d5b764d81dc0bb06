/*
 * Callback contract for player events: reset, lesson note shown, next note played, and min/max
 * note number refreshed.
 */
package pl.weldevo.pianos.player

import pl.weldevo.pianos.midi.IMidiNote

interface MidiPlayerListener {
    fun onPlayerReset()
    fun showLessonsMidiNote(midiNote: IMidiNote)
    fun onNextMidiNotePlayed(midiNote: IMidiNote)
    fun maxMinMidiNotesRefreshed(minMidiNo: Int, maxMidiNo: Int)
}
