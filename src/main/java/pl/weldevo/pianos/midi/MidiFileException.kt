package pl.weldevo.pianos.midi

import java.io.IOException

/**
 * Malformed MIDI data; offset is where in the data it was found. It is an IOException, so the
 * callers that skip an unreadable song file skip a broken one too.
 */
class MidiFileException(message: String, val offset: Int) : IOException("$message at offset $offset")
