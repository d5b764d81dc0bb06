/*
 * Plays an instrument's notes one after another in an endless cycle, each note twice, and uses the
 * note player's completion events to step forward. startStop switches the cycle on and off. Each
 * completion reaches onCompletion, which advances through playNextEachNote or, when it comes too
 * soon, reposts itself on a main-thread handler. playsIndex is the shared counter that maps plays
 * to note indices. instrument must be set through onInstrumentChanged before any note plays, and
 * each played note is reported to the optional PlayEachSoundListener.
 */
package pl.weldevo.guitarstuner.tuner;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import pl.weldevo.guitarstuner.serialized.ConcertPitch;
import pl.weldevo.guitarstuner.serialized.Instrument;
import pl.weldevo.guitarstuner.serialized.Note;
import pl.weldevo.guitarstuner.serialized.Temperament;

public class PlayEachSoundManager implements ISoundsManager, MediaPlayer.OnCompletionListener {

    /**
     * Number of consecutive plays each note gets before the cycle moves to the next note.
     */
    private static final int REPEATS_COUNT = 2;
    private final InstrumentNotePlayerInterface instrumentNotePlayer;
    private boolean isPlayingEachNote;
    /**
     * Counts plays across the cycle; dividing it by REPEATS_COUNT gives the note position.
     */
    private int playsIndex;
    private long lastPlayedEachNote;
    private Instrument instrument;
    private PlayEachSoundListener playEachSoundListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PlayEachSoundManager(InstrumentNotePlayerInterface instrumentNotePlayer, PlayEachSoundListener playEachSoundListener) {
        this.instrumentNotePlayer = instrumentNotePlayer;
        this.playEachSoundListener = playEachSoundListener;

        // Registering here lets each finished sound drive the cycle through onCompletion.
        instrumentNotePlayer.setOnCompletionListener(this);
    }

    @Override
    public void onInstrumentChanged(Instrument instrument) {
        this.instrument = instrument;
        instrumentNotePlayer.onInstrumentChanged(instrument);
    }

    @Override
    public void onTemperamentChanged(Temperament temperament) {

    }

    @Override
    public void onConcertPitchChanged(ConcertPitch concertPitch) {

    }

    @Override
    public void onTargetNoteChanged(Note targetNote) {

    }

    @Override
    public void setTunerMode(TunerManager.TunerMode tunerMode) {

    }

    /**
     * @return new isPlayingEachNote state
     */
    public boolean startStop() {
        if (isPlayingEachNote) {
            stop();
        } else {
            start();
        }
        return this.isPlayingEachNote;
    }

    private void stop() {
        isPlayingEachNote = false;
        instrumentNotePlayer.stopPlaying();
    }

    private void start() {
        // A completion put off by an earlier cycle must not advance this one.
        handler.removeCallbacksAndMessages(null);
        isPlayingEachNote = true;
        playNextEachNote();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Completions that arrive after stop or onPause, including delayed reposts, fall through
        // here and do nothing.
        if (isPlayingEachNote) {
            // The cycle advances at most once per 3000 ms; an earlier completion is handled again
            // once the 3000 ms have passed. lastPlayedEachNote starts at 0, so the first
            // completion always passes.
            final long sinceLastPlayedMs = System.currentTimeMillis() - lastPlayedEachNote;
            if (sinceLastPlayedMs >= SOUND_LENGTH) {
                lastPlayedEachNote = System.currentTimeMillis();
                playNextEachNote();
            } else {
                handler.postDelayed(() -> onCompletion(mp), SOUND_LENGTH - sinceLastPlayedMs);
            }
        }
    }

    private void playNextEachNote() {
        // With 4 notes, playsIndex 0 and 1 give note 0, 2 and 3 give note 1, and 8 wraps back to
        // note 0; an empty note list makes the modulo divide by zero.
        final int currentNoteIndex = (playsIndex / REPEATS_COUNT) % instrument.getNoteArrayList().size();
        playSingleNote(currentNoteIndex);
        playsIndex++;
    }

    @Override
    public void onInstrumentNoteClick(int noteIndex) {
        if (isPlayingEachNote) {
            // A click on note 3 sets playsIndex to 6, so note 3 plays now and again at playsIndex
            // 7, and the cycle then goes on to note 4.
            playsIndex = noteIndex * REPEATS_COUNT;
            playNextEachNote();
        } else {
            playSingleNote(noteIndex);
        }
    }

    @Override
    public void onMidiListNoteClick(int midiNoteId) {

    }

    private void playSingleNote(int currentNoteIndex) {
        instrumentNotePlayer.playSound(instrument, currentNoteIndex);
        if (playEachSoundListener != null) {
            playEachSoundListener.onNotePlayed(currentNoteIndex, instrument.getNoteArrayList().get(currentNoteIndex));
        }
    }

    @Override
    public void onResume() {
        // onPause clears the flag, so after a pause this branch is skipped and only the player is
        // resumed.
        if (isPlayingEachNote) {
            resumePlay();
        } else
            instrumentNotePlayer.onResume();

    }

    private void resumePlay() {
        playNextEachNote();
    }

    @Override
    public void onPause() {
        instrumentNotePlayer.onPause();
        isPlayingEachNote = false;
    }

    public void setPlayEachSoundListener(PlayEachSoundListener playEachSoundListener) {
        this.playEachSoundListener = playEachSoundListener;
    }

    public void stopPlaying() {
        if (isPlayingEachNote) stop();
    }
}
