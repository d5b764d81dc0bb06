package pl.weldevo.guitarstuner.pitch;

import pl.weldevo.guitarstuner.audio.AudioEvent;

/**
 * Receives one result per analysed buffer, on the thread that runs the audio dispatcher.
 */
public interface PitchDetectionHandler {
    void handlePitch(PitchDetectionResult pitchDetectionResult, AudioEvent audioEvent);
}
