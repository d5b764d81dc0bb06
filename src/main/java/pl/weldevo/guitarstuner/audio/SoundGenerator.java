package pl.weldevo.guitarstuner.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import pl.weldevo.guitarstuner.tuner.ISoundsManager;

/**
 * Plays a sine tone on its own thread: one note of ISoundsManager.SOUND_LENGTH ms, or without end
 * in loop mode. The frequency can change while it plays; the phase stays continuous, so there is no
 * click.
 */
public class SoundGenerator {

    private static final int SAMPLE_RATE = 44100;
    /**
     * Samples written at a time, 50 ms; frequency changes and stop take effect between chunks.
     */
    private static final int CHUNK_SIZE = SAMPLE_RATE / 20;
    private static final double AMPLITUDE = 0.5 * Short.MAX_VALUE;
    /**
     * A single note fades in and out over this many samples (10 ms).
     */
    private static final int FADE_SIZE = SAMPLE_RATE / 100;

    private volatile boolean loopMode;
    private volatile double frequency;
    private volatile boolean playing;
    private Thread thread;

    public void setLoopMode(boolean loopMode) {
        this.loopMode = loopMode;
    }

    /**
     * Stops any tone still playing, then starts a new one.
     */
    public synchronized void startGenerateSound(double frequencyInHz) {
        stopPlaying();
        frequency = frequencyInHz;
        playing = true;
        thread = new Thread(this::generate, "Sound Generator");
        thread.start();
    }

    public void changeFrequency(double frequencyInHz) {
        frequency = frequencyInHz;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Returns once the tone has stopped.
     */
    public synchronized void stopPlaying() {
        playing = false;
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            thread = null;
        }
    }

    private void generate() {
        int minBufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(minBufferSize, CHUNK_SIZE * 2), AudioTrack.MODE_STREAM);
        byte[] chunk = new byte[CHUNK_SIZE * 2];
        long noteSamples = (long) SAMPLE_RATE * ISoundsManager.SOUND_LENGTH / 1000;
        long written = 0;
        double phase = 0;
        try {
            audioTrack.play();
            while (playing && (loopMode || written < noteSamples)) {
                double phaseStep = 2 * Math.PI * frequency / SAMPLE_RATE;
                for (int i = 0; i < CHUNK_SIZE; i++) {
                    long position = written + i;
                    double envelope = loopMode ? 1 : Math.min(1, Math.min(position, noteSamples - position) / (double) FADE_SIZE);
                    short sample = (short) (AMPLITUDE * Math.max(0, envelope) * Math.sin(phase));
                    // 16-bit little-endian PCM.
                    chunk[2 * i] = (byte) sample;
                    chunk[2 * i + 1] = (byte) (sample >> 8);
                    phase += phaseStep;
                }
                phase %= 2 * Math.PI;
                if (audioTrack.write(chunk, 0, chunk.length) < 0) {
                    break;
                }
                written += CHUNK_SIZE;
            }
            audioTrack.stop();
        } finally {
            audioTrack.release();
            playing = false;
        }
    }
}
