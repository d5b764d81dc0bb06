/*
 * Realm-persisted record of a song shared through the cloud, holding its uploader, title,
 * JSON-encoded notes, length, like state and flags. As an ISongData, getMidiNotes parses the JSON
 * with Gson and getFullName prefers the uploader's name over the title. getCloudName appends the
 * mm:ss length from the interface's default formatter.
 */
package pl.weldevo.pianos.repository;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.List;

import pl.weldevo.pianos.midi.MidiNote;
import pl.weldevo.pianos.playlist.ISongData;

public class CloudSongData extends RealmObject implements ISongData {
    /**
     * Realm primary key, so ids are unique among stored CloudSongData rows.
     */
    @PrimaryKey
    private int id;
    private String userName;
    private String title;
    // MIDI notes serialized as JSON
    private String midiNotes;
    private int lengthSeconds;
    private boolean isLiked;
    private boolean isAdded;
    private int likesCount;
    private long createdAt;
    private boolean deleted;

    /**
     * Starts title and notes as empty strings, so a new instance never hands null to getTitle or
     * getCloudName. A null userName makes getFullName fall back to the title.
     */
    public CloudSongData() {
        userName = null;
        title = "";
        midiNotes = "";
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public boolean isAdded() {
        return isAdded;
    }

    public void setAdded(boolean added) {
        isAdded = added;
    }

    public String getMidiNotes() {
        return midiNotes;
    }

    public void setMidiNotes(String midiNotes) {
        this.midiNotes = midiNotes;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    public String getLikesCountString() {
        return Utils.getLikesString(likesCount);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLengthSeconds() {
        return lengthSeconds;
    }

    public void setLengthSeconds(int lengthSeconds) {
        this.lengthSeconds = lengthSeconds;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Builds a new Gson and list on each call, so callers own the result. With the default empty
     * string, Gson returns null rather than an empty list.
     */
    @Override
    public List<MidiNote> getMidiNotes(OldRepositoryModule oldRepositoryModule) {
        return new Gson().fromJson(midiNotes, new TypeToken<List<MidiNote>>(){}.getType());
    }

    /**
     * localeLanguage plays no part here: userName "pianist" gives "pianist", while a null or ""
     * userName gives the title.
     */
    @Override
    public String getFullName(String localeLanguage) {
        return String.format("%s", (userName == null || userName.length() == 0) ? getTitle() : userName);
    }

    @Override
    public String getTitle(String localeLanguage) {
        return title;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * For example, title "Waltz" with 125 seconds gives "Waltz(02:05)".
     */
    public String getCloudName() {
        return String.format("%s(%s)", getTitle(), getTimeString());
    }

    /**
     * Lists every field except createdAt, including the full notes JSON, so the output can be
     * long.
     */
    @Override
    public String toString() {
        return "CloudSongData{" +
                "id=" + id +
                ", userName='" + userName + '\'' +
                ", title='" + title + '\'' +
                ", midiNotes='" + midiNotes + '\'' +
                ", lengthSeconds=" + lengthSeconds +
                ", isLiked=" + isLiked +
                ", isAdded=" + isAdded +
                ", likesCount=" + likesCount +
                ", deleted=" + deleted +
                '}';
    }

    @Override
    public int getClassType() {
        return ClassType.CLOUD_SONG_DATA;
    }
}
