/*
 * Persists one built-in song from the songs list in Realm and maps it from JSON through Gson: id,
 * MIDI file name, length in seconds and notes, a composer and title per language, and the best
 * star score. It implements ISongData, so playlist code can handle it next to user and cloud
 * songs. getClassType returns the MIDI_SONG_DATA tag, and UserData uses that tag to choose which
 * last-song field to read back. The localized getters special-case only "pl" and give the English
 * texts for every other language code.
 */
package pl.weldevo.pianos.repository;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import pl.weldevo.pianos.game.GameSongScore;
import pl.weldevo.pianos.midi.MidiNote;
import pl.weldevo.pianos.playlist.ISongData;

/**
 * Class holding data for single song from the songs list
 *
 */

public class MidiSongData extends RealmObject implements ISongData {
    /**
     * Has two placeholders, so composer X and title Y become "X - Y".
     */
    private static final String TITLE_FORMAT = "%s - %s";
    /**
     * Shared key name: the JSON key and primary key here, the primary key field that Migration
     * declares, and the field Utils takes the maximum of when numbering user songs.
     */
    public static final String ID = "id";
    /**
     * Only declared here; no code in this class reads it.
     */
    public static final String JSON_PATH = "songs_list.json";

    @Expose
    @SerializedName("lengthSeconds")
    private int lengthSeconds;
    @Expose
    @SerializedName("lengthNotes")
    private int lengthNotes;
    /**
     * Primary key, so JSON entries with the same id map to one stored row.
     */
    @Expose
    @SerializedName(ID)
    @PrimaryKey
    private int id;
    @Expose
    @SerializedName("midiFileName")
    private String midiFileName;
    @Expose
    @SerializedName("composerEn")
    private String composerEn;
    @Expose
    @SerializedName("titleEn")
    private String titleEn;
    @Expose
    @SerializedName("composerPl")
    private String composerPl;
    @Expose
    @SerializedName("titlePl")
    private String titlePl;
    /**
     * The keys from here on use snake_case with a language suffix, unlike the camelCase En and Pl
     * keys above, so the JSON must use exactly these spellings.
     */
    @Expose
    @SerializedName("composer_ru")
    private String composerRu;
    @Expose
    @SerializedName("title_ru")
    private String titleRu;

    @Expose
    @SerializedName("composer_de")
    private String composerDe;
    @Expose
    @SerializedName("title_de")
    private String titleDe;
    @Expose
    @SerializedName("composer_es")
    private String composerEs;
    @Expose
    @SerializedName("title_es")
    private String titleEs;
    @Expose
    @SerializedName("composer_fr")
    private String composerFr;
    @Expose
    @SerializedName("title_fr")
    private String titleFr;
    @Expose
    @SerializedName("composer_ja")
    private String composerJa;
    @Expose
    @SerializedName("title_ja")
    private String titleJa;
    @Expose
    @SerializedName("composer_ko")
    private String composerKo;
    @Expose
    @SerializedName("title_ko")
    private String titleKo;
    @Expose
    @SerializedName("composer_pt")
    private String composerPt;
    @Expose
    @SerializedName("title_pt")
    private String titlePt;

    private int bestStarsScore;

    @Override
    public int getLengthSeconds() {
        return lengthSeconds;
    }

    public void setLengthSeconds(int lengthSeconds) {
        this.lengthSeconds = lengthSeconds;
    }

    public int getLengthNotes() {
        return lengthNotes;
    }

    public void setLengthNotes(int lengthNotes) {
        this.lengthNotes = lengthNotes;
    }

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMidiFileName() {
        return midiFileName;
    }

    public void setMidiFileName(String midiFileName) {
        this.midiFileName = midiFileName;
    }

    public String getComposerEn() {
        return composerEn;
    }

    public void setComposerEn(String composerEn) {
        this.composerEn = composerEn;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
    }

    public String getComposerPl() {
        return composerPl;
    }

