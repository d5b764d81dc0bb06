/*
 * Describes a mutable MIDI note with start time, channel, note number, duration and a top flag.
 * Notes are ordered by start time and then note number, through both the companion object and each
 * instance acting as a Comparator. Extension functions copy a note into the room MidiNote class or
 * into this package's MidiNote.
 */
package pl.weldevo.pianos.midi

import java.util.Comparator

interface IMidiNote : Comparator<IMidiNote> {

    var id: Int
    var startTime: Int
    var channel: Int
    var noteNumber: Int
    var duration: Int
    var top: Boolean

    companion object : Comparator<IMidiNote> {

        const val FIRST_KEY_NOTE_NUMBER = 21

        // Note number 21 is the first key - 'A'.
        val SCALE = arrayOf("A", "A#", "B", "C", "C#", "D", "D#", "E", "F", "F#", "G", "G#")

        /**
         * Ties on start time fall back to note number: two notes starting at 100 with numbers 60
         * and 64 give -4, so 60 sorts first.
         */
        override fun compare(x: IMidiNote, y: IMidiNote): Int {
            var xx: Int = x.startTime
            var yy: Int = y.startTime
            if (xx == yy) {
                xx = x.noteNumber
                yy = y.noteNumber
            }
            return xx - yy
        }
    }

    fun NoteOff(endtime: Int) {
        // A note started at 480 and ended at 960 gets a duration of 480.
        duration = endtime - startTime
    }

    val endTime: Int

    /** Used for sorting */
    override fun compare(x: IMidiNote, y: IMidiNote): Int {
        // The receiver is ignored, so this orders exactly as the companion comparator does.
        var xx: Int = x.startTime
        var yy: Int = y.startTime
        if (xx == yy) {
            xx = x.noteNumber
            yy = y.noteNumber
        }
        return xx - yy
    }

    public fun clone(): IMidiNote
}

fun List<IMidiNote>.migrate(): List<pl.weldevo.pianos.room.midi.MidiNote> =
    ArrayList<pl.weldevo.pianos.room.midi.MidiNote>().apply {
        // map serves only to add each converted note, so the result keeps the input's order and
        // size.
        this@migrate.map { midiNote ->
            midiNote.midiNote().also { newMidiNote ->
                add(newMidiNote)
            }
        }
    }

fun IMidiNote.oldMidiNote() = MidiNote(startTime, channel, noteNumber, duration).also {
    // id and top are set after construction, because only the other four fields go through the
    // constructor call.
    it.id = id
    it.top = top
}

fun IMidiNote.midiNote() =
    pl.weldevo.pianos.room.midi.MidiNote(id, startTime, channel, noteNumber, duration, top)
