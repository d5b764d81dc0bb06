package pl.weldevo.guitarstuner.audio;

/**
 * A step of the audio chain. Returning false stops the chain for the current buffer.
 */
public interface AudioProcessor {
    boolean process(AudioEvent audioEvent);
}
