/*
 * Callback for tuner output: the latest measured frequency, and the target note with its frequency
 * band, centre and display name.
 */
package pl.weldevo.guitarstuner.tuner;

import pl.weldevo.guitarstuner.serialized.Note;

public interface PitchResultsListener {
    void onFrequencyChanged(final double frequency);

    void onTargetNoteChanged(final double minFrequency, final double center, final double maxFrequency,
                             final String noteName, final Note note);
}
