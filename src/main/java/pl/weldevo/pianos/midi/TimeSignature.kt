package pl.weldevo.pianos.midi

import java.io.Serializable

/**
 * Maintains and calculates time information in a MIDI file.
 */
class TimeSignature(numerator: Int, val denominator: Int, quarter: Int, val tempo: Int) : Serializable {
    val numerator: Int
    val quarter: Int
    /**
     * Length of one measure in pulses, fixed at construction.
     */
    val measure: Int
    fun getMeasure(time: Int): Int {
        // Integer division gives a zero-based measure index. With 4/4 and quarter=480
        // (measure=1920), time 3840 is measure 2.
        return time / measure
    }

    fun getNoteDuration(duration: Int): NoteDuration {
        val whole = quarter * 4
        // Thresholds sit between adjacent note lengths, so near-misses round to the nearest value.
        // With quarter=480 (whole=1920): Whole ≥1680, DottedHalf ≥1200, Half ≥840, DottedQuarter
        // ≥600, Quarter ≥420, DottedEighth ≥300, Eighth ≥180, Triplet ≥150, Sixteenth ≥90,
        // anything shorter is ThirtySecond.
        return if (duration >= whole * 28 / 32) NoteDuration.Whole else if (duration >= whole * 20 / 32) NoteDuration.DottedHalf else if (duration >= whole * 14 / 32) NoteDuration.Half else if (duration >= whole * 10 / 32) NoteDuration.DottedQuarter else if (duration >= whole * 7 / 32) NoteDuration.Quarter else if (duration >= whole * 5 / 32) NoteDuration.DottedEighth else if (duration >= whole * 6 / 64) NoteDuration.Eighth else if (duration >= whole * 5 / 64) NoteDuration.Triplet else if (duration >= whole * 3 / 64) NoteDuration.Sixteenth else NoteDuration.ThirtySecond
    }

    /* Convert a note duration to a time in pulses.  */
    fun durationToTime(dur: NoteDuration?): Int {
        // A null duration maps to 0 pulses.
        return when (dur) {
            NoteDuration.Whole -> quarter * 4
            NoteDuration.DottedHalf -> quarter * 2 + quarter
            NoteDuration.Half -> quarter * 2
            // Halving happens before multiplying, so an odd quarter loses its remainder:
            // quarter=481 gives 240*3=720.
            NoteDuration.DottedQuarter -> quarter / 2 * 3
            NoteDuration.Quarter -> quarter
            // With quarter=480 this gives 120*3=360 pulses.
            NoteDuration.DottedEighth -> quarter / 2 / 2 * 3
            NoteDuration.Eighth -> quarter / 2
            NoteDuration.Triplet -> quarter / 3
            NoteDuration.Sixteenth -> quarter / 4
            NoteDuration.ThirtySecond -> quarter / 8
            else -> 0
        }
    }

    override fun toString(): String {
        return java.lang.String.format("TimeSignature=%1\$s/%2\$s quarter=%3\$s tempo=%4\$s", numerator, denominator, quarter, tempo)
    }

    companion object {
        /* Return the duration of the stem: dotted durations lose their dot.  */
        fun getStemDuration(dur: NoteDuration): NoteDuration {
            // Whole, Half, Quarter, Eighth, Triplet and shorter values are returned unchanged.
            return when (dur) {
                NoteDuration.DottedHalf -> NoteDuration.Half
                NoteDuration.DottedQuarter -> NoteDuration.Quarter
                NoteDuration.DottedEighth -> NoteDuration.Eighth
                else -> dur
            }
        }
    }

    /**
     * Create a TimeSignature.
     * - numerator is the numerator of the time signature (ie. 4 in 4/4 time)
     * - denominator is the denominator of the time signature (ie. 4 in 2/4, 8 in 6/8, etc)
     * - quarter is the number of pulses per quarter note
     * - tempo is the microseconds per quarter note
     */
    init {
        // Runs before the 5→4 mapping, so a numerator of 5 is accepted and then stored as 4.
        if (numerator <= 0 || denominator <= 0 || quarter <= 0) throw MidiFileException("Invalid time signature", 0)

        /* A numerator of 5 is treated as 4 */
        this.numerator = if (numerator == 5) 4 
                         else numerator
        this.quarter = quarter

        // If the bottom of the time signature is < 4 (ie 2 or 1),
        // each beat is counted as two quarter notes.
        measure = if (denominator < 4) {
            // Denominators 1 and 2 both count each beat as a half note: 2/2 with quarter=480 gives
            // 1920. Otherwise denominator/4 is integer division, so 6/8 gives 480/2*6=1440 and 3/4
            // gives 480*3=1440.
            quarter * 2 * this.numerator
        } else {
            // For 4/4 or 3/4 time, the measure length is quarter * (4/denom) * num
            quarter / (denominator / 4) * this.numerator
        }
    }
}
