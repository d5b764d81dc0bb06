package pl.weldevo.pianos.midi

/**
 * Note lengths, from the shortest to the longest, that TimeSignature rounds durations to.
 */
enum class NoteDuration {
    ThirtySecond, Sixteenth, Triplet, Eighth, DottedEighth, Quarter, DottedQuarter, Half, DottedHalf, Whole
}
