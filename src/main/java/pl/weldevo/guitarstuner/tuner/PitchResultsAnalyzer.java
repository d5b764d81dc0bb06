/*
 * Smooths a stream of pitch detections into one stable note estimate. addAndAnalyze keeps accepted
 * results as copies in a sliding window of windowSize. analyzeResults then updates detectedPitch
 * in one of three ways: while the window is under half full it takes the most probable result,
 * when a new sound appears it reseeds the window, and otherwise it chooses among the newest,
 * loudest and most probable results, ignoring jumps to a harmonic ratio of the current estimate.
 * getCalculatedFrequency reports detectedPitch, while the other getters summarise the raw window.
 */
package pl.weldevo.guitarstuner.tuner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import pl.weldevo.guitarstuner.pitch.PitchDetectionResult;
import pl.weldevo.guitarstuner.util.PitchConverter;

public class PitchResultsAnalyzer implements IPitchResultsAnalyzer {
    /**
     * Used by the no-argument constructor. The constructor rejects any size below 5.
     */
    static final int DEFAULT_WINDOW_SIZE = 10;
    private static final float MIN_PROBABILITY = 0.1f;
    /**
     * A result more than this many ms after detectedPitch's timestamp, and on a different note,
     * counts as a new sound.
     */
    private static final int TIME_DIFFERENCE_RESET_VALUE_MS = 1500;
    /**
     * Bonus added to the newest result's probability when it agrees with both the loudest and the
     * most probable result. Zero means it must strictly beat the most probable one.
     */
    private static final float SAME_RESULT_PROBABILITY_BONUS_FACTOR = 0;
    /**
     * Bonus used when the newest result agrees with only one of the loudest and the most probable.
     */
    private static final float NEW_RESULT_PROBABILITY_BONUS_FACTOR = 0.05f;
    /**
     * Amount detectedPitch loses on a restart, and the margin used when a louder result lies at a
     * harmonic ratio.
     */
    private static final float NEW_PITCH_PROBABILITY_FACTOR = 0.05f;
    /**
     * A new result must exceed the previous one's sound pressure level by more than this to count
     * as louder.
     */
    private static final float BONUS_SOUND_PRESSURE_LEVEL = 2f;

    private int windowSize;
    private ArrayList<PitchDetectionResult> results;
    private PitchDetectionResult detectedPitch;//holds detected pitch, frequency has unique value for specific note. In case of change of note, frequency will change

    /**
     * Counts accepted results since the last reset.
     */
    private int counter;

    public PitchResultsAnalyzer(int windowSize) {
        if (windowSize < 5) {
            throw new IllegalArgumentException("windowSize must be greater than 4");
        }
        this.windowSize = windowSize;
        // Starts as an empty result, so getCalculatedFrequency and the note comparisons have an
        // object before any input arrives.
        detectedPitch = new PitchDetectionResult();
        results = new ArrayList<>();
    }

    public PitchResultsAnalyzer() {
        this(DEFAULT_WINDOW_SIZE);
    }

    private static PitchDetectionResult getLastResult(final ArrayList<PitchDetectionResult> arrayList) {
        // Throws on an empty list. Every caller passes a list that is known to be non-empty.
        return arrayList.get(arrayList.size() - 1);
    }

