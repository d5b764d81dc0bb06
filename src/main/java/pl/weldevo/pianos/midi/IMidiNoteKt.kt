package pl.weldevo.pianos.midi

/**
 * Each note is converted in order, and an empty list gives an empty result.
 */
fun List<IMidiNote>.migrate(): List<pl.weldevo.pianos.room.midi.MidiNote> =
    ArrayList<pl.weldevo.pianos.room.midi.MidiNote>().apply {
        this@migrate.map { midiNote ->
            midiNote.midiNote().also { newMidiNote ->
                add(newMidiNote)
            }
        }
    }

/**
 * id and top are set afterwards because this constructor takes only four values.
 */
fun IMidiNote.oldMidiNote() = MidiNote(startTime, channel, noteNumber, duration).also {
    it.id = id
    it.top = top
}

fun IMidiNote.midiNote() =
    pl.weldevo.pianos.room.midi.MidiNote(id, startTime, channel, noteNumber, duration, top)
