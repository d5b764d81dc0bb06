/*
 * Coordinates the tuner. It reads the microphone on a background thread, runs pitch detection,
 * passes the results through the analyzer and updates the target note and listeners on the main
 * thread. handlePitch runs on the audio thread and posts only frequency changes larger than 0.1 Hz
 * to refreshData. In AUTO mode a frequency outside the current target's range replaces the target
 * with the detected note. Every target change goes through refreshTargetNote, which applies
 * temperament and concert pitch, notifies the listener and passes the note to the sounds manager.
 * Settings changes arrive through the TunerSettingListener callbacks and are saved.
 */
package pl.weldevo.guitarstuner.tuner;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;

import pl.weldevo.guitarstuner.audio.AudioDispatcher;
import pl.weldevo.guitarstuner.audio.AudioDispatcherFactory;
import pl.weldevo.guitarstuner.audio.AudioEvent;
import pl.weldevo.guitarstuner.pitch.PitchDetectionHandler;
import pl.weldevo.guitarstuner.pitch.PitchDetectionResult;
import pl.weldevo.guitarstuner.pitch.PitchProcessor;
import pl.weldevo.guitarstuner.serialized.ConcertPitch;
import pl.weldevo.guitarstuner.serialized.Instrument;
import pl.weldevo.guitarstuner.serialized.Note;
import pl.weldevo.guitarstuner.serialized.Temperament;

public class TunerManager extends TunerSettingsController implements PitchDetectionHandler, TunerSettingListener, NoteClickedListener {

    private final IPitchResultsAnalyzer pitchResultsAnalyzer;
    private final Handler updateHandler;

    public static final int SAMPLE_RATE = 44100;
    /**
     * With the overlap below, each new window advances 12288 - 8192 = 4096 samples, about 93 ms at
     * 44100 Hz, over a window of about 279 ms.
     */
    public static final int SAMPLES_BUFFER_SIZE = 12 * 1024;
    public static final int BUFFER_OVERLAP = 8 * 1024;
    public static final float YIN_THRESHOLD = 0.2f;

    private Note targetNote;
    /**
     * Last frequency posted to the main thread; it is written from the audio thread.
     */
    private float lastCalculatedFrequency;
    private PitchResultsListener pitchResultsListener;
    private TunerSettingListener tunerSettingListener;
    private ISoundsManager soundsManager;
    private AudioDispatcher audioDispatcher;
    private TunerMode tunerMode;

    public enum TunerMode {
        AUTO,
        MANUAL,
        PLAY,
        OFF
    }

    public TunerManager(Context context, IPitchResultsAnalyzer pitchResultsAnalyzer, ISoundsManager soundsManager) {
        super(context);
        // The base controller reports settings changes to this manager, and the outer listener is
        // kept separately in tunerSettingListener.
        super.setTunerSettingListener(this);
        this.pitchResultsAnalyzer = pitchResultsAnalyzer;
        this.soundsManager = soundsManager;
        this.tunerMode = TunerMode.OFF;
        this.lastCalculatedFrequency = 0;

        updateHandler = new Handler(context.getMainLooper());
        // The first target is MIDI 69, the A above middle C; no listeners are set yet, so only the
        // sounds manager hears of it.
        refreshTargetNote(Note.createNoteFromMidiId(69));
        refreshInstrument();

    }

    private void refreshInstrument() {
        soundsManager.onInstrumentChanged((getTunerSettings().getInstrument()));
        if (tunerSettingListener != null)
            tunerSettingListener.onInstrumentChanged(getTunerSettings().getInstrument());
    }

    public TunerMode getTunerMode() {
        return tunerMode;
    }

    public void setTunerMode(TunerMode tunerMode) {
        if (tunerMode != this.tunerMode) {
            this.tunerMode = tunerMode;
            // The sounds manager switches its own mode before the per-mode setup here; OFF has no
            // setup.
            soundsManager.setTunerMode(tunerMode);

            switch (tunerMode) {
                case AUTO:
                    setUpAutoMode();
                    break;
                case MANUAL:
                    setUpManualMode();
                    break;
                case PLAY:
                    setUpPlayMode();
                    break;
            }
        }
    }

