package pl.weldevo.guitarstuner.audio;

import android.media.AudioRecord;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Reads the recording in overlapping buffers and hands each one to the processors, in the order
 * they were added. Run it on its own thread; it ends, releasing the recording, after stop() or
 * when the recording fails.
 */
public class AudioDispatcher implements Runnable {

    /**
     * 16-bit samples are divided by this to give floats from -1 to 1.
     */
    private static final float SHORT_SCALE = 32768f;

    private final AudioRecord audioRecord;
    private final int bufferSize;
    private final int overlap;
    private final List<AudioProcessor> audioProcessors = new CopyOnWriteArrayList<>();
    private volatile boolean stopped;

    AudioDispatcher(AudioRecord audioRecord, int bufferSize, int overlap) {
        this.audioRecord = audioRecord;
        this.bufferSize = bufferSize;
        this.overlap = overlap;
    }

    public void addAudioProcessor(AudioProcessor audioProcessor) {
        audioProcessors.add(audioProcessor);
    }

    @Override
    public void run() {
        short[] samples = new short[bufferSize];
        int stepSize = bufferSize - overlap;
        // The first buffer is read whole; after that each buffer keeps the last `overlap` samples
        // of the previous one and reads stepSize new ones.
        int offset = 0;
        try {
            while (!stopped && readFully(samples, offset, bufferSize - offset)) {
                float[] floatBuffer = new float[bufferSize];
                for (int i = 0; i < bufferSize; i++) {
                    floatBuffer[i] = samples[i] / SHORT_SCALE;
                }
                AudioEvent audioEvent = new AudioEvent();
                audioEvent.setFloatBuffer(floatBuffer);
                for (AudioProcessor audioProcessor : audioProcessors) {
                    if (stopped || !audioProcessor.process(audioEvent)) {
                        break;
                    }
                }
                System.arraycopy(samples, stepSize, samples, 0, overlap);
                offset = overlap;
            }
        } finally {
            audioRecord.release();
        }
    }

    private boolean readFully(short[] samples, int offset, int count) {
        while (count > 0) {
            int read = audioRecord.read(samples, offset, count);
            if (read <= 0 || stopped) {
                return false;
            }
            offset += read;
            count -= read;
        }
        return true;
    }

    /**
     * Stops recording at once, which also ends a read that is waiting for samples.
     */
    public void stop() {
        stopped = true;
        try {
            audioRecord.stop();
        } catch (IllegalStateException e) {
            // Already released by the dispatching thread.
        }
    }
}
