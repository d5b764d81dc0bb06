/*
 * Plays instrument notes from a SoundPool that is built for each instrument, and pitch-shifts
 * every sample by the ratio of the note's tuned frequency to its base frequency. Nothing plays
 * until every sample of the current pool reports loaded and a TunerManager has been set. A Handler
 * emulates looping: it replays the note after SOUND_LENGTH and calls the completion listener with
 * a null player. onPause releases the pool and onResume rebuilds it for the last instrument.
 */
package pl.weldevo.guitarstuner.tuner;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;

import pl.weldevo.guitarstuner.serialized.Instrument;
import pl.weldevo.guitarstuner.serialized.Note;

public class InstrumentNoteSoundPoolPlayer extends InstrumentNotePlayer {

    private SoundPool soundPool;
    private int[] soundsIds;
    private int streamId;
    private Runnable loopRunnable;

    private MediaPlayer.OnCompletionListener onCompletionListener;

    private Handler handler;
    private int noteIndex;
    private long lastPlayedEachNote;

    private int loadedSounds;
    private boolean soundsLoaded;

    private TunerManager tunerManager;

    public InstrumentNoteSoundPoolPlayer(Context context) {
        super(context);
    }

    /**
     * Must be called before playSound can succeed. The manager applies the current settings to
     * each note before its frequencies are read.
     */
    public void setTunerSettings(TunerManager tunerSettingsManager) {
        this.tunerManager = tunerSettingsManager;
    }

    @Override
    public boolean playSound(Instrument instrument, int stringNumber) {
        // Ends the current stream and cancels any pending loop replay before a new note starts.
        stopPlaying();
        noteIndex = stringNumber;
        if (soundPool != null && soundsLoaded && tunerManager != null) {

            Note note = instrument.getNote(stringNumber);
            tunerManager.applyTunerSettings(note);

            // SoundPool playback rate is the tuned-to-base ratio. For example, 440 Hz shifted to
            // 442 Hz gives about 1.0045. SoundPool accepts rates only from 0.5 to 2.0.
            float pitchRate = (float) (note.getShiftedFrequencyInHz() / note.getBaseFrequencyInHz());
            // soundsIds is indexed by note index, so the pool must have been built for this same
            // instrument.
            streamId = soundPool.play(soundsIds[stringNumber], 1, 1, 0, 0, pitchRate);

            if (isLoopEnabled) startLoopHandler();
            return true;
        }

        return false;
    }

    /**
     * Posts a single replay after SOUND_LENGTH ms. The replay goes through playSound, which calls
     * this method again, so the loop advances one post at a time.
     */
    protected void startLoopHandler() {
        stopLoopHandler();
        handler = new Handler();

        loopRunnable = () -> {
            // lastPlayedEachNote starts at 0, so the first replay always passes the time check.
            // After that, a replay is skipped if less than SOUND_LENGTH has passed since the last
            // one.
            if (isLoopEnabled && System.currentTimeMillis() - lastPlayedEachNote >= ISoundsManager.SOUND_LENGTH) {
                lastPlayedEachNote = System.currentTimeMillis();
                if (onCompletionListener != null) {
                    // No MediaPlayer exists here, so listeners must accept null.
                    onCompletionListener.onCompletion(null);
                }
                playSoundLoop();
            }
        };
        handler.postDelayed(loopRunnable, ISoundsManager.SOUND_LENGTH);
    }

    private void stopLoopHandler() {
        if (handler != null) handler.removeCallbacks(loopRunnable);
    }

    private void playSoundLoop() {
        // Replays using the instrument stored by onInstrumentChanged, not the one passed to the
        // first playSound call.
        playSound(instrument, noteIndex);
    }

    @Override
    public void stopPlaying() {
        stopLoopHandler();
        if (soundPool != null) soundPool.pause(streamId);
    }

    @Override
    public void onInstrumentChanged(Instrument instrument) {
        super.onInstrumentChanged(instrument);
        reloadSounds(instrument);
    }

    @Override
    public void onResume() {
        // There is nothing to rebuild until an instrument has been set.
        if (instrument != null) {
            reloadSounds(instrument);
        }
    }

    @Override
    public void onPause() {
        unloadSounds();
    }

    /**
     * Replaces the whole pool and resets the load count, so playSound refuses until the new
     * samples are in.
     */
    private void reloadSounds(Instrument instrument) {
        unloadSounds();
        int count = instrument.getNoteArrayList().size();
        soundsIds = new int[count];
        // The new pool counts its own loads; until they are all in, nothing is played.
        loadedSounds = 0;
        soundsLoaded = false;
        // Allows up to 10 simultaneous streams on the music audio stream.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        for (int i = 0; i < count; i++) {
            int resourceId = getSoundRawFileId(instrument, i);
            soundsIds[i] = soundPool.load(context, resourceId, 1);
            // The listener is set again on each pass, but every copy counts loads of any sample in
            // this pool. After count callbacks, soundsLoaded turns true. The load status is not
            // inspected.
            soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> {
                loadedSounds++;
                if (loadedSounds >= count) {
                    soundsLoaded = true;
                }
            });
        }
    }

    private void unloadSounds() {
        // After this runs, soundPool is null, so playSound returns false until the pool is
        // rebuilt.
        if (soundPool != null && soundsIds != null) { //release sound buffer

            for (int soundId : soundsIds) {
                soundPool.unload(soundId);
            }
            soundPool.release();
            soundPool = null;
            soundsIds = null;
        }
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

}
