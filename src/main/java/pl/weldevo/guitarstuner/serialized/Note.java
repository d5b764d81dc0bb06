/*
 * A note is a MIDI number plus two cent offsets, temperament and concert, and their sum is the
 * shift used by every shifted frequency and cents measurement. Factories build notes from a MIDI
 * number, a frequency or a name such as "Eb3". The frequency factories round to the nearest MIDI
 * number. The static isBBNote flag is shared by all notes and picks the flat or sharp tables used
 * by getFullNoteName and the table getters. Conversions between Hz, cents and MIDI numbers go
 * through PitchConverter.
 */
package pl.weldevo.guitarstuner.serialized;

import java.util.Locale;

import pl.weldevo.guitarstuner.util.PitchConverter;

// Represents note frequency in hz and its name
@SuppressWarnings({"WeakerAccess", "unused"})
public class Note {
    public enum NoteNaming {
        AMERICAN {
            @Override
            public String toString() {
                return "American";
            }
        },
        EUROPEAN {
            @Override
            public String toString() {
                return "European";
            }
        },
        SOLMIZATION {
            @Override
            public String toString() {
                return "Solmization";
            }
        }
    }

    // Half a semitone on each side of the shifted frequency sets the note's range for
    // getMin/MaxFrequencyInNoteRange.
    private static final double MAX_FREQUENCY_SHIFT_IN_CENTS = 50d;
    private static final double MIN_FREQUENCY_SHIFT_IN_CENTS = -50d;
    private static final double MAX_DIFF_IN_CENTS_FOR_NOTE_RANGE = 50d;

