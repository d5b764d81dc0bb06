/*
 * Rebuilds one continuous sample array from stored audio events and hands it back as fresh,
 * overlapping AudioEvent windows for replay through pitch detection. initRead must run first: it
 * fills samples, sets the window stride and resets the read position that getNextAudioEvent
 * advances. Transient fields stay out of serialization, so only the events, results, samplesStep
 * and dataInfo are kept.
 */
package pl.weldevo.guitarstuner.tuner;

import java.util.ArrayList;

import pl.weldevo.guitarstuner.audio.AudioEvent;
import pl.weldevo.guitarstuner.pitch.PitchDetectionResult;

public class SoundRecordData {

    public transient int samplesBufferSize = SAMPLES_BUFFER_SIZE;
    public transient int bufferOverlap = BUFFER_OVERLAP;
    public static final int SAMPLES_BUFFER_SIZE = 8192;
    public static final int BUFFER_OVERLAP = SAMPLES_BUFFER_SIZE / 2;

    //input
    public ArrayList<AudioEvent> audioEvents = new ArrayList<>();
    //output
    public ArrayList<PitchDetectionResult> pitchDetectionResults = new ArrayList<>();

    private transient float[] samples;
    private transient int index = 0;
    private transient int size = 0;
    private int samplesStep;
    public String dataInfo = "";

    SoundRecordData() {
    }

    public int initRead(int samplesBufferSize, int bufferOverlap) {
        this.samplesBufferSize = samplesBufferSize;
        this.bufferOverlap = bufferOverlap;

        // The fixed 8192 constant is used here, not the samplesBufferSize argument: 4 events give
        // 4*4096 + 4096 = 20480 samples.
        int totalSamplesCount = audioEvents.size() * SAMPLES_BUFFER_SIZE / 2 + SAMPLES_BUFFER_SIZE / 2;
        samplesStep = samplesBufferSize - bufferOverlap;
        size = totalSamplesCount / samplesStep;

        samples = new float[totalSamplesCount];
        // Copying every second event at 8192-sample strides gives contiguous audio when
        // consecutive events overlap by half; with 4 events, events 0 and 2 fill offsets 0 and
        // 8192.
        for (int i = 0; i < audioEvents.size(); i = i + 2) {
            System.arraycopy(audioEvents.get(i).getFloatBuffer(),
                    0,
                    samples,
                    i / 2 * SAMPLES_BUFFER_SIZE,
                    SAMPLES_BUFFER_SIZE);
        }
        index = 0;
        return size;
    }

    public AudioEvent getNextAudioEvent() {
        float[] buffer = new float[samplesBufferSize];
        AudioEvent audioEvent = null;
        // The strict comparison also rejects a window that would end exactly at the array's end;
        // past that point the method returns null.
        if ((samplesStep * index + samplesBufferSize) < samples.length) {
            audioEvent = new AudioEvent();
            System.arraycopy(samples, samplesStep * index, buffer, 0, samplesBufferSize);
            audioEvent.setFloatBuffer(buffer);
            index++;
        }
        return audioEvent;
    }


}
