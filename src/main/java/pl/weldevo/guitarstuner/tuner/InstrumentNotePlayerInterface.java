/*
 * Common contract for the note-playing backends: start or stop one instrument note, loop it,
 * report finished passes, and follow pause, resume and instrument changes.
 */
package pl.weldevo.guitarstuner.tuner;

import android.media.MediaPlayer;

import pl.weldevo.guitarstuner.serialized.Instrument;

public interface InstrumentNotePlayerInterface {
    void onPause();

    boolean playSound(Instrument instrument, int stringNumber);

    void onResume();

    void setLoopMode(boolean enabled);

    void setOnCompletionListener(MediaPlayer.OnCompletionListener listener);

    void stopPlaying();

    void onInstrumentChanged(Instrument instrument);
}
