/*
 * Receives tuner-setting changes, note clicks and pause or resume events for sound playback. It
 * joins both listener contracts and adds callbacks for setting changes and tuner mode.
 */
package pl.weldevo.guitarstuner.tuner;

import pl.weldevo.guitarstuner.serialized.ConcertPitch;
import pl.weldevo.guitarstuner.serialized.Instrument;
import pl.weldevo.guitarstuner.serialized.Note;
import pl.weldevo.guitarstuner.serialized.Temperament;

public interface ISoundsManager extends TunerSettingListener, NoteClickedListener {

    /**
     * Length of one note sample in milliseconds. The sound-pool player waits this long before it
     * replays a looped note.
     */
    int SOUND_LENGTH = 3000;

    void onConcertPitchChanged(ConcertPitch concertPitch);

    void onInstrumentChanged(Instrument instrument);

    void onInstrumentNoteClick(int index);

    void onMidiListNoteClick(int index);

    void onPause();

    void onResume();

    void onTargetNoteChanged(Note note);

    void onTemperamentChanged(Temperament temperament);

    void setTunerMode(TunerManager.TunerMode mode);
}
