/*
 * Persists a song the user made: an id, a title, a Realm list of MIDI notes and a shared flag. It
 * implements ISongData, so playlist code can read the length, titles and notes as it does for
 * built-in songs. getMidiNotes(OldRepositoryModule) returns a detached copy when the notes are
 * Realm-managed, so callers get a plain list either way.
 */
package pl.weldevo.pianos.repository;

import io.realm.RealmCollection;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.List;

import pl.weldevo.pianos.midi.MidiNote;
import pl.weldevo.pianos.playlist.ISongData;

/**
 * Class holding data for user-created song
 *
 */

public class UserSongData extends RealmObject implements ISongData {
    /**
     * Note start times are divided by this to get seconds.
     */
    private static final int PULSES_IN_SECOND = 1000;

    @PrimaryKey
    private int id;
    private String title;
    private RealmList<MidiNote> midiNotes;
    private boolean isShared;

    public boolean isShared() {
        return isShared;
    }

    public void setShared(boolean share) {
        isShared = share;
    }

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Uses only the last list entry's start time, so it assumes the notes are in start order and
     * does not add that note's duration. Example: a last start of 2500 gives 2500 / 1000 = 2 by
     * integer division, plus 1, so 3.
     */
    @Override
    public int getLengthSeconds() {
        if (midiNotes == null || midiNotes.size() == 0) {
            return 0;
        }
        MidiNote note = this.midiNotes.last();
        return note == null ? 0 : note.getStartTime() / PULSES_IN_SECOND + 1;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Managed notes are copied out through the module's Realm, so the result can be used without
     * that Realm, while an unmanaged list is returned as it is. midiNotes must be non-null, or
     * isManaged throws.
     */
    @Override
    public List<MidiNote> getMidiNotes(OldRepositoryModule moduleService) {
        if (this.midiNotes.isManaged()) {
            return moduleService.getRealm().copyFromRealm(this.midiNotes);
        }
        return this.midiNotes;
    }

    /**
     * Ignores the language and gives just the title; a null title becomes "null".
     */
    @Override
    public String getFullName(String languageCode) {
        return String.format("%s", getTitle());
    }

    @Override
    public String getTitle(String languageCode) {
        return title;
    }

    public RealmCollection<MidiNote> getMidiNotes() {
        return midiNotes;
    }

    public void setMidiNotes(RealmList<MidiNote> midiNotes) {
        this.midiNotes = midiNotes;
    }

    @Override
    public String toString() {
        return "UserSongData{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", midiNotes=" + midiNotes +
                ", isShared=" + isShared +
                '}';
    }

    @Override
    public int getClassType() {
        return ClassType.USER_SONG_DATA;
    }
}
