/*
 * Holds the tuner's concert pitch as an A4 note (MIDI 69) whose concert shift in cents is the only
 * state that changes. setShiftInCents and setFrequency write that shift and then tell the optional
 * listener. shiftByHz and shiftByCents round the new shift to two decimals and clamp it through
 * checkIsInRange, and they do not notify. Other notes take the pitch through
 * applyConcertPitchOnNote.
 */
package pl.weldevo.guitarstuner.serialized;

// Represents concert pitch on tuner GUI (the A4 note)
public class ConcertPitch {

    /**
     * Clamp limits for checkIsInRange: a negative shift below the range becomes MIN_CENTS, and any
     * other out-of-range shift becomes MAX_CENTS.
     */
    private static final double MAX_CENTS = 114.18;
    private static final double MIN_CENTS = -122.27;

    private Note baseNote = Note.createNoteFromMidiId(69);

    // listener notified when the concert pitch changes
    private transient DataChangedListener dataChangedListener;

    /**
     * Package-private, so only code in this package creates instances, such as the field
     * initializer in TunerSettings.
     */
    ConcertPitch() {
    }

    public double getShiftInCents() {
        return baseNote.getShiftInCents();
    }

    public void setShiftInCents(double shiftInCents) {
        baseNote.setConcertShiftInCents(shiftInCents);
        notifyChanges();
    }

    /**
     * Copies the base note's total shift onto the note's concert shift. Nothing here sets the base
     * note's temperament shift, so that total is its concert shift, and the note keeps its own
     * temperament shift.
     */
    public void applyConcertPitchOnNote(Note note) {
        note.setConcertShiftInCents(baseNote.getShiftInCents());
    }

    public double getFrequency() {
        return baseNote.getShiftedFrequencyInHz();
    }

    public void setFrequency(double frequencyHz) {
        // Measured from plain A4: the cents from the shifted pitch plus the current shift.
        baseNote.setConcertShiftInCents(baseNote.getShiftInCents(frequencyHz) + baseNote.getShiftInCents());
        notifyChanges();
    }

    private void notifyChanges() {
        if (dataChangedListener != null) {
            dataChangedListener.notifyDataChanged();
        }
    }

    void setDataChangedListener(DataChangedListener dataChangedListener) {
        this.dataChangedListener = dataChangedListener;
    }

    /**
     * The result is measured from plain A4, not from the current shift: starting at 440 Hz,
     * shifting by 2 Hz gives 442 Hz, about 7.85 cents.
     */
    public void shiftByHz(double shiftInHz) {
        final double currFrequencyInHz = baseNote.getShiftedFrequencyInHz();
        double newFrequencyInHz = currFrequencyInHz + shiftInHz;

        // The reset is needed because getShiftInCents(frequency) measures against the shifted
        // frequency, which must be plain A4 here.
        baseNote.setConcertShiftInCents(0);

        // close to 440 Hz the concert shift stays at zero
        if (!(439.9 < newFrequencyInHz && newFrequencyInHz < 440.1)) {
            double newShiftInCents = baseNote.getShiftInCents(newFrequencyInHz);

            newShiftInCents = Math.round(newShiftInCents * 100) / 100d; // round to two decimal places

            checkIsInRange(newShiftInCents);
        }
    }

    /**
     * Adds to the current shift, rounds, then clamps: 110 + 10 gives 120, which is above MAX_CENTS
     * and so becomes 114.18.
     */
    public void shiftByCents(double shiftInCents) {
        double newShiftInCents = baseNote.getShiftInCents() + shiftInCents;
        newShiftInCents = Math.round(newShiftInCents * 100) / 100d; // round to two decimal places
        checkIsInRange(newShiftInCents);
    }

    private void checkIsInRange(double newShiftInCents) {
        if (newShiftInCents >= MIN_CENTS && newShiftInCents <= MAX_CENTS) {
            baseNote.setConcertShiftInCents(newShiftInCents);
        } else if (newShiftInCents < 0) {
            baseNote.setConcertShiftInCents(MIN_CENTS);
        } else {
            baseNote.setConcertShiftInCents(MAX_CENTS);
        }
    }

    /**
     * The difference in Hz between the shifted and unshifted A4, narrowed to float.
     */
    public float getShiftInHz() {
        return (float)(baseNote.getShiftedFrequencyInHz() - baseNote.getBaseFrequencyInHz());
    }

    interface DataChangedListener {
        void notifyDataChanged();
    }
}
