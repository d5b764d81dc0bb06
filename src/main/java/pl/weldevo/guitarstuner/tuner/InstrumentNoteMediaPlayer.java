package pl.weldevo.guitarstuner.tuner;

import android.content.Context;
import android.media.MediaPlayer;

import pl.weldevo.guitarstuner.serialized.Instrument;

/**
 * Each call builds a fresh MediaPlayer for one note sample. Playback starts only in onPrepared,
 * not in playSound.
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
        // Only a player that has reached onPrepared is released here. One still preparing keeps
        // mediaPlayer set, so the check below then skips creating a new one.
        stopPlaying();
        int resourceId = getSoundRawFileId(instrument, index);
        // getIdentifier returns 0 when no raw resource has this name, so 0 means there is no
        // sample for the note.
        if (resourceId > 0 && mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(context, resourceId);
            if (mediaPlayer != null) {
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnCompletionListener(this);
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
        // pass first.
        if (isLoopEnabled) {
            mediaPlayer.start();
        } else {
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
