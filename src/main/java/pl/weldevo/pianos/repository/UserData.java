/*
 * Stores app-wide user state in a single Realm row: the user token, the refresh timestamp, whether
 * the add-song dialog was shown, and the last played song. The last song may be a built-in, user
 * or cloud song, so it is kept as three typed links plus a class-type tag; setLastMidiSong writes
 * both, and getLastSong reads the link that the tag selects.
 */
package pl.weldevo.pianos.repository;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import pl.weldevo.pianos.playlist.ISongData;

public class UserData extends RealmObject {
    /**
     * Every instance gets this fixed primary key, so saving always targets the same single row.
     */
    private static final int USER_DATA_ID = 0;
    @PrimaryKey
    private int id;
    private MidiSongData lastMidiSong;
    private UserSongData lastUserSong;
    private CloudSongData lastCloudSong;
    /**
     * Tag from ISongData.getClassType that selects which of the three links above is current.
     */
    private int songDataClassType;
    private String userToken;
    private boolean isAddSongDialogShowed;
    private long lastRefreshTimestamp;

    public UserData() {
        this.id = USER_DATA_ID;
    }

    public boolean isAddSongDialogShowed() {
        return isAddSongDialogShowed;
    }

    public void setAddSongDialogShowed() {
        this.isAddSongDialogShowed = true;
    }

    /**
     * Returns null when the tag matches none of the three known types.
     */
    public ISongData getLastSong() {
        switch (songDataClassType) {
            case ISongData.ClassType.MIDI_SONG_DATA:
                return lastMidiSong;
            case ISongData.ClassType.CLOUD_SONG_DATA:
                return lastCloudSong;
            case ISongData.ClassType.USER_SONG_DATA:
                return lastUserSong;
            default:
                return null;
        }
    }

    /**
     * Writes the tag first, then casts to the matching class, so getClassType must agree with the
     * object's real class. Links for the other types keep their old values but are ignored, and an
     * unknown tag stores no link, so getLastSong returns null.
     */
    public void setLastMidiSong(ISongData songData) {
        songDataClassType = songData.getClassType();
        switch (songDataClassType) {
            case ISongData.ClassType.MIDI_SONG_DATA:
                lastMidiSong = (MidiSongData) songData;
                break;
            case ISongData.ClassType.USER_SONG_DATA:
                lastUserSong = (UserSongData) songData;
                break;
            case ISongData.ClassType.CLOUD_SONG_DATA:
                lastCloudSong = (CloudSongData) songData;
                break;
            default:
                break;
        }
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    /**
     * Returns lastRefreshTimestamp, the field that Migration declares by that name.
     */
    public long getLastRefreshTimestampSeconds() {
        return lastRefreshTimestamp;
    }

    public void setLastRefreshTimestampSeconds(long timestamp) {
        this.lastRefreshTimestamp = timestamp;
    }

    @Override
    public String toString() {
        return "UserData{" +
                "id=" + id +
                ", lastMidiSong=" + lastMidiSong +
                ", userToken='" + userToken + '\'' +
                ", isAddSongDialogShowed=" + isAddSongDialogShowed +
                ", lastRefreshTimestamp=" + lastRefreshTimestamp +
                '}';
    }
}
