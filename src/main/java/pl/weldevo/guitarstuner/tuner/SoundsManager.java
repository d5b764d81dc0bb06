/*
 * Produces the audible reference for the tuner, either the instrument's recorded note or a
 * generated tone. It keeps the current mode and target note. Switching into PLAY turns on looping
 * for both sound sources and starts the target. startPlayNote prefers the instrument sample and
 * falls back to the generator, stopping whichever source is not used. Note clicks, pause and
 * resume are routed to the two players.
 */
package pl.weldevo.guitarstuner.tuner;

import pl.weldevo.guitarstuner.audio.SoundGenerator;
import pl.weldevo.guitarstuner.serialized.ConcertPitch;
import pl.weldevo.guitarstuner.serialized.Instrument;
import pl.weldevo.guitarstuner.serialized.Note;
import pl.weldevo.guitarstuner.serialized.Temperament;

public class SoundsManager implements ISoundsManager {

    private TunerManager.TunerMode currentTunerMode;
    private Instrument instrument;
    private Note targetNote;
    private SoundGenerator soundGenerator;
    private InstrumentNotePlayerInterface instrumentNotePlayerInterface;

    public SoundsManager(SoundGenerator soundGenerator, InstrumentNotePlayerInterface instrumentNotePlayerInterface, Instrument instrument) {
        this.instrument = instrument;
        this.soundGenerator = soundGenerator;
        this.instrumentNotePlayerInterface = instrumentNotePlayerInterface;

        // The manager starts in AUTO with the instrument's first note as target, so instrument
        // must not be null.
        currentTunerMode = TunerManager.TunerMode.AUTO;
        targetNote = instrument.getNote(0);
    }

    @Override
    public void setTunerMode(TunerManager.TunerMode tunerMode) {
        if (currentTunerMode != tunerMode) onSetNewTunerMode(tunerMode);
    }

    private void onSetNewTunerMode(TunerManager.TunerMode newTunerMode) {
        // Leaving PLAY silences both sources before the new mode applies; OFF has no case below,
        // so the loop flags keep their previous values.
        if (currentTunerMode == TunerManager.TunerMode.PLAY) stopAll();
        currentTunerMode = newTunerMode;
        switch (currentTunerMode) {
            case AUTO:
                soundGenerator.setLoopMode(false);
                instrumentNotePlayerInterface.setLoopMode(false);
                break;
            case MANUAL:
                soundGenerator.setLoopMode(false);
                instrumentNotePlayerInterface.setLoopMode(false);
                break;
            case PLAY:
                // Both sources loop in PLAY so the target keeps sounding until the mode changes.
                soundGenerator.setLoopMode(true);
                instrumentNotePlayerInterface.setLoopMode(true);
                startPlayNote(targetNote);
                break;
        }
    }

    @Override
    public void onTargetNoteChanged(Note targetNote) {
        this.targetNote = targetNote;
        if (currentTunerMode == TunerManager.TunerMode.PLAY) {
            startPlayNote(targetNote);
        }
    }

    private void startPlayNote(Note targetNote) {
        // The instrument sample is tried first; when it plays, or when there is no note and the
        // sample did not play, the generated tone is stopped.
        if (tryPlayInstrumentNote(targetNote) || (targetNote == null)) {
            soundGenerator.stopPlaying();
        } else {
            final double targetNoteFrequency = targetNote.getShiftedFrequencyInHz();
            // The sample player is stopped so that only the generated tone sounds; a tone already
            // running is retuned instead of being restarted.
            instrumentNotePlayerInterface.stopPlaying();
            if (!soundGenerator.isPlaying()) {
                soundGenerator.startGenerateSound(targetNoteFrequency);
            } else {
                soundGenerator.changeFrequency(targetNoteFrequency);
            }
        }
    }

    private boolean tryPlayInstrumentNote(Note targetNote) {
        int noteIndex = instrument.findNoteIndex(targetNote);
        // A note the instrument does not contain also stops any sample still playing, and the
        // method returns false so the caller falls back to the generator.
        if (noteIndex != Instrument.INVALID_INDEX) {
            return instrumentNotePlayerInterface.playSound(instrument, noteIndex);
        } else {
            instrumentNotePlayerInterface.stopPlaying();
            return false;
        }
    }

    @Override
    public void onInstrumentNoteClick(int noteIndex) {
        // A click on an instrument note plays its sample once in every mode, after both sources
        // are cleared.
        stopAll();
        instrumentNotePlayerInterface.playSound(instrument, noteIndex);
    }

    @Override
    public void onMidiListNoteClick(int midiNoteId) {
        // The target, once it is this note, carries the temperament and concert pitch shifts.
        startPlayNote(targetNote != null && targetNote.getMidiNoteNumber() == midiNoteId ? targetNote : Note.createNoteFromMidiId(midiNoteId));
    }

    private void stopAll() {
        instrumentNotePlayerInterface.stopPlaying();
        soundGenerator.stopPlaying();
    }

    @Override
    public void onResume() {
        // In PLAY, returning to the foreground restarts the target note that onPause silenced.
        if (currentTunerMode == TunerManager.TunerMode.PLAY) {
            startPlayNote(targetNote);
        }
    }

    @Override
    public void onPause() {
        stopAll();
    }

    @Override
    public void onInstrumentChanged(Instrument instrument) {
        this.instrument = instrument;
        instrumentNotePlayerInterface.onInstrumentChanged(instrument);
    }

    @Override
    public void onTemperamentChanged(Temperament temperament) {

    }

    @Override
    public void onConcertPitchChanged(ConcertPitch concertPitch) {

    }
}
