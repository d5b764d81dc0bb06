/*
 * Builds instruments from JSON using Gson. Gson fills the private Wrapper, and each wrapper
 * becomes an Instrument whose note names are parsed into Note objects. load reads a JSON array and
 * createDefaultInstruments parses one built-in guitar. Lookups compare notes only by MIDI number,
 * so cent shifts on a note never affect contains or findNoteIndex.
 */
package pl.weldevo.guitarstuner.serialized;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

// represents single instrument with tuning notes
public class Instrument {
    /**
     * Sentinel that findNoteIndex returns, and that contains checks against.
     */
    public static final int INVALID_INDEX = -1;

    private String name;
    private String soundsPrefix;

    @SuppressWarnings("CanBeFinal")
    private boolean isBBNoteType;

    private ArrayList<Note> noteArrayList;

    public Instrument(Wrapper wrapper) {
        assignValues(wrapper);
    }

    private static Instrument createInstrument(Wrapper instrumentWrapper) {
        return new Instrument(instrumentWrapper);
    }

    /**
     * Expects a JSON array of instrument objects, and keeps their order in the returned list.
     */
    public static ArrayList<Instrument> load(InputStream instrumentsDefStream) {
        final Gson gson = new Gson();

        final Reader reader = new InputStreamReader(instrumentsDefStream);
        final Wrapper[] instrumentWrappers = gson.fromJson(reader, Wrapper[].class);

        ArrayList<Instrument> instrumentArrayList = new ArrayList<>();
        for (Wrapper wrapper : instrumentWrappers) {
            instrumentArrayList.add(createInstrument(wrapper));
        }
        return instrumentArrayList;
    }

    public static ArrayList<Instrument> createDefaultInstruments() {
        final Gson gson = new Gson();
        ArrayList<Instrument> instrumentArrayList = new ArrayList<>();

        // The built-in definition has no soundsPrefix or isBBNoteType key, so those stay null and
        // false.
        final String json = "{ \"name\": \"Guitar, Standard\", \"notes\": [ \"E2\", \"A2\", \"D3\", \"G3\", \"B3\", \"E4\" ] }";
        final Wrapper fromJson = gson.fromJson(json, Wrapper.class);

        final Instrument instrument = createInstrument(fromJson);
        instrumentArrayList.add(instrument);
        return instrumentArrayList;
    }

    /**
     * wrapper.notes must be present, because a missing "notes" key leaves it null and the loop
     * throws. Each name is parsed by Note.createFromString, for example "E2" gives (2+1)*12+4 =
     * 40.
     */
    private void assignValues(Wrapper wrapper) {
        this.name = wrapper.name;
        this.soundsPrefix = wrapper.soundsPrefix;
        this.isBBNoteType = wrapper.isBBNoteType;

        noteArrayList = new ArrayList<>();
        for (String noteName : wrapper.notes) {
            noteArrayList.add(Note.createFromString(noteName));
        }
    }

    /**
     * Field names must match the JSON keys, since Gson binds them by name.
     */
    private class Wrapper {
        private String soundsPrefix;
        private String name;
        private boolean isBBNoteType;
        private String[] notes;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Note> getNoteArrayList() {
        return noteArrayList;
    }

    @Override
    public String toString() {
        return name;
    }

    public String getSoundsPrefix() {
        return soundsPrefix;
    }

    public boolean contains(Note note) {
        return findNoteIndex(note) != INVALID_INDEX;
    }

    // -1 if note not found
    public int findNoteIndex(Note note) {
        if (note == null) return INVALID_INDEX;
        // Linear scan that returns the first match, so if a MIDI number appears twice the lower
        // index wins.
        for (int i = 0; i < noteArrayList.size(); i++) {
            if (noteArrayList.get(i).getMidiNoteNumber() == note.getMidiNoteNumber()) {
                return i;
            }
        }
        return INVALID_INDEX;
    }

    public Note getNote(int index) {
        // Returns null instead of throwing when the index is outside 0..size-1 or the list was
        // never built.
        if (noteArrayList == null || index < 0 || index >= noteArrayList.size()) return null;
        return noteArrayList.get(index);
    }

    public boolean isBBNoteType() {
        return isBBNoteType;
    }

    public String getFullString() {
        return "Instrument{" +
                "name='" + name + '\'' +
                ", soundsPrefix='" + soundsPrefix + '\'' +
                ", isBBNoteType=" + isBBNoteType +
                ", noteArrayList=" + noteArrayList +
                '}';
    }
}
