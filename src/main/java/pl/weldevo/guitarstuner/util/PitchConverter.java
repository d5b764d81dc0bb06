package pl.weldevo.guitarstuner.util;

/**
 * Conversions between hertz, MIDI key numbers and cents. MIDI key 69 is A4 at 440 Hz and a
 * semitone is 100 cents, so "midi cents" are fractional MIDI keys (69.25 is A4 plus 25 cents).
 */
public final class PitchConverter {

    private static final double A4_FREQUENCY = 440.0;
    private static final int A4_MIDI_KEY = 69;
    /**
     * Reference of the absolute cent scale: MIDI key 0 (C-1), about 8.18 Hz.
     */
    private static final double ABSOLUTE_CENT_REFERENCE = A4_FREQUENCY * Math.pow(2, -A4_MIDI_KEY / 12.0);

    private PitchConverter() {
    }

    /**
     * Cents above MIDI key 0, e.g. 440 Hz gives 6900. Differences of two values are intervals in
     * cents.
     */
    public static double hertzToAbsoluteCent(double hertzValue) {
        return 1200 * log2(hertzValue / ABSOLUTE_CENT_REFERENCE);
    }

    /**
     * Fractional MIDI key, e.g. 440 Hz gives 69.0 and 452.9 Hz about 69.5.
     */
    public static double hertzToMidiCent(double hertzValue) {
        return A4_MIDI_KEY + 12 * log2(hertzValue / A4_FREQUENCY);
    }

    public static double midiKeyToHertz(int midiKey) {
        return midiCentToHertz(midiKey);
    }

    public static double midiCentToHertz(double midiCent) {
        return A4_FREQUENCY * Math.pow(2, (midiCent - A4_MIDI_KEY) / 12);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