    private void setUpAutoMode() {
        if (pitchResultsListener != null) {
            // Shows the target's frequency immediately; targetNote is always set from the
            // constructor onward.
            pitchResultsListener.onFrequencyChanged((float) targetNote.getShiftedFrequencyInHz());
        }
    }

    private void setUpPlayMode() {
        // In PLAY the microphone is off, so the listener is given the target frequency instead of
        // a measured one.
        stopAudioDispatcher();
        if (pitchResultsListener != null)
            pitchResultsListener.onFrequencyChanged((float) targetNote.getShiftedFrequencyInHz());
    }

    private void setUpManualMode() {
        // MANUAL steps through the instrument's notes, so a target that is not among them is
        // replaced by the first note.
        if (!getTunerSettings().getInstrument().contains(targetNote)) {
            refreshTargetNote(getTunerSettings().getInstrument().getNote(0));
        }
    }

    private int chooseTargetNoteMidiId(int midiNodeNumber) {
        return getNodeMidiIndex(midiNodeNumber);
    }

    public void startAnalyze() throws IllegalStateException {
        // A call while the dispatcher is already running does nothing.
        if (audioDispatcher == null) {
            try {
                // Clearing the analyzer keeps results from an earlier session out of the new one.
                pitchResultsAnalyzer.reset();
                audioDispatcher = startPitchDetection(SAMPLES_BUFFER_SIZE, BUFFER_OVERLAP, SAMPLE_RATE, YIN_THRESHOLD, this);
                // Starting the microphone turns PLAY or OFF into AUTO; only MANUAL is kept.
                if (tunerMode != TunerMode.MANUAL)
                    tunerMode = TunerMode.AUTO;
            } catch (IllegalStateException e) {
                // When microphone setup fails, audioDispatcher stays null, so a later call tries
                // again.
                throw new IllegalStateException("Initialization error AudioRecord from Microphone");
            }
        }
    }

    private AudioDispatcher startPitchDetection(int samplesBufferSize, int bufferOverlap, int sampleRate, float threshold, PitchDetectionHandler pitchDetectionHandler) throws IllegalStateException, IllegalArgumentException {
        final AudioDispatcher dispatcher = AudioDispatcherFactory.fromDefaultMicrophone(sampleRate, samplesBufferSize, bufferOverlap);
        PitchProcessor pitchProcessor = new PitchProcessor(sampleRate, samplesBufferSize, threshold, pitchDetectionHandler);
        dispatcher.addAudioProcessor(pitchProcessor);
        // The dispatcher runs on its own thread, so handlePitch is called off the main thread.
        final Thread audioThread = new Thread(dispatcher, "Audio Dispatcher");
        audioThread.start();
        return dispatcher;
    }

    public void onStop() {
        stopAudioDispatcher();
    }

    private void stopAudioDispatcher() {
        if (audioDispatcher != null) {
            audioDispatcher.stop();
            // Clearing the reference lets startAnalyze create a new dispatcher and makes isWorking
            // false.
            audioDispatcher = null;
        }
    }


    @Override
    public void handlePitch(PitchDetectionResult pitchDetectionResult,
                            AudioEvent audioEvent) {

        pitchResultsAnalyzer.addAndAnalyze(pitchDetectionResult);
        final float calculatedFrequency = pitchResultsAnalyzer.getCalculatedFrequency();


        // Out-of-range frequencies are dropped without updating lastCalculatedFrequency.
        if (Note.isInFrequencyRange(calculatedFrequency)) {
            if (resultsChangedEnoughToNotify(calculatedFrequency)) {
                // Updating before posting means later frames are compared with the posted value:
                // from 110.00, 110.05 is skipped and 110.15 is posted.
                lastCalculatedFrequency = calculatedFrequency;
                updateHandler.post(() -> refreshData(calculatedFrequency));
            }
        }

    }

    private void refreshData(float calculatedFrequency) {
        // The new target is built from the frequency and the current concert pitch, and
        // refreshTargetNote then applies the rest of the settings.
        if (tunerMode == TunerMode.AUTO && isNewTargetNoteDetected(calculatedFrequency))
            refreshTargetNote(Note.createFromFrequencyInHz((calculatedFrequency), getTunerSettings().getConcertPitch()));
        if (pitchResultsListener != null) pitchResultsListener.onFrequencyChanged(calculatedFrequency);
    }

