package pl.weldevo.pianos.midi

import io.realm.RealmObject

/**
 * One note of a song as Realm stores it: start and duration in pulses (ms for recorded notes). Its
 * fields are those named in MidiNoteFields.
 */
open class MidiNote(
    override var startTime: Int = 0,
    channel: Int = 0,
    override var noteNumber: Int = 0,
    override var duration: Int = 0
) : RealmObject(), IMidiNote {

    override var id: Int = 0
    override var channel: Int = channel
    override var top: Boolean = false

    override val endTime: Int
        get() = startTime + duration

    override fun clone(): IMidiNote = MidiNote(startTime, channel, noteNumber, duration).also {
        it.id = id
        it.top = top
    }
}