    public void setComposerPl(String composerPl) {
        this.composerPl = composerPl;
    }

    public String getTitlePl() {
        return titlePl;
    }

    public void setTitlePl(String titlePl) {
        this.titlePl = titlePl;
    }

    public String getComposerKo() {
        return composerKo;
    }

    public void setComposerKo(String composerKo) {
        this.composerKo = composerKo;
    }

    public String getTitleKo() {
        return titleKo;
    }

    public void setTitleKo(String titleKo) {
        this.titleKo = titleKo;
    }

    public String getComposerJa() {
        return composerJa;
    }

    public void setComposerJa(String composerJa) {
        this.composerJa = composerJa;
    }

    public String getTitleJa() {
        return titleJa;
    }

    public void setTitleJa(String titleJa) {
        this.titleJa = titleJa;
    }

    public String getComposerFr() {
        return composerFr;
    }

    public void setComposerFr(String composerFr) {
        this.composerFr = composerFr;
    }

    public String getTitleFr() {
        return titleFr;
    }

    public void setTitleFr(String titleFr) {
        this.titleFr = titleFr;
    }

    public String getComposerEs() {
        return composerEs;
    }

    public void setComposerEs(String composerEs) {
        this.composerEs = composerEs;
    }

    public String getTitleEs() {
        return titleEs;
    }

    public void setTitleEs(String titleEs) {
        this.titleEs = titleEs;
    }

    public String getComposerRu() {
        return composerRu;
    }

    public void setComposerRu(String composerRu) {
        this.composerRu = composerRu;
    }

    public String getTitleRu() {
        return titleRu;
    }

    public void setTitleRu(String titleRu) {
        this.titleRu = titleRu;
    }

    /**
     * Switching on a String throws NullPointerException for a null code, so callers must pass a
     * non-null code; "pl" gives the Polish pair and any other code gives the English pair.
     */
    @Override
    public String getFullName(String languageCode) {
        // default to english when unknown language is selected
        switch (languageCode) {
            case "pl":
                return String.format(TITLE_FORMAT, getComposerPl(), getTitlePl());

            default:
                return getDefaultPlaylistTitle();
        }
    }

    /**
     * Formats the English composer and title with TITLE_FORMAT, giving "composer - title".
     */
    private String getDefaultPlaylistTitle() {
        return String.format(TITLE_FORMAT, getComposerEn(), getTitleEn(), getTimeString());
    }

    @Override
    public RealmList<MidiNote> getMidiNotes(OldRepositoryModule moduleService) {
        return null;
    }

    @Override
    public String toString() {
        return "MidiSongData{" +
                "id=" + id +
                ", midiFileName='" + midiFileName + '\'' +
                ", composerEn='" + composerEn + '\'' +
                ", titleEn='" + titleEn + '\'' +
                ", lengthSeconds=" + lengthSeconds +
                ", lengthNotes=" + lengthNotes +
                '}';
    }

    /**
     * Keeps the highest score seen: with a best of 2, a score of 1 leaves 2 and a score of 3
     * raises it to 3.
     */
    public void updateGameScore(GameSongScore score) {
        this.bestStarsScore = Math.max(this.bestStarsScore, score.getStarsScore());
    }

    public int getBestStarsScore() {
        return bestStarsScore;
    }

    /**
     * Same language rule as getFullName: "pl" gives the Polish title, anything else the English
     * one, and null throws.
     */
    @Override
    public String getTitle(String languageCode) {
        // default to english when unknown language is selected
        switch (languageCode) {
            case "pl":
                return getTitlePl();
            default:
                return getTitleEn();
        }
    }

    @Override
    public void setTitle(String title) {
    }

    /**
     * UserData stores this tag and casts back to MidiSongData when it reads the tag, so the value
     * must stay unique among the song classes.
     */
    @Override
    public int getClassType() {
        return ClassType.MIDI_SONG_DATA;
    }
}