    private static boolean checkIsPitchAnAliquot(PitchDetectionResult detectionResult, float frequency) {
        if (frequency > 60 && frequency < 500) {
            float currentPitch = detectionResult.getPitch();
            if (!isPitchAnAliquot(currentPitch, frequency)) {
                detectionResult.setPitch(currentPitch);
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Sorts a shallow copy by sound pressure level in ascending order and returns the last
     * element, the loudest, so the window keeps its order. Empty input gives a new empty result.
     */
    static PitchDetectionResult getPitchWithMaxSoundPressureLevel(ArrayList<PitchDetectionResult> arrayList) {
        ArrayList<PitchDetectionResult> arrayListClone = (ArrayList) arrayList.clone();
        if (arrayListClone.size() > 0) {

            Collections.sort(arrayListClone, (result, other) -> Double.compare(result.getSoundPressureLevel(), other.getSoundPressureLevel()));

            return getLastResult(arrayListClone);
        } else {
            return new PitchDetectionResult();
        }
    }

    private static void removeLowProbabilityResults(ArrayList<PitchDetectionResult> results) {
        int size = results.size();
        if (size >= 3) {

            Collections.sort(results, (result, other) -> Float.compare(result.getProbability(), other.getProbability()));

            for (int i = 0; i < size / 5; i++) {
                results.remove(0);
            }
        }
    }

    static void sortByTime(ArrayList<PitchDetectionResult> arrayList) {
        Collections.sort(arrayList, (result, other) -> Long.compare(result.getSystemTimeMs(), other.getSystemTimeMs()));
    }

    private static void filterLowAndHighSoundLevelResults(ArrayList<PitchDetectionResult> results) {
        int size = results.size();
        if (size >= 3) {

            Collections.sort(results, (result, other) -> Float.compare(result.getSoundPressureLevel(), other.getSoundPressureLevel()));

            results.remove(0);
            results.remove(results.size() - 1);
        }
    }

    private static float calculateWeightedAverage(Collection<PitchDetectionResult> collection) {
        float frequencySum = 0;
        float sumProbability = 0;

        for (PitchDetectionResult result : collection) {
            float pitch = result.getPitch();
            float probability = result.getProbability();
            frequencySum += pitch * probability;
            sumProbability += probability;
        }

        if (sumProbability == 0) return NO_FREQUENCY;
        return frequencySum / sumProbability;
    }

    static void filterLowAndHighPitchResults(ArrayList<PitchDetectionResult> results) {
        int size = results.size();
        if (size >= 3) {
            Collections.sort(results, (o1, o2) -> Float.compare(o1.getPitch(), o2.getPitch()));
            results.remove(0);
            results.remove(results.size() - 1);
        }
    }

    /**
     * Sorts a shallow copy by probability. Collections.sort is stable and the last element is
     * taken, so on a tie the result later in window order wins. Throws on an empty list.
     */
    private static PitchDetectionResult getMostProbablyPitch(ArrayList<PitchDetectionResult> array) {
        ArrayList<PitchDetectionResult> arrayCopy = (ArrayList<PitchDetectionResult>) array.clone();
        Collections.sort(arrayCopy, (pitchDetectionResult, other) -> Float.compare(pitchDetectionResult.getProbability(), other.getProbability()));
        return getLastResult(arrayCopy);
    }

    /**
     * Two results are the same note when their absolute-cent values differ by less than 50.
     */
    static boolean isSamePitchNote(PitchDetectionResult result1, PitchDetectionResult result2) {
        double note1Cents = PitchConverter.hertzToAbsoluteCent(result1.getPitch());
        double note2Cents = PitchConverter.hertzToAbsoluteCent(result2.getPitch());
        return Math.abs(note1Cents - note2Cents) < 50;
    }

    @Override
    public void addAndAnalyze(PitchDetectionResult r) {
        if (r.getProbability() > MIN_PROBABILITY && r.getPitch() >= 20) {

            PitchDetectionResult newResult = r.clone();

            if (results.size() == windowSize) {
                results.add(newResult);
                results.remove(0);
            } else {
                results.add(newResult);
            }

            // Runs after insertion, so newResult is the last element of the window.
            analyzeResults(newResult);

            counter++;
        }
    }

    private void analyzeResults(PitchDetectionResult newResult) {
        int sizeOfResults = results.size();
        if (sizeOfResults > 0) {

            // With the default window this warm-up lasts while fewer than 5 results are stored.
            // Past it, the window holds at least 2 results because windowSize is at least 5, so
            // the previous result below exists.
            if (sizeOfResults < windowSize / 2) {
                detectedPitch = getMostProbablyPitch(results).clone();
                return;
            }

            // The result that was added just before newResult.
            PitchDetectionResult previousResult = results.get(sizeOfResults - 2);
            if (checkIfNewSoundDetected(newResult, previousResult)) {
                restartAnalyzer(newResult, previousResult);
                return;
            }

            PitchDetectionResult mostLoudPitch = getPitchWithMaxSoundPressureLevel(results);
            PitchDetectionResult mostProbablyPitch = getMostProbablyPitch(results);

            // When the newest result agrees with both the loudest and the most probable, it gets
            // no bonus.
            if (isSamePitchNote(newResult, mostLoudPitch) && isSamePitchNote(newResult, mostProbablyPitch)) {
                chooseByProbabilityAndAliquots(newResult, mostProbablyPitch, SAME_RESULT_PROBABILITY_BONUS_FACTOR);
            } else {
                analyzeAllResults(mostLoudPitch, mostProbablyPitch, newResult);
            }
        }
    }

    /**
     * Reseeds the window with three entries: the old estimate lowered by 0.05 probability, the new
     * result and the previous result. The most probable of these becomes the estimate. For
     * example, an estimate at 0.9 drops to 0.85, so a new result at 0.88 wins. On a tie the
     * previous result wins because it is last in the list.
     */
    private void restartAnalyzer(PitchDetectionResult newResult, PitchDetectionResult previousResult) {
        results.clear();
        detectedPitch.setProbability(detectedPitch.getProbability() - NEW_PITCH_PROBABILITY_FACTOR);
        results.add(detectedPitch.clone());
        results.add(newResult);
        results.add(previousResult);
        detectedPitch = getMostProbablyPitch(results);
    }

    /**
     * Returns true when more than 1.5 s have passed since detectedPitch and the note differs, or
     * when newResult is more than 2 louder than the previous result and is a different note. In
     * the louder case, a note at a harmonic ratio of detectedPitch restarts only if its
     * probability is not more than 0.05 above detectedPitch's. With detectedPitch at 0.8, a
     * harmonic at 0.9 does not restart but one at 0.82 does.
     */
    private boolean checkIfNewSoundDetected(PitchDetectionResult newResult, PitchDetectionResult previousResult) {
        boolean same = isSamePitchNote(newResult, detectedPitch);
        boolean timeDelta = newResult.getSystemTimeMs() - detectedPitch.getSystemTimeMs() > TIME_DIFFERENCE_RESET_VALUE_MS;
        boolean loudDelta = isLouder(newResult, previousResult, PitchResultsAnalyzer.BONUS_SOUND_PRESSURE_LEVEL);

        if (timeDelta && !same) {
            return true;
        } else if (loudDelta) {
            if (same) return false;
            if (isPitchAnAliquot(newResult.getPitch(), detectedPitch.getPitch())) {
                return !(newResult.getProbability() > detectedPitch.getProbability() + NEW_PITCH_PROBABILITY_FACTOR);
            }
            return true;
        }
        return false;
    }

    /**
     * Strict comparison: equal levels plus the bonus do not count as louder.
     */
    private boolean isLouder(PitchDetectionResult a, PitchDetectionResult b, float bonus) {
        return a.getSoundPressureLevel() > (b.getSoundPressureLevel() + bonus);
    }

    /**
     * The newest result is used only if its probability plus the bonus strictly beats the
     * candidate's; otherwise the candidate is used. The chosen result replaces detectedPitch
     * unless it lies near 2x, 3x, 1/2 or 1/3 of the current estimate. With an estimate of 110 Hz,
     * 220 Hz is ignored but 146.8 Hz is taken. detectedPitch then shares the object held in the
     * window.
     */
    private void chooseByProbabilityAndAliquots(PitchDetectionResult newResult, PitchDetectionResult mostProbablyPitch, float bonus) {
        if (!(newResult.getProbability() + bonus > mostProbablyPitch.getProbability())) {
            newResult = mostProbablyPitch;
        }

        if (!isPitchAnAliquot(newResult.getPitch(), detectedPitch.getPitch())) {
            detectedPitch = newResult;
        }
    }

    /**
     * Reached only when the newest result disagrees with at least one of the two. It is compared,
     * with a 0.05 bonus, with whichever one it agrees with, the most probable first. If it agrees
     * with neither, detectedPitch stays unchanged.
     */
    private void analyzeAllResults(PitchDetectionResult mostLoudPitch, PitchDetectionResult mostProbablyPitch, PitchDetectionResult newResult) {
        boolean sameAsMostProbable = isSamePitchNote(newResult, mostProbablyPitch);
        boolean sameAsLoudest = isSamePitchNote(newResult, mostLoudPitch);
        if (sameAsMostProbable) {
            chooseByProbabilityAndAliquots(newResult, mostProbablyPitch, NEW_RESULT_PROBABILITY_BONUS_FACTOR);
        } else if (sameAsLoudest) {
            chooseByProbabilityAndAliquots(newResult, mostLoudPitch, NEW_RESULT_PROBABILITY_BONUS_FACTOR);
        }
    }

    private void analyzeIfNewNoteFound(PitchDetectionResult mostLoudPitch, PitchDetectionResult mostProbablyPitch, PitchDetectionResult newResult) {
        detectedPitch = newResult;
    }

    private boolean checkSoundPressures(PitchDetectionResult pitchDetectionResult, PitchDetectionResult mostLoudPitch) {
        return pitchDetectionResult.getSoundPressureLevel() > mostLoudPitch.getSoundPressureLevel();
    }

    private void addResultOnEndAndRemoveFirstResult(PitchDetectionResult pitchDetectionResult) {
        results.add(pitchDetectionResult);
        results.remove(0);
    }

    private void resetWhenNewLoudPitchDetected(PitchDetectionResult pitchDetectionResult, float detectedNoteFrequency) {
        PitchDetectionResult pitchWithMaxSPL = getPitchWithMaxSoundPressureLevel(results).clone();

        if (Math.abs(pitchWithMaxSPL.getPitch() - pitchDetectionResult.getPitch()) > detectedNoteFrequency * 0.05f) {
            reset();
            results.add(pitchDetectionResult);
        }
    }

    private void resetAnalyzer() {
        results.clear();
    }

    private float getAverageProbability() {
        if (getResultsCount() > 0)
            return getProbabilitiesSum() / getResultsCount();
        else return 0;
    }

    @Override
    public int getResultsCount() {
        return results.size();
    }

    @Override
    public float getAverageFrequency() {

        // An empty window gives 0f divided by 0, which is NaN rather than NO_FREQUENCY.
        return getFrequenciesSum() / results.size();
    }

    private float getFrequenciesSum() {
        float sumFrequency = 0;

        for (PitchDetectionResult result : results) {
            sumFrequency += result.getPitch();
        }

        return sumFrequency;
    }

    @Override
    public float getCalculatedFrequency() {
        // reset clears only the window and the counter, so this estimate survives a reset.
        return detectedPitch.getPitch();
    }

    @Override
    public float getMostProbablyFrequency() {
        // Returns 0, not NO_FREQUENCY, when the window is empty.
        if (results.size() > 0)
            return getMostProbablyPitch(results).getPitch();
        else return 0;
    }

    private float getProbabilitiesSum() {
        float sumProbability = 0;

        for (PitchDetectionResult result : results) {
            sumProbability += result.getProbability();
        }

        return sumProbability;
    }

    @Override
    public void reset() {
        counter = 0;
        resetAnalyzer();
    }

    /**
     * Checks harmonic theory if pitch is an aliquot of base frequency
     *
     * @param pitch         pitch which is examined
     * @param baseFrequency frequency the pitch is compared with
     * @return true if pitch lies near 2x, 3x, 1/2 or 1/3 of the base frequency
     */
    private static boolean isPitchAnAliquot(float pitch, float baseFrequency) {
        // All bounds are exclusive. For a base of 100 Hz the bands are 180 to 220, 270 to 330, 45
        // to 55 and 30.5 to 37.5 Hz.
        if (1.8f * baseFrequency < pitch && pitch < 2.2f * baseFrequency) {
            return true;
        } else if (2.7f * baseFrequency < pitch && pitch < 3.3f * baseFrequency) {
            return true;
        } else if (0.45f * baseFrequency < pitch && pitch < 0.55f * baseFrequency) {
            return true;
        } else if (0.305f * baseFrequency < pitch && pitch < baseFrequency * 0.375f) {
            return true;
        } else {
            return false;
        }
    }
}
