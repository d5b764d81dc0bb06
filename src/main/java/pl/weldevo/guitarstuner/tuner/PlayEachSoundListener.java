/*
 * Callback telling which instrument note, by index and value, was just played.
 */
package pl.weldevo.guitarstuner.tuner;

import pl.weldevo.guitarstuner.serialized.Note;

public interface PlayEachSoundListener {


    public void onNotePlayed(int noteIndex, Note note);
}
