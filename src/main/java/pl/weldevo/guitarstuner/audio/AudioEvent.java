package pl.weldevo.guitarstuner.audio;

/**
 * One buffer of audio as floats from -1 to 1.
 */
public class AudioEvent {

    private float[] floatBuffer;

    public float[] getFloatBuffer() {
        return floatBuffer;
    }

    public void setFloatBuffer(float[] floatBuffer) {
        this.floatBuffer = floatBuffer;
    }
}
