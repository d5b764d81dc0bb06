package pl.weldevo.pianos.midi

import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class MidiFileTest {

    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

    /** Format 1, 480 pulses per quarter note; the first track sets 100 bpm (600000 µs a quarter). */
    private val knownTempoFile = bytes(
        0x4D, 0x54, 0x68, 0x64, 0, 0, 0, 6, 0, 1, 0, 2, 0x01, 0xE0,
        0x4D, 0x54, 0x72, 0x6B, 0, 0, 0, 11,
        0x00, 0xFF, 0x51, 0x03, 0x09, 0x27, 0xC0, 0x00, 0xFF, 0x2F, 0x00,
        0x4D, 0x54, 0x72, 0x6B, 0, 0, 0, 25,
        0x00, 0x91, 60, 90,             // C4 on, channel 1
        0x83, 0x60, 60, 0,              // 480 later, running status: velocity 0 switches it off
        0x00, 64, 80,                   // E4 on at 480
        0x87, 0x40, 0x81, 64, 64,       // 960 later E4 off
        0x00, 0x91, 67, 70,             // G4 on at 1440, never switched off
        0x83, 0x60, 0xFF, 0x2F, 0x00    // the track ends at 1920
    )

    @Test
    fun readsNotesAndTimingOfAFileWithAKnownTempo() {
        val midiFile = MidiFile(knownTempoFile, "known.mid")

        // 480 pulses per 600 ms
        assertEquals(0.8, midiFile.calculatePulsesPerMs(), 1e-9)
        assertEquals(2, midiFile.tracks.size)
        assertTrue(midiFile.tracks[0].notes.isEmpty())
        val notes = midiFile.tracks[1].notes
        assertEquals(listOf(60, 64, 67), notes.map { it.noteNumber })
        assertEquals(listOf(0, 480, 1440), notes.map { it.startTime })
        assertEquals(listOf(480, 960, 480), notes.map { it.duration })
        assertEquals(listOf(1, 1, 1), notes.map { it.channel })
        assertEquals(1920, midiFile.endTime())
        // 1920 pulses at 0.8 per ms last 2400 ms
        assertEquals(2400, (midiFile.endTime() / midiFile.calculatePulsesPerMs()).toInt())
    }

    @Test
    fun brokenFilesAreRefusedAsIOExceptions() {
        val truncated = knownTempoFile.copyOf(knownTempoFile.size - 8)
        val notAMidiFile = "RIFF....WAVEfmt ".toByteArray()
        for (data in listOf(truncated, notAMidiFile)) {
            try {
                MidiFile(data, "broken.mid")
                fail("read a broken file")
            } catch (e: IOException) {
                assertTrue(e is MidiFileException)
            }
        }
    }
}
