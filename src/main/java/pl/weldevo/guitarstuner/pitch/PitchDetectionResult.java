package pl.weldevo.guitarstuner.pitch;

/**
 * One pitch estimate: the pitch in Hz (-1 when the buffer has no pitch), how probable it is (0 to
 * 1), the buffer's sound pressure level in dB and the time it was detected.
 */
public class PitchDetectionResult implements Cloneable {

    private float pitch = -1;
    private float probability;
    /**
     * 20·log10 of the buffer's RMS amplitude (full scale is 0 dB); silence is negative infinity.
     */
    private float soundPressureLevel = Float.NEGATIVE_INFINITY;
    private long systemTimeMs;

    /**
     * An unpitched result with no sound.
     */
    public PitchDetectionResult() {
    }

    PitchDetectionResult(float pitch, float probability, float soundPressureLevel, long systemTimeMs) {
        this.pitch = pitch;
        this.probability = probability;
        this.soundPressureLevel = soundPressureLevel;
        this.systemTimeMs = systemTimeMs;
    }

    public float getPitch() {
        return pitch;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public float getProbability() {
        return probability;
    }

    public void setProbability(float probability) {
        this.probability = probability;
    }

    public float getSoundPressureLevel() {
        return soundPressureLevel;
    }

    public long getSystemTimeMs() {
        return systemTimeMs;
    }

    @Override
    public PitchDetectionResult clone() {
        try {
            return (PitchDetectionResult) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
