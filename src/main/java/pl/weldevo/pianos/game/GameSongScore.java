/*
 * Tracks a player's correct and incorrect key presses for one song and turns them into a star
 * rating from 0 to 3. A score is built either from a list of recorded notes, which leaves the song
 * id at 0 and is not a lessons score, or from MidiSongData, which keeps the song id and is a
 * lessons score. onStartPlaying resets the counters and onNextKeyNoteData tallies each press.
 * calculateScore must then be called, because starsScore is not updated by the tallies.
 */
package pl.weldevo.pianos.game;

import java.util.List;

import pl.weldevo.pianos.keyboard.KeyNoteData;
import pl.weldevo.pianos.midi.IMidiNote;
import pl.weldevo.pianos.repository.MidiSongData;

public class GameSongScore {
    public static final int MAX_STARS = 3;
    private static final int MIN_STARS = 0;

    private int midiSongDataId;
    private int midiSongNotesLength;
    private int userGoodClicks;
    private int userWrongClicks;
    private int starsScore;
    private boolean isLessonsScore;

    /**
     * Leaves every counter and id at 0 and isLessonsScore false.
     */
    public GameSongScore() {
    }

    public <T extends IMidiNote> GameSongScore(List<T> recordedNotes) {
        this.midiSongNotesLength = recordedNotes.size();
        this.isLessonsScore = false;
    }

    public GameSongScore(MidiSongData midiSongData) {
        this.midiSongDataId = midiSongData.getId();
        this.midiSongNotesLength = midiSongData.getLengthNotes();
        isLessonsScore = true;
    }

    public boolean isLessonsScore() {
        return isLessonsScore;
    }

    /**
     * Stays at its previous value, 0 for a new object, until calculateScore runs.
     */
    public int getStarsScore() {
        return starsScore;
    }

    public int getMidiSongDataId() {
        return midiSongDataId;
    }

    public int getMidiSongNotesLength() {
        return midiSongNotesLength;
    }

    public void setMidiSongNotesLength(int midiSongNotesLength) {
        this.midiSongNotesLength = midiSongNotesLength;
    }

    public int getUserGoodClicks() {
        return userGoodClicks;
    }

    public int getUserWrongClicks() {
        return userWrongClicks;
    }

    public void onNextKeyNoteData(KeyNoteData keyNoteData) {
        // Any key not flagged as a good lessons key counts as a wrong click.
        if (keyNoteData.isGoodLessonsKey()) {
            userGoodClicks++;
        } else {
            userWrongClicks++;
        }
    }

    /**
     * Does not reset starsScore, so an earlier result remains until calculateScore runs again.
     */
    public void onStartPlaying()
    {
        userGoodClicks = 0;
        userWrongClicks = 0;
    }

    /**
     * For example, 2 wrong clicks give 3 - 2 = 1 star, and 5 give max(0, -2) = 0. Good clicks and
     * the note length do not affect the result.
     */
    public void calculateScore() {
        // Each wrong click costs one star, never below zero
        this.starsScore = Math.max(MIN_STARS, MAX_STARS - userWrongClicks);
    }

    @Override
    public String toString() {
        return "GameSongScore{" +
                "midiSongDataId=" + midiSongDataId +
                ", midiSongNotesLength=" + midiSongNotesLength +
                ", userGoodClicks=" + userGoodClicks +
                ", userWrongClicks=" + userWrongClicks +
                ", starsScore=" + starsScore +
                ", isLessonsScore=" + isLessonsScore +
                '}';
    }
}
