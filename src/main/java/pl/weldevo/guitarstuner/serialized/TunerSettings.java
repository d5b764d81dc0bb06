/*
 * TunerSettings gathers note naming, temperament, concert pitch and instrument into one object.
 * Gson writes that object as JSON to the default SharedPreferences under PREFS_KEY, and
 * loadSettings reads it back. The listener is transient, so it is neither saved nor restored and
 * must be set again on a loaded object. setTemperament and setInstrument notify the listener
 * directly, and concert pitch changes reach it through a lambda registered in
 * setTunerSettingListener.
 */
package pl.weldevo.guitarstuner.serialized;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

import pl.weldevo.guitarstuner.tuner.TunerSettingListener;

// holds all settings for tuner GUI/logic/audio
public class TunerSettings {

    private static final String PREFS_KEY = "TunerSettings";

    /**
     * Stored settings whose version differs from this value are discarded by loadSettings.
     */
    private static final int SETTINGS_VERSION = 2;
    // keep for preference check and update later
    @SuppressWarnings("FieldCanBeLocal")
    private int settingsVersion = SETTINGS_VERSION;
    private Note.NoteNaming noteNaming = Note.NoteNaming.AMERICAN;
    private Temperament temperament;
    private final ConcertPitch concertPitch = new ConcertPitch();
    private Instrument instrument;

    private transient TunerSettingListener tunerSettingListener;

    /**
     * Both lists must be non-empty, and their first entries become the defaults. No listener is
     * set yet, so setInstrument notifies nothing here.
     */
    private TunerSettings(ArrayList<Temperament> temperaments, ArrayList<Instrument> instruments) {
        setInstrument(instruments.get(0));
        this.temperament = temperaments.get(0);
    }

    public static TunerSettings createDefaultTunerSettings(ArrayList<Temperament> temperaments, ArrayList<Instrument> instruments) {
        return new TunerSettings(temperaments, instruments);
    }

    /**
     * Returns null when nothing is stored, the stored version differs, or the JSON is malformed. A
     * null result means there are no usable stored settings.
     */
    public static TunerSettings loadSettings(Context context) {
        TunerSettings tunerSettings;
        final Gson gson = new Gson();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (preferences != null) {
            String settingsJson = preferences.getString(PREFS_KEY, null);
            if (settingsJson != null) {
                try {
                    tunerSettings = gson.fromJson(settingsJson, TunerSettings.class);

                    if (tunerSettings.settingsVersion != SETTINGS_VERSION) {
                        // we need update to new settings version
                        return null;
                    }

                } catch (JsonSyntaxException e) {
                    return null;
                }

                return tunerSettings;
            }
        }
        return null;
    }

    public Note.NoteNaming getNoteNaming() {
        return noteNaming;
    }

    /**
     * Unlike the temperament and instrument setters, this one does not notify the listener.
     */
    public void setNoteNaming(Note.NoteNaming noteNaming) {
        this.noteNaming = noteNaming;
    }

    public Temperament getTemperament() {
        return temperament;
    }

    public void setTemperament(Temperament temperament) {
        this.temperament = temperament;
        if (tunerSettingListener != null) {
            tunerSettingListener.onTemperamentChanged(temperament);
        }
    }

    public Instrument getInstrument() {
        return instrument;
    }

    public void setInstrument(Instrument instrument) {
        this.instrument = instrument;
        if (tunerSettingListener != null) {
            tunerSettingListener.onInstrumentChanged(instrument);
        }
    }

    public ConcertPitch getConcertPitch() {
        return concertPitch;
    }

    /**
     * Serializes the full temperament and instrument objects, not just their names. apply() writes
     * the preferences asynchronously.
     */
    public void save(Context context) {
        final Gson gson = new Gson();
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(PREFS_KEY, gson.toJson(this))
                .apply();
    }

    /**
     * The lambda uses the parameter passed in, so each call rewires concert pitch notifications to
     * the newest listener.
     */
    public void setTunerSettingListener(final TunerSettingListener tunerSettingListener) {
        this.tunerSettingListener = tunerSettingListener;

        concertPitch.setDataChangedListener(() -> tunerSettingListener.onConcertPitchChanged(concertPitch));
    }
}
