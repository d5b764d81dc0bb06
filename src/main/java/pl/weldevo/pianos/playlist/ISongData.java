/*
 * Common contract for song records stored in Realm, letting playlists treat MIDI, cloud and user
 * songs alike. getClassType tells the three apart through the ClassType constants.
 */
package pl.weldevo.pianos.playlist;

import io.realm.RealmModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import pl.weldevo.pianos.midi.MidiNote;
import pl.weldevo.pianos.repository.OldRepositoryModule;

public interface ISongData extends RealmModel {
    @Retention(RetentionPolicy.SOURCE)
    @interface ClassType {
        int MIDI_SONG_DATA = 0;
        int CLOUD_SONG_DATA = 1;
        int USER_SONG_DATA = 2;
    }

    int getId();

    int getLengthSeconds();

    void setTitle(String title);

    List<MidiNote> getMidiNotes(OldRepositoryModule oldRepositoryModule);

    /**
     * Returns the song title for the given language.
     */
    String getTitle(String localeLanguage);

    String getFullName(String localeLanguage);

    boolean isValid();

    /**
     * Formats the length as zero-padded minutes and seconds: 125 s gives 2 minutes with 5 seconds
     * left, so "02:05". Past 99 minutes the minute field grows to three digits.
     */
    default String getTimeString() {
        final int seconds = getLengthSeconds();
        long minutes = TimeUnit.SECONDS.toMinutes(seconds);
        long remainingSeconds = seconds - minutes * 60;
        return String.format(Locale.US, "%02d:%02d", minutes, remainingSeconds);
    }

    @ClassType
    int getClassType();
}
