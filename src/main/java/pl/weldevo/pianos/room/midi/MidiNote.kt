/*
 * Holds one MIDI note as a row of the midi_notes table, with its start time, channel, note number
 * and duration, and implements IMidiNote. The end time is derived from start time and duration
 * when the note is built.
 */
package pl.weldevo.pianos.room.midi

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import pl.weldevo.pianos.midi.IMidiNote

@Entity(tableName = "midi_notes")
data class MidiNote(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    override var id: Int = 0,

    @ColumnInfo(name = "start")
    override var startTime: Int = 0,

    @ColumnInfo(name = "channel")
    override var channel: Int = 0,

    @ColumnInfo(name = "note_number")
    override var noteNumber: Int = 21,

    @ColumnInfo(name = "duration")
    override var duration: Int = 0,

    @Transient
    override var top: Boolean = false
) : IMidiNote {

    /**
     * A body property that is not in the constructor, so it is worked out at construction and
     * again in every copy: start 100 with duration 50 gives 150.
     */
    @Transient
    override val endTime: Int = startTime + duration

    /**
     * The data class copy() copies the constructor properties, including top, into a new note.
     */
    override fun clone(): IMidiNote = copy()
}
