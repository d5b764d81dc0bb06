/*
 * Contract for feeding pitch detections one at a time and reading back frequency estimates.
 * NO_FREQUENCY marks a missing value.
 */
package pl.weldevo.guitarstuner.tuner;

import pl.weldevo.guitarstuner.pitch.PitchDetectionResult;

public interface IPitchResultsAnalyzer {
    float NO_FREQUENCY = -1f;

    void addAndAnalyze(PitchDetectionResult pitchDetectionResult);

    float getAverageFrequency();

    float getCalculatedFrequency();

    float getMostProbablyFrequency();

    int getResultsCount();

    void reset();
}
