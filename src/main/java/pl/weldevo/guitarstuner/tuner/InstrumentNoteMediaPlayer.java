package pl.weldevo.guitarstuner.tuner;

import android.content.Context;
import android.media.MediaPlayer;

import pl.weldevo.guitarstuner.serialized.Instrument;

/**
 * Each call builds a fresh MediaPlayer for one note sample. MediaPlayer.create returns it already
 * prepared, so playSound calls onPrepared itself, which starts playback.
 */
public class InstrumentNoteMediaPlayer extends InstrumentNotePlayer
        implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    private MediaPlayer mediaPlayer;
    private boolean isPlaying;

    private MediaPlayer.OnCompletionListener onCompletionListener;

    public InstrumentNoteMediaPlayer(Context context) {
        super(context);
    }

    @Override
    public boolean playSound(Instrument instrument, int index) {
        // Releases the player started by the previous call, so a new one can be created below.
        stopPlaying();
        int resourceId = getSoundRawFileId(instrument, index);
        // getIdentifier returns 0 when no raw resource has this name, so 0 means there is no
        // sample for the note.
        if (resourceId > 0 && mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(context, resourceId);
            if (mediaPlayer != null) {
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnCompletionListener(this);
                onPrepared(mediaPlayer);
                return true;
            }
        }
        return false;
    }

    @Override
    public void stopPlaying() {
        if (isPlaying) {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            isPlaying = false;
        }
    }

    @Override
    public void onPause() {
        //intentionally empty
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(mediaPlayer);
        }
        // Looping restarts the same player from the start. The listener hears about every finished
        // pass first. A note the listener has started meanwhile is not stopped.
        if (isLoopEnabled) {
            mediaPlayer.start();
        } else if (mediaPlayer == this.mediaPlayer) {
            stopPlaying();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        isPlaying = true;
        mediaPlayer.start();
    }

    @Override
    public void onResume() {
        //intentionally empty
    }

    boolean isPlaying() {
        return isPlaying;
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

}
