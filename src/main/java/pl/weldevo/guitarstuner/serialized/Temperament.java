/*
 * Temperament is a Gson-filled model that maps sharp-spelled note names to cent offsets. Instances
 * come only from JSON, either a stream, a single object or the built-in equal-tempered definition.
 * setTemperamentOnNote writes the offset for a note's name into that note's temperament shift.
 */
package pl.weldevo.guitarstuner.serialized;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

@SuppressWarnings("unused")
// represents temperament model with defined shift for notes
public class Temperament {
    private String name;
    private Map<String, Double> shifts;

    /**
     * Parses one temperament object, as opposed to the array that load expects.
     */
    static Temperament createTemperament(String singleTemperamentJson) {
        final Gson gson = new Gson();
        return gson.fromJson(singleTemperamentJson, Temperament.class);
    }

    public static ArrayList<Temperament> load(InputStream temperamentsDefStream) {
        final Gson gson = new Gson();

        final Reader reader = new InputStreamReader(temperamentsDefStream);
        final Temperament[] temperaments = gson.fromJson(reader, Temperament[].class);
        return new ArrayList<>(Arrays.asList(temperaments));
    }

    // 12 notes, equal temperament
    public static ArrayList<Temperament> createDefaultTemperaments() {
        final Gson gson = new Gson();

        // Keys use sharp spellings because getBaseNoteName always returns those, and all offsets
        // are zero.
        final String json = "[ " +
                "{ \"name\": \"Equal tempered\", \"shifts\": { \"C\": 0.0, \"C#\": 0.0, \"D\": 0.0, \"D#\": 0.0, \"E\": 0.0, \"F\": 0.0, \"F#\": 0.0, \"G\": 0.0, \"G#\": 0.0, \"A\": 0.0, \"A#\": 0.0, \"B\": 0.0 } }" +
                "]";

        final Temperament[] temperaments = gson.fromJson(json, Temperament[].class);
        return new ArrayList<>(Arrays.asList(temperaments));
    }

    public String getName() {
        return name;
    }

    public void setTemperamentOnNote(Note note) {
        // The key is the note's sharp name, so MIDI 70 looks up "A#". The map must hold all twelve
        // names, because a missing key gives null and unboxing it to double throws
        // NullPointerException.
        note.setTemperamentShiftInCents(shifts.get(note.getBaseNoteName(Note.NoteNaming.AMERICAN)));
    }

    @Override
    public String toString() {
        return name;
    }
}
