package pl.weldevo.guitarstuner.pitch;

import pl.weldevo.guitarstuner.audio.AudioEvent;
import pl.weldevo.guitarstuner.audio.AudioProcessor;

/**
 * YIN pitch detection (de Cheveigné and Kawahara, 2002) on each buffer, reported to the handler.
 * Periods up to half the buffer are searched, so a 12288-sample buffer at 44100 Hz reaches down
 * to about 7 Hz.
 */
public class PitchProcessor implements AudioProcessor {

    private final float sampleRate;
    private final float threshold;
    private final float[] yinBuffer;
    private final PitchDetectionHandler handler;

    public PitchProcessor(float sampleRate, int bufferSize, float yinThreshold, PitchDetectionHandler handler) {
        this.sampleRate = sampleRate;
        this.threshold = yinThreshold;
        this.yinBuffer = new float[bufferSize / 2];
        this.handler = handler;
    }

    @Override
    public boolean process(AudioEvent audioEvent) {
        float[] audioBuffer = audioEvent.getFloatBuffer();
        handler.handlePitch(detect(audioBuffer), audioEvent);
        return true;
    }

    private PitchDetectionResult detect(float[] audioBuffer) {
        difference(audioBuffer);
        cumulativeMeanNormalizedDifference();
        int tau = absoluteThreshold();
        float pitch = -1;
        float probability = 0;
        if (tau != -1) {
            pitch = sampleRate / parabolicInterpolation(tau);
            probability = 1 - yinBuffer[tau];
        }
        return new PitchDetectionResult(pitch, probability, soundPressureLevel(audioBuffer), System.currentTimeMillis());
    }

    /**
     * Step 2: squared difference of the signal and itself shifted by tau.
     */
    private void difference(float[] audioBuffer) {
        int size = yinBuffer.length;
        yinBuffer[0] = 0;
        for (int tau = 1; tau < size; tau++) {
            float sum = 0;
            for (int j = 0; j < size; j++) {
                float delta = audioBuffer[j] - audioBuffer[j + tau];
                sum += delta * delta;
            }
            yinBuffer[tau] = sum;
        }
    }

    /**
     * Step 3: each difference divided by the mean of the differences up to it; 1 where all of them
     * are zero (silence), so silence never falls below the threshold.
     */
    private void cumulativeMeanNormalizedDifference() {
        yinBuffer[0] = 1;
        float runningSum = 0;
        for (int tau = 1; tau < yinBuffer.length; tau++) {
            runningSum += yinBuffer[tau];
            yinBuffer[tau] = runningSum == 0 ? 1 : yinBuffer[tau] * tau / runningSum;
        }
    }

    /**
     * Step 4: the first dip below the threshold, followed down to its local minimum; -1 when there
     * is none.
     */
    private int absoluteThreshold() {
        for (int tau = 2; tau < yinBuffer.length; tau++) {
            if (yinBuffer[tau] < threshold) {
                while (tau + 1 < yinBuffer.length && yinBuffer[tau + 1] < yinBuffer[tau]) {
                    tau++;
                }
                return tau;
            }
        }
        return -1;
    }

    /**
     * Step 5: the period between samples, from a parabola through the minimum and its neighbours.
     */
    private float parabolicInterpolation(int tau) {
        if (tau + 1 >= yinBuffer.length) {
            return tau;
        }
        float s0 = yinBuffer[tau - 1];
        float s1 = yinBuffer[tau];
        float s2 = yinBuffer[tau + 1];
        float denominator = 2 * (2 * s1 - s2 - s0);
        return denominator == 0 ? tau : tau + (s2 - s0) / denominator;
    }

    private static float soundPressureLevel(float[] audioBuffer) {
        double power = 0;
        for (float sample : audioBuffer) {
            power += sample * sample;
        }
        double rms = Math.sqrt(power / audioBuffer.length);
        return (float) (20 * Math.log10(rms));
    }
}