    // Flat-spelled tables. Each of the six tables is indexed 0..11 with C at 0, so midiNoteNumber
    // % 12 selects an entry.
    private static final String[] americanSoundNamesBB = { "C", "C#", "D", "Eb", "E", "F", "F#", "G", "G#", "A", "Bb", "B"};
    private static final String[] europeanSoundNamesBB = { "C", "C#", "D", "Eb", "E", "F", "F#", "G", "G#", "A", "B", "H"};
    private static final String[] solmizationSoundNamesBB = { "do", "do#", "re", "mib", "mi", "fa", "fa#", "sol", "sol#", "la", "sib", "si"};
    private static final String[] americanSoundNames = { "C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B"};
    private static final String[] europeanSoundNames = { "C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "H"};
    private static final String[] solmizationSoundNames = { "do", "do#", "re", "re#", "mi", "fa", "fa#", "sol", "sol#", "la", "la#", "si"};
    // Static and shared by every note, so changing it renames all notes shown through
    // getFullNoteName at once.
    private static boolean isBBNote = false;

    private final int midiNoteNumber;
    private double temperamentShiftInCents; // temperament shift in cents, for example -8 or -5.5
    private double concertShiftInCents;// concert pitch shift in cents, for example -8 or -5.5

    private Note(int midiNoteNumber) {
        this.midiNoteNumber = midiNoteNumber;
    }

    // hertzToMidiCent yields a fractional MIDI number. The whole part becomes the note and the
    // remainder becomes its temperament shift: 69.3 gives MIDI 69 with 30 cents.
    private Note(double frequencyInHz) {
        double inCents = PitchConverter.hertzToMidiCent(frequencyInHz);
        midiNoteNumber = (int)Math.round(inCents);
        temperamentShiftInCents = (inCents - midiNoteNumber) * 100;
    }

    public static Note createNoteFromMidiId(int midiNoteNumber) {
        // Rejects MIDI numbers outside 21..104, the same bounds isInMidiRange checks.
        if (!isInMidiRange(midiNoteNumber)) {
            throw new IllegalArgumentException(String.format(Locale.US, "midiNoteNumber must be in midi note range (from %d to %d", 21, 104));
        }
        return new Note(midiNoteNumber);
    }

    public static Note createFromFrequencyInHz(double frequencyInHz) {
        if (!isInFrequencyRange(frequencyInHz)) {
            throw new IllegalArgumentException(String.format(Locale.US, "frequencyInHz must be between %f and %f", 26.0f, 12544.0f));
        }
        return new Note(frequencyInHz);
    }

    // Unlike the one-argument factory, this one has no range check. It removes the concert shift
    // before rounding, so the nearest note is chosen in the shifted scale: 69.45 with a +10 cent
    // concert shift becomes 69.35 and rounds to 69. The temperament shift stays 0.
    public static Note createFromFrequencyInHz(double frequencyInHz, ConcertPitch concertPitch) {
        final double concertShiftInCents = concertPitch.getShiftInCents();
        final double inCents = PitchConverter.hertzToMidiCent(frequencyInHz) - concertShiftInCents/100;
        int midiNoteNumber = (int)Math.round(inCents);
        final Note note = new Note(midiNoteNumber);
        // keep the concert pitch shift on the note
        note.setConcertShiftInCents(concertShiftInCents);
        return note;
    }

    public static Note createFromString(String noteName) {
        return parseStringNote(noteName);
    }

    // Removing all non-digits gives the octave and removing digits gives the name: "Eb3" gives
    // octave 3, index 3 and MIDI (3+1)*12+3 = 51. A name without digits throws
    // IllegalArgumentException, and the result is not range-checked.
    @SuppressWarnings("RegExpRedundantEscape")
    private static Note parseStringNote(String noteName) throws IllegalArgumentException {
        // figure out the octave
        int octave;
        final String numberPattern = "[0-9]+";
        String octaveStr = noteName.replaceAll("\\D+","");
        String noteStr = noteName.replaceAll(numberPattern,"");

        try {
            octave = Integer.parseInt(octaveStr);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Error parsing argument:" + noteName);
        }

        // figure out the base note
        int baseNote = getNoteIndex(noteStr);
        int midiNoteNumber = (octave+1) * 12 + baseNote;
        return new Note(midiNoteNumber);
    }

    // return note index from 0 to 11 for C = 0, unknown names give 0.
    // example:
    // E -> 4,
    // Eb -> 3
    private static int getNoteIndex(String baseNoteName) {
        // Matches sharp spellings first, then flat ones, ignoring case. European or solmization
        // names are not matched and fall through to 0.
        for (int i = 0; i < americanSoundNames.length; i++) {
            String americanSoundName = americanSoundNames[i];
            if (americanSoundName.equalsIgnoreCase(baseNoteName)) {
                return i;
            }
        }
        for (int i = 0; i < americanSoundNamesBB.length; i++) {
            String americanSoundName = americanSoundNamesBB[i];
            if (americanSoundName.equalsIgnoreCase(baseNoteName)) {
                return i;
            }
        }
        return 0;
    }

    public static String[] getAmericanSoundNames() {
        if (isBBNote) return americanSoundNamesBB;
        return americanSoundNames;
    }

    public static String[] getEuropeanSoundNames() {
        if (isBBNote) return europeanSoundNamesBB;
        return europeanSoundNames;
    }

    public static String[] getSolmizationSoundNames() {
        if (isBBNote) return solmizationSoundNamesBB;
        return solmizationSoundNames;
    }

    // Returns true only when the flag actually changed, so callers can tell whether displayed
    // names need refreshing.
    public static boolean setIsBBNote(boolean isBBNote) {
        if (isBBNote != Note.isBBNote) {
            Note.isBBNote = isBBNote;
            return true;
        }
        return false;
    }

    public int getMidiNoteNumber() {
        return midiNoteNumber;
    }

    // base frequency for this note, without tuner shift.
    public double getBaseFrequencyInHz() {
        return PitchConverter.midiKeyToHertz(midiNoteNumber);
    }

    // Adds the extra cents on top of the note's own temperament and concert shift before
    // converting back to Hz.
    public double getShiftedFrequencyInHz(double frequencyShiftInCents) {
        return PitchConverter.midiCentToHertz(midiNoteNumber + (frequencyShiftInCents + getShiftInCents())/100);
    }

    // Positive when the frequency is above the note's shifted frequency and negative below, in
    // cents.
    public double getShiftInCents(double frequencyInHz) {
        return PitchConverter.hertzToAbsoluteCent(frequencyInHz)
                - PitchConverter.hertzToAbsoluteCent(getShiftedFrequencyInHz());
    }

    // get temperament and concert pitch shifts
    public double getShiftInCents() {
        return temperamentShiftInCents + concertShiftInCents;
    }

    public void setTemperamentShiftInCents(double shift) {
        temperamentShiftInCents = shift;
    }

    // Always uses the sharp tables, whatever isBBNote says, so the returned names match the keys
    // Temperament looks up.
    public String getBaseNoteName(NoteNaming noteNaming) {
        // For example MIDI 70 gives 70 % 12 = 10, which is "A#".
        final int index = midiNoteNumber % 12;

        switch (noteNaming) {
            case AMERICAN:
                return americanSoundNames[index];
            case EUROPEAN:
                return europeanSoundNames[index];
            case SOLMIZATION:
                return solmizationSoundNames[index];
        }

        return null;
    }

    // Follows isBBNote: MIDI 70 gives "Bb4" in American naming when the flag is set and "A#4" when
    // it is not.
    public String getFullNoteName(NoteNaming noteNaming) {
        final int index = midiNoteNumber % 12;

        switch (noteNaming) {
            case AMERICAN:
                return getAmericanSoundNames()[index] + getOctaveIndex();
            case EUROPEAN:
                return getEuropeanSoundNames()[index] + getOctaveIndex();
            case SOLMIZATION:
                return getSolmizationSoundNames()[index] + getOctaveIndex();
        }

        return null;
    }

    // MIDI 60 gives 60/12 - 1 = 4, so C4.
    public int getOctaveIndex() {
        return (midiNoteNumber / 12) - 1;
    }

    public double getShiftedFrequencyInHz() {
        return PitchConverter.midiCentToHertz(midiNoteNumber + getShiftInCents() / 100);
    }

    public void setConcertShiftInCents(double concertShiftInCents) {
        this.concertShiftInCents = concertShiftInCents;
    }

    public boolean containsFrequency(double currentFrequency) {
        return isInCentsRange(currentFrequency, MAX_DIFF_IN_CENTS_FOR_NOTE_RANGE);
    }

    // The difference is measured against the shifted frequency, so both temperament and concert
    // shifts move the accepted window.
    public boolean isInCentsRange(double currentFrequency, double maxDiffInCentsForNoteRange) {
        double shiftInCents = getShiftInCents(currentFrequency);
        return Math.abs(shiftInCents) <= maxDiffInCentsForNoteRange;
    }

    public double getMinFrequencyInNoteRange() {
        return getShiftedFrequencyInHz(MIN_FREQUENCY_SHIFT_IN_CENTS);
    }

    public double getMaxFrequencyInNoteRange() {
        return getShiftedFrequencyInHz(MAX_FREQUENCY_SHIFT_IN_CENTS);
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "%s, freq: %.1f, midiId: %d", getFullNoteName(NoteNaming.AMERICAN), getShiftedFrequencyInHz(), getMidiNoteNumber());
    }

    public static boolean isInFrequencyRange(double frequency) {
        return 26.0 <= frequency && frequency <= 12544.0;
    }

    public static boolean isInMidiRange(int midiNoteNumber) {
        return midiNoteNumber >= 21 && midiNoteNumber <= 104;
    }
}
