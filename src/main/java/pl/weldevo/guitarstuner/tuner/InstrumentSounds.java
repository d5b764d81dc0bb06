package pl.weldevo.guitarstuner.tuner;

import android.content.Context;
import android.media.MediaPlayer;

import pl.weldevo.guitarstuner.serialized.Instrument;
import pl.weldevo.guitarstuner.serialized.Note;

/**
 * MediaPlayer note player that keeps no instrument. Each call resolves its sample from the
 * instrument passed in, so instrument change, pause and resume do nothing.
 */
public class InstrumentSounds implements InstrumentNotePlayerInterface, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    private static final String RAW_DEF_TYPE = "raw";
    private Context context;
    private MediaPlayer mediaPlayer;
    private boolean isLoopEnabled;
    private boolean isPlaying;

    private MediaPlayer.OnCompletionListener onCompletionListener;

    public InstrumentSounds(Context context) {
        this.context = context;
    }

    int getSoundRawFileId(Instrument instrument, int index) {
        String fileName = getResourceName(instrument, index);
        return context.getResources().getIdentifier(fileName, RAW_DEF_TYPE, context.getPackageName());
    }

    /**
     * Same naming rule as InstrumentNotePlayer: prefix, underscore and lowercased note name, with
     * '#' replaced by 'h'.
     */
    private String getResourceName(Instrument instrument, int index) {
        Note note = instrument.getNoteArrayList().get(index);
        String noteName = note.getFullNoteName(Note.NoteNaming.AMERICAN);
        return (instrument.getSoundsPrefix() + "_" + noteName).toLowerCase().replace("#", "h");
    }

    @Override
    public boolean playSound(Instrument instrument, int index) {
        // Releases the player started by the previous call, so a new one can be created below.
        stopPlaying();
        int resourceId = getSoundRawFileId(instrument, index);
        // A resource id of 0 means no raw file matches the note name.
        if (resourceId > 0 && mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(context, resourceId);
            if (mediaPlayer != null) {
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnCompletionListener(this);
                // MediaPlayer.create returns a prepared player, so its prepared callback never
                // fires; playback starts here.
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
    public void onInstrumentChanged(Instrument instrument) {
        //do nothing
    }

    @Override
    public void onResume() {
        //do nothing
    }

    @Override
    public void onPause() {
        //do nothing
    }

    @Override
    public void setLoopMode(boolean loopEnabled) {
        isLoopEnabled = loopEnabled;
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(mediaPlayer);
        }
        // Looping restarts the same prepared player. The outside listener is told about each pass
        // before the restart. A note the listener has started meanwhile is not stopped.
        if (isLoopEnabled) {
            mediaPlayer.start();
        } else if (mediaPlayer == this.mediaPlayer) {
            stopPlaying();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // isPlaying becomes true only here, so stopPlaying has no effect on a player that has not
        // been started.
        isPlaying = true;
        mediaPlayer.start();
    }

    boolean isPlaying() {
        return isPlaying;
    }
}
