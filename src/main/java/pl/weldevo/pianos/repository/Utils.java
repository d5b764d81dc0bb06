/*
 * Creates user songs from note lists and formats like counts. createNewUserFile saves the song in
 * a Realm transaction with the next free id, and createTmpUserFile builds the same object without
 * saving it. Both copy the notes only when the first note is a MidiNote.
 */
package pl.weldevo.pianos.repository;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.List;

import pl.weldevo.pianos.midi.IMidiNote;
import pl.weldevo.pianos.midi.MidiNote;

public class Utils {

    public static <T extends IMidiNote> UserSongData createNewUserFile(List<T> notes, Realm realm, final String title) {
        // One-element array so the lambda can hand back the saved object, since a captured local
        // must be effectively final.
        final UserSongData[] lastSongData = new UserSongData[1];
        realm.executeTransaction(transactionRealm -> {

            // Find the largest song ID.
            Number currentIdNum = realm.where(UserSongData.class).max(MidiSongData.ID);
            UserSongData userSongData = new UserSongData();
            if (currentIdNum != null) {
                userSongData.setId(currentIdNum.intValue() + 1);
            }
            userSongData.setTitle(title);
            // An empty list, or one whose first item is not a MidiNote, leaves the notes null;
            // casting each item throws ClassCastException if a later item is another IMidiNote
            // type.
            if (!notes.isEmpty() && notes.get(0) instanceof MidiNote) {
                RealmList<MidiNote> realmList = new RealmList<>();
                for (T midiNote : notes) {
                    realmList.add((MidiNote) midiNote);
                }
                userSongData.setMidiNotes(realmList);
            }
            // Insert new song.
            lastSongData[0] = transactionRealm.copyToRealmOrUpdate(userSongData);
        });
        return lastSongData[0];
    }

    /**
     * The result is not managed, so nothing is saved, and UserSongData.getMidiNotes returns this
     * same list.
     */
    public static <T extends IMidiNote> UserSongData createTmpUserFile(List<T> notes, final String title) {
        UserSongData userSongData = new UserSongData();
        userSongData.setTitle(title);
        if (!notes.isEmpty() && notes.get(0) instanceof MidiNote) {
            RealmList<MidiNote> realmList = new RealmList<>();
            for (T midiNote : notes) {
                realmList.add((MidiNote) midiNote);
            }
            userSongData.setMidiNotes(realmList);
        }
        return userSongData;
    }

    /**
     * Counts under 1000 are shown as they are. Larger counts are cut down, not rounded, to one
     * decimal of thousands: 1234 / 100 = 12, and 12 / 10f = 1.2 gives "1.2k", while 1999 gives
     * "1.9k".
     */
    public static String getLikesString(int likesCount) {
        if (likesCount < 1000) {
            return "" + likesCount;
        }
        float likesToShow = likesCount / 100 / 10f;
        return likesToShow + "k";
    }
}
