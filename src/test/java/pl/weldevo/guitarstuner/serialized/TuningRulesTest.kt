/*
 * Checks concert pitch and temperament rules on notes built against the default tuner settings.
 * Note's flat naming is global state, so the After hook sets it back to sharp names after each
 * test.
 */
package pl.weldevo.guitarstuner.serialized

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.math.pow

class TuningRulesTest {

    /**
     * Each test gets its concert pitch from freshly created default settings, starting at 440 Hz.
     */
    private fun concertPitch() = TunerSettings.createDefaultTunerSettings(
        Temperament.createDefaultTemperaments(), Instrument.createDefaultInstruments()).concertPitch

    @After
    fun sharpNames() {
        Note.setIsBBNote(false)
    }

    @Test
    fun concertPitchMovesEveryNoteAndPicksNotesAgainstTheShiftedTuning() {
        val concertPitch = concertPitch()
        assertEquals(70, Note.createFromFrequencyInHz(453.6, concertPitch).midiNoteNumber)
        concertPitch.shiftByHz(2.0)
        // 2 Hz over 440 is 1200 * log2(442 / 440), about 7.85 cents.
        assertEquals(442.0, concertPitch.frequency, 0.01)
        assertEquals(7.85, concertPitch.shiftInCents, 0.0)
        // 453.6 Hz is 52.6 cents above 440 Hz but only 44.8 above 442 Hz.
        assertEquals(69, Note.createFromFrequencyInHz(453.6, concertPitch).midiNoteNumber)
        val e2 = Note.createFromString("E2")
        concertPitch.applyConcertPitchOnNote(e2)
        // The concert pitch scales each note by 442 / 440.
        assertEquals(82.407 * 442 / 440, e2.shiftedFrequencyInHz, 0.01)

        // Back within 0.1 Hz of 440 the shift is exactly none.
        concertPitch.shiftByHz(-1.95)
        assertEquals(0.0, concertPitch.shiftInCents, 0.0)

        // A frequency set over an earlier shift is still measured from 440 Hz.
        concertPitch.frequency = 445.0
        concertPitch.frequency = 442.0
        assertEquals(442.0, concertPitch.frequency, 1e-9)
    }

    @Test
    fun temperamentShiftsPitchClassesByTheirSharpNamesOnTopOfTheConcertPitch() {
        val temperament = Temperament.createTemperament("""{ "name": "Test", "shifts": { "C": 1.0, "C#": 2.0,
            "D": 3.0, "D#": 4.0, "E": 5.0, "F": 6.0, "F#": 7.0, "G": 8.0, "G#": 9.0, "A": 0.0, "A#": -5.0, "B": 11.0 } }""")
        val concertPitch = concertPitch()
        // The concert pitch adds 10 cents on top of each temperament shift.
        concertPitch.shiftByCents(10.0)
        // A flat-named instrument still finds Bb under "A#".
        Note.setIsBBNote(true)
        val bb3 = Note.createFromString("Bb3")
        temperament.setTemperamentOnNote(bb3)
        concertPitch.applyConcertPitchOnNote(bb3)
        assertEquals("Bb3", bb3.getFullNoteName(Note.NoteNaming.AMERICAN))
        // A# has -5 cents, and adding 10 from the concert pitch gives 5.
        assertEquals(5.0, bb3.shiftInCents, 1e-9)
        assertEquals(233.082 * 2.0.pow(5.0 / 1200), bb3.shiftedFrequencyInHz, 0.001)
        // The note's range reaches down 50 cents below its shifted frequency.
        assertEquals(bb3.shiftedFrequencyInHz * 2.0.pow(-50.0 / 1200), bb3.minFrequencyInNoteRange, 1e-9)
    }

    @Test
    fun concertPitchIsClampedInCentsBothWays() {
        val concertPitch = concertPitch()
        repeat(120) { concertPitch.shiftByCents(1.0) }
        // 114.18 cents above 440 Hz is about 470 Hz. It is the upper clamp, so further shifts in
        // cents or Hz leave it there.
        assertEquals(114.18, concertPitch.shiftInCents, 0.0)
        concertPitch.shiftByHz(1.0)
        assertEquals(114.18, concertPitch.shiftInCents, 0.0)
        concertPitch.shiftByHz(-100.0)
        // -122.27 cents is about 410 Hz, the lower clamp.
        assertEquals(-122.27, concertPitch.shiftInCents, 0.0)
        assertEquals(440 * 2.0.pow(-122.27 / 1200), concertPitch.frequency, 1e-9)
        concertPitch.shiftByCents(-0.5)
        assertEquals(-122.27, concertPitch.shiftInCents, 0.0)
    }
}