    private boolean isNewTargetNoteDetected(float calculatedFrequency) {
        return (targetNote == null) || !targetNote.containsFrequency(calculatedFrequency);
    }

    public void applyTunerSettings(Note note) {
        // Temperament is applied before concert pitch, both on the given note object.
        getTunerSettings().getTemperament().setTemperamentOnNote(note);
        getTunerSettings().getConcertPitch().applyConcertPitchOnNote(note);
    }

    private boolean resultsChangedEnoughToNotify(float calculatedFrequency) {
        return (Math.abs(calculatedFrequency - lastCalculatedFrequency) > 0.1f);
    }

    public Note getTargetNote() {
        return targetNote;
    }

    private void refreshTargetNote(Note note) {
        targetNote = note;
        // Note must be non-null; settings are applied before any listener reads its frequencies.
        applyTunerSettings(targetNote);
        if (pitchResultsListener != null) {
            pitchResultsListener.onTargetNoteChanged(targetNote.getMinFrequencyInNoteRange(), targetNote.getShiftedFrequencyInHz(),
                    targetNote.getMaxFrequencyInNoteRange(), targetNote.getFullNoteName(getTunerSettings().getNoteNaming()), targetNote);
            // With the microphone off in PLAY, the target frequency is reported as the current
            // one.
            if (tunerMode == TunerMode.PLAY)
                pitchResultsListener.onFrequencyChanged(targetNote.getShiftedFrequencyInHz());

        }
        // The sounds manager is told even when no listener is set.
        soundsManager.onTargetNoteChanged(targetNote);
    }

    public void setPitchResultsListener(PitchResultsListener pitchResultsListener) {
        this.pitchResultsListener = pitchResultsListener;
    }

    boolean isWorking() {
        return (audioDispatcher != null);
    }

    public void stopAnalyze() {
        stopAudioDispatcher();
        tunerMode = TunerMode.OFF;
    }

    public void moveToNextNote() {
        if (tunerMode == TunerMode.MANUAL) {
            moveToInstrumentNote(true);
        } else {
            moveToNextMidiNote();
        }
    }

    private void moveToInstrumentNote(boolean next) {
        final ArrayList<Note> noteArrayList = getTunerSettings().getInstrument().getNoteArrayList();
        int noteIndex = findTargetNoteIndex(noteArrayList);

        if (next) {
            noteIndex++;
            refreshTargetNote(noteArrayList.get(getInstrumentNoteIndex(noteIndex, noteArrayList)));
        } else {
            noteIndex--;
            refreshTargetNote(noteArrayList.get(getInstrumentNoteIndex(noteIndex, noteArrayList)));
        }
    }

    private int findTargetNoteIndex(ArrayList<Note> noteArrayList) {
        int noteIndex = 0;

        final int size = noteArrayList.size();
        // The last note with a matching MIDI number wins; with no match the result is 0, so moving
        // next lands on note 1.
        for (int i = 0; i < size; i++) {
            if (noteArrayList.get(i).getMidiNoteNumber() == getTargetNote().getMidiNoteNumber())
                noteIndex = i;
        }
        return noteIndex;
    }

    private int getInstrumentNoteIndex(int noteIndex, ArrayList<Note> noteArrayList) {
        final int size = noteArrayList.size();
        // Wraps one step past either end: with 6 notes, 6 becomes 0 and -1 becomes 5.
        if (noteIndex >= size) noteIndex = 0;
        else if (noteIndex < 0) noteIndex = size - 1;
        return noteIndex;
    }

    public void moveToPreviousNote() {
        if (tunerMode == TunerMode.MANUAL) {
            moveToInstrumentNote(false);
        } else {
            moveToPreviousMidiNote();
        }
    }

    private void setTargetNoteToInstrumentNote(int noteIndex) {
        Note note = getTunerSettings().getInstrument().getNote(noteIndex);
        // A null result from getNote leaves the target unchanged.
        if (note != null) {
            refreshTargetNote(note);
        }
    }

