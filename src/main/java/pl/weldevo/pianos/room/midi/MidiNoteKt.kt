/*
 * Derives a note's scale name, octave index and their joined label from its number; note 21 gives
 * scale index 0 and octave 0.
 */
@file:JvmName("MidiNoteKt")

package pl.weldevo.pianos.room.midi

import java.util.Locale

import pl.weldevo.pianos.midi.IMidiNote

val MidiNote.noteScale: String
    get() {
        val index = (noteNumber + 3) % 12
        return IMidiNote.SCALE[index]
    }

val MidiNote.octaveIndex: Int
    get() {
        return noteNumber / 12 - 1
    }

val MidiNote.name: String
    get() = String.format(Locale.US, "%s%d", noteScale, octaveIndex)
