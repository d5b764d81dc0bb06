package pl.weldevo.guitarstuner.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Builds dispatchers on the device's microphone.
 */
public final class AudioDispatcherFactory {

    private AudioDispatcherFactory() {
    }

    /**
     * Starts recording mono 16-bit PCM from the microphone. Buffers are bufferSize samples and
     * consecutive buffers share overlap samples.
     *
     * @throws IllegalStateException when the microphone can't be opened (no permission, in use,
     *                               or the buffer is smaller than the device needs)
     */
    public static AudioDispatcher fromDefaultMicrophone(int sampleRate, int bufferSize, int overlap) throws IllegalStateException {
        int minBufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (minBufferSizeInBytes <= 0 || minBufferSizeInBytes / 2 > bufferSize) {
            throw new IllegalStateException("Buffer of " + bufferSize + " samples can't record at " + sampleRate + " Hz");
        }
        AudioRecord audioRecord;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize * 2);
        } catch (IllegalArgumentException | SecurityException e) {
            throw new IllegalStateException("Microphone can't be opened", e);
        }
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            throw new IllegalStateException("Microphone can't be opened");
        }
        audioRecord.startRecording();
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.release();
            throw new IllegalStateException("Microphone can't record");
        }
        return new AudioDispatcher(audioRecord, bufferSize, overlap);
    }
}
