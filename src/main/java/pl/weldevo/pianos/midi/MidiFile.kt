/*
 * Parses a Standard MIDI File from a byte array in its constructor. The header chunk sets the time
 * division, then readTrack walks each MTrk chunk's events through the shared read cursor offset
 * and pairs note-ons with their note-offs into MidiNotes. The earliest tempo meta event by track
 * time, across all tracks, is kept in tempo and tempoTime. calculatePulsesPerMs turns that tempo
 * and the division into pulses per millisecond. Every read goes through readByte or skip, so data
 * that ends early throws MidiFileException with the offset.
 */
package pl.weldevo.pianos.midi

/**
 * A Standard MIDI File (format 0, 1 or 2) read from its bytes: each track with its notes (start time
 * and duration in pulses, channel, note number). Notes that are never switched off end with their
 * track. Timing comes from the header's division and the file's first tempo (120 bpm when it gives
 * none); later tempo changes are not followed.
 */
class MidiFile(data: ByteArray, private val name: String) {

    class Track(val notes: List<MidiNote>)

    /**
     * One entry per track the header counts, in file order, each with its notes sorted.
     */
    val tracks: List<Track>

    /** Pulses per quarter note, or 0 when the division is given in SMPTE frames. */
    private val quarterNote: Int

    /** Pulses per second of an SMPTE division. */
    private val smptePulsesPerSecond: Int

    /** Microseconds per quarter note. */
    private var tempo = DEFAULT_TEMPO
    /**
     * Track time, in pulses, of the tempo held in tempo. It is Int.MAX_VALUE until one is found,
     * so the first tempo event is taken at any time, and a later one only if it comes earlier in
     * its track.
     */
    private var tempoTime = Int.MAX_VALUE

    private val bytes = data
    /**
     * Read cursor shared by every read helper. readTrack also moves it to the end of each chunk.
     */
    private var offset = 0

    init {
        if (readAscii(4) != "MThd") throw MidiFileException("$name: no MThd header", 0)
        // headerEnd allows a header longer than the six bytes read here: offset is set to it once
        // the division is read, so any extra header bytes are skipped.
        val headerLength = readInt(4)
        val headerEnd = offset + headerLength
        readInt(2) // format: the tracks are read alike in all three
        val tracksCount = readInt(2)
        val division = readInt(2)
        // High bit set means SMPTE timing. The top byte is a negative frame rate as a signed byte,
        // and the low byte is ticks per frame. For example, 0xE728 gives -(-25) * 40 = 1000 pulses
        // per second.
        if (division and 0x8000 != 0) {
            quarterNote = 0
            smptePulsesPerSecond = -(division shr 8).toByte() * (division and 0xff)
        } else {
            quarterNote = division
            smptePulsesPerSecond = 0
        }
        // A division of 0, or an SMPTE product that is not positive, would make
        // calculatePulsesPerMs return 0 or less. Offset 12 is where the division field starts.
        if (quarterNote == 0 && smptePulsesPerSecond <= 0) {
            throw MidiFileException("$name: invalid time division $division", 12)
        }
        offset = headerEnd
        // Tracks are read in order, each starting where the previous chunk ended.
        tracks = (0 until tracksCount).map { readTrack() }
    }

    /** The end of the last note, in pulses. */
    fun endTime(): Int = tracks.flatMap { it.notes }.maxOfOrNull { it.endTime } ?: 0

    /**
     * With a quarter-note division the result is pulses per quarter times 1000 over microseconds
     * per quarter: 480 at the default 500000 gives 0.96 pulses per ms. SMPTE divisions do not use
     * the tempo.
     */
    fun calculatePulsesPerMs(): Double = if (quarterNote > 0) {
        quarterNote * 1000.0 / tempo
    } else {
        smptePulsesPerSecond / 1000.0
    }