    public void moveToNextMidiNote() {
        // Steps one semitone, wrapping inside 21..104: 104 + 1 becomes 21.
        refreshTargetNote(Note.createNoteFromMidiId(chooseTargetNoteMidiId(targetNote.getMidiNoteNumber() + 1)));
    }

    public void moveToPreviousMidiNote() {
        refreshTargetNote(Note.createNoteFromMidiId(chooseTargetNoteMidiId(targetNote.getMidiNoteNumber() - 1)));
    }

    @Override
    public void setTunerSettingListener(TunerSettingListener tunerSettingListener) {
        // Stored here rather than passed to the base class, whose listener slot holds this
        // manager.
        this.tunerSettingListener = tunerSettingListener;
    }

    @Override
    public void onInstrumentChanged(Instrument instrument) {
        soundsManager.onInstrumentChanged(instrument);
        if (tunerSettingListener != null)
            tunerSettingListener.onInstrumentChanged(instrument);
        // A new instrument resets the target to its first note before the settings are saved.
        setTargetNoteToInstrumentNote(0);
        saveSettings();
    }

    @Override
    public void onTemperamentChanged(Temperament temperament) {
        if (tunerSettingListener != null)
            tunerSettingListener.onTemperamentChanged(temperament);
        if (targetNote != null) {
            // Refreshing the same note applies the new temperament to it and pushes the result to
            // listeners and sounds.
            refreshTargetNote(targetNote);
        }
        saveSettings();
    }

    @Override
    public void onConcertPitchChanged(ConcertPitch concertPitch) {
        if (tunerSettingListener != null)
            tunerSettingListener.onConcertPitchChanged(concertPitch);
        if (targetNote != null) {
            refreshTargetNote(targetNote);
        }
        saveSettings();
    }

    private void restartAnalyze(float shiftedFrequencyInHz) {
        if (pitchResultsListener != null) {
            // Only reports the frequency to the listener; detection itself is not restarted.
            pitchResultsListener.onFrequencyChanged(shiftedFrequencyInHz);
        }
    }

    public void onStart() {
        // PLAY keeps the microphone off; its tone is resumed by onResume.
        if (tunerMode != TunerMode.OFF && tunerMode != TunerMode.PLAY) startAnalyze();
    }

    public void onResume() {
        // Settings saved meanwhile by SettingsActivity replace the copy loaded before.
        if (reloadSettings()) {
            // After a reload, the listener link, instrument and target are set again so they
            // reflect the new settings; the sounds manager resumes in either case.
            super.setTunerSettingListener(this);
            refreshInstrument();
            refreshTargetNote(targetNote);
        }
        soundsManager.onResume();
    }

    public void onPause() {
        soundsManager.onPause();
    }

    @Override
    public void onInstrumentNoteClick(int noteIndex) {
        // Indices outside the instrument's note list are ignored.
        if (noteIndex < 0 || noteIndex >= getTunerSettings().getInstrument().getNoteArrayList().size())
            return;

        // In AUTO the target stays with detection, but the clicked note still sounds.
        if (getTunerMode() != TunerMode.AUTO) {
            setTargetNoteToInstrumentNote(noteIndex);
        }
        soundsManager.onInstrumentNoteClick(noteIndex);
        restartAnalyze((float) targetNote.getShiftedFrequencyInHz());
    }

    @Override
    public void onMidiListNoteClick(int midiNoteId) {
        if (tunerMode != TunerMode.AUTO) {
            // The target is set before the sounds manager is called, so it finds a target with
            // this MIDI id that already has the settings applied.
            refreshTargetNote(Note.createNoteFromMidiId(midiNoteId));
            soundsManager.onMidiListNoteClick(midiNoteId);
        }
    }

    public boolean isAnalyzing() {
        // Mode-based, unlike isWorking: PLAY counts as analyzing even though the microphone is
        // stopped.
        return tunerMode != TunerMode.OFF;
    }

    public double getShiftInCents() {
        return getTunerSettings().getConcertPitch().getShiftInCents();
    }

    private int getNodeMidiIndex(int midiNodeId) {
        // Keeps MIDI ids inside 21..104 by wrapping: 105 becomes 21 and 20 becomes 104.
        if (midiNodeId > 104) midiNodeId = 21;
        else if (midiNodeId < 21) midiNodeId = 104;
        return midiNodeId;
    }
}
