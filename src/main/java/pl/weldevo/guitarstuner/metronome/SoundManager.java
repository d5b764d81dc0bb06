/*
 * Keeps one shared SoundPool for the process. initSounds must run first, because it creates the
 * pool, both key maps and the AudioManager. After that, callers add sounds under their own keys or
 * under keys picked by autoAddSound, then play, stop and unload them by key. Each play call stores
 * the returned stream ID under its key so stopSound can find it. cleanup releases the pool and
 * drops the singleton, so the next getInstance returns a new object that needs initSounds again.
 */
package pl.weldevo.guitarstuner.metronome;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import java.util.HashMap;

/**
 * Process-wide wrapper around one SoundPool. Callers use their own integer keys, which map to
 * SoundPool sample IDs, and to the stream ID that the key last played.
 */
public class SoundManager {
    private static SoundManager _instance = null;
    private SoundPool mSoundPool;
    private AudioManager mAudioManager;
    private Context mContext;
    private HashMap<Integer, Integer> mSoundPoolMap;
    private HashMap<Integer, Integer> mStreamMap;
    /**
     * Next candidate key for autoAddSound. It only moves forward, past each key it hands out, so
     * getCurrentEmptyIndex may return a key that is already taken.
     */
    private int emptyField = 0;


    private SoundManager() {

    }

    public static synchronized SoundManager getInstance() {

        if (_instance == null) {
            _instance = new SoundManager();
        }
        return _instance;
    }

    public void initSounds(Context theContext) {


        mContext = theContext;
        // At most 4 streams from this pool play at once.
        mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        mSoundPoolMap = new HashMap<Integer, Integer>();
        mStreamMap = new HashMap<Integer, Integer>();
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    }

    public int getCurrentEmptyIndex() {
        return emptyField;
    }

    /**
     * Scans upward from emptyField to the first key with no sample. Past 30000 it wraps to 0 and
     * then steps to 1. Example: keys 0 and 1 are taken and emptyField is 0, so it returns 2 and
     * leaves emptyField at 3. SoundPool loads in the background, so playing the key straight away
     * may give no sound.
     */
    public int autoAddSound(String filename) {
        while (mSoundPoolMap.get(emptyField) != null) {
            if (emptyField > 30000) {
                emptyField = 0;
            }
            emptyField++;
        }

        mSoundPoolMap.put(emptyField, mSoundPool.load(filename, 1));

        return (emptyField++);

    }

    /**
     * Same key search as the file overload, but it loads a raw resource through the context passed
     * to initSounds.
     */
    public int autoAddSound(int resource) {
        while (mSoundPoolMap.get(emptyField) != null) {
            if (emptyField > 30000) {
                emptyField = 0;
            }
            emptyField++;
        }
        mSoundPoolMap.put(emptyField, mSoundPool.load(mContext, resource, 1));

        return (emptyField++);

    }

    /**
     * Replaces the map entry for the key without unloading the sample that was under it before.
     */
    public void addSound(int Index, String filename) {
        mSoundPoolMap.put(Index, mSoundPool.load(filename, 1));

    }

    public void addSound(int Index, int SoundID) {
        mSoundPoolMap.put(Index, mSoundPool.load(mContext, SoundID, 1));

    }

    /**
     * The key must have a sample, because its sample ID is unboxed for unload.
     */
    public void unloadSound(int Index) {
        mSoundPool.unload(mSoundPoolMap.get(Index));
        mSoundPoolMap.remove(Index);
    }


    /**
     * Volume follows the music stream's level: level 7 of 15 gives about 0.47 on both channels.
     * Priority is 1, there is no loop, and speed is SoundPool's playback rate.
     */
    public void playSound(int index, float speed) {
        float streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        streamVolume = streamVolume / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        Log.d("SOUND", "" + streamVolume);
        mStreamMap.put(index, mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, 0, speed));
    }

    public void playSound(int index, float volume, float speed) {

        mStreamMap.put(index, mSoundPool.play(mSoundPoolMap.get(index), volume, volume, 1, 0, speed));
    }

    /**
     * Loop -1 repeats the sample until stopSound is called with this key.
     */
    public void playLoopedSound(int index, float speed) {


        float streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        streamVolume = streamVolume / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mStreamMap.put(index, mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, -1, speed));

    }


    public void stopSound(int index) {
        // SoundPool stops a stream, so the stream ID that the key last played is passed. A key
        // not played yet has no stream to stop.
        if (mStreamMap.containsKey(index)) {
            mSoundPool.stop(mStreamMap.get(index));
        }
    }

    /**
     * The object cannot play after this; getInstance then builds a new one.
     */
    public void cleanup() {
        mSoundPool.release();
        mSoundPool = null;
        mSoundPoolMap.clear();
        mAudioManager.unloadSoundEffects();
        _instance = null;

    }

}