    /**
     * Reads one MTrk chunk starting at offset. Delta times are added into time, events are decoded
     * with running status, and a note-on with non-zero velocity opens a MidiNote. That note is
     * held in sounding under channel * 128 + note number until a note-off or another note-on of
     * the same key ends it.
     */
    private fun readTrack(): Track {
        if (readAscii(4) != "MTrk") throw MidiFileException("$name: no MTrk chunk", offset - 4)
        val length = readInt(4)
        val end = offset + length
        // The declared length must fit in the data before any event is read.
        if (end > bytes.size) throw MidiFileException("$name: track runs past the end", offset)
        val notes = ArrayList<MidiNote>()
        val sounding = HashMap<Int, MidiNote>()
        var time = 0
        // Holds 0 until a channel status is seen. Only statuses below 0xF0 set it; system and meta
        // events leave it unchanged.
        var runningStatus = 0
        while (offset < end) {
            time += readVarLen()
            val first = readByte()
            val status: Int
            val data1: Int
            if (first >= 0x80) {
                status = first
                // System and meta statuses read no first data byte here; their own branches read
                // what follows.
                data1 = if (status < 0xF0) readByte() else 0
                if (status < 0xF0) runningStatus = status
            } else {
                if (runningStatus == 0) throw MidiFileException("$name: data byte without a status", offset - 1)
                status = runningStatus
                data1 = first
            }
            val channel = status and 0x0F
            when (status and 0xF0) {
                NOTE_OFF -> {
                    readByte()
                    endNote(sounding, channel, data1, time)
                }
                NOTE_ON -> {
                    val velocity = readByte()
                    // A note-on for a key that is already sounding ends the earlier note first.
                    // Velocity 0 then acts as a note-off, because no new note is opened.
                    endNote(sounding, channel, data1, time)
                    if (velocity > 0) {
                        // Created with duration 0 and added to notes at once. endNote later passes
                        // this same object to NoteOff with the time it ends.
                        val note = MidiNote(time, channel, data1, 0)
                        sounding[channel * 128 + data1] = note
                        notes.add(note)
                    }
                }
                // These messages carry a second data byte, which is skipped. Program change and
                // channel pressure have only the one already read.
                KEY_PRESSURE, CONTROL_CHANGE, PITCH_BEND -> readByte()
                PROGRAM_CHANGE, CHANNEL_PRESSURE -> Unit
                else -> when (status) {
                    META_EVENT -> {
                        val type = readByte()
                        val dataLength = readVarLen()
                        // Only a three-byte tempo earlier than any kept so far is stored; any
                        // other meta data is skipped.
                        if (type == META_TEMPO && dataLength == 3 && time < tempoTime) {
                            tempo = readInt(3)
                            tempoTime = time
                        } else {
                            skip(dataLength)
                        }
                        // End of track stops the loop, even if the chunk declares more bytes.
                        if (type == META_END_OF_TRACK) break
                    }
                    SYSEX, SYSEX_ESCAPE -> skip(readVarLen())
                    else -> throw MidiFileException("$name: unknown event ${status.toString(16)}", offset - 1)
                }
            }
        }
        // Notes still sounding when the loop ends are closed at the time of the last event read.
        sounding.values.forEach { it.NoteOff(time) }
        // Jumping to the declared end keeps the next chunk aligned after an early end-of-track
        // break.
        offset = end
        return Track(notes.sortedWith(IMidiNote))
    }

    /**
     * Does nothing when no note of that channel and number is sounding, so a stray note-off is
     * ignored.
     */
    private fun endNote(sounding: HashMap<Int, MidiNote>, channel: Int, noteNumber: Int, time: Int) {
        sounding.remove(channel * 128 + noteNumber)?.NoteOff(time)
    }

    private fun readByte(): Int {
        if (offset >= bytes.size) throw MidiFileException("$name: unexpected end of data", offset)
        // Masked to 0..255, since Kotlin bytes are signed.
        return bytes[offset++].toInt() and 0xFF
    }

    private fun readInt(count: Int): Int {
        var value = 0
        // Big-endian: with count 2, bytes 0x01 0xE0 give 480.
        repeat(count) { value = (value shl 8) or readByte() }
        return value
    }

    /**
     * Seven bits per byte, most significant first; a set high bit means more bytes follow. For
     * example, 0x81 0x00 gives 128. At most four bytes are allowed.
     */
    private fun readVarLen(): Int {
        var value = 0
        repeat(4) {
            val b = readByte()
            value = (value shl 7) or (b and 0x7F)
            if (b and 0x80 == 0) return value
        }
        throw MidiFileException("$name: variable-length number longer than 4 bytes", offset)
    }

    private fun readAscii(count: Int): String = String(CharArray(count) { readByte().toChar() })

    private fun skip(count: Int) {
        // Checks the whole span before moving, so a length that runs past the data throws instead
        // of leaving offset beyond it.
        if (offset + count > bytes.size) throw MidiFileException("$name: unexpected end of data", offset)
        offset += count
    }

    companion object {
        /** 500000 µs per quarter note is 120 beats per minute. */
        private const val DEFAULT_TEMPO = 500000
        /**
         * Status high nibbles of channel messages, compared after masking with 0xF0.
         */
        private const val NOTE_OFF = 0x80
        private const val NOTE_ON = 0x90
        private const val KEY_PRESSURE = 0xA0
        private const val CONTROL_CHANGE = 0xB0
        private const val PROGRAM_CHANGE = 0xC0
        private const val CHANNEL_PRESSURE = 0xD0
        private const val PITCH_BEND = 0xE0
        /**
         * Whole status bytes of system events, compared unmasked.
         */
        private const val SYSEX = 0xF0
        private const val SYSEX_ESCAPE = 0xF7
        private const val META_EVENT = 0xFF
        /**
         * Meta event types, read as the byte after 0xFF.
         */
        private const val META_TEMPO = 0x51
        private const val META_END_OF_TRACK = 0x2F
    }
}
