/*
 * Shows an instrument's icon and up to six string labels, and colors each label by whether the
 * latest frequency reading falls within its note. setInstrument has to run first: it picks the
 * icon, hides all six slots, shows and names one slot per note in order, and keeps the note list
 * that onFrequencyChanged walks. Target-note changes are ignored.
 */
package pl.weldevo.guitarstuner;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import pl.weldevo.guitarstuner.serialized.Instrument;
import pl.weldevo.guitarstuner.serialized.Note;
import pl.weldevo.guitarstuner.tuner.PitchResultsListener;
import pl.weldevo.pianos.R;

/**
 * Controls Displaying of guitar strings scheme and checking if sound detected is the one of strings
 */
public class GuitarStringsController implements PitchResultsListener {

    /**
     * SIZE fixes the number of slots; the constructor rejects arrays of any other length, and
     * notes past this count are neither shown nor checked.
     */
    private static final int SIZE = 6;
    private final Resources resources;
    /* Guitar strings views */
    private View[] guitarStringViews;
    /* Guitar strings text views */
    private TextView[] guitarStringsTextViews;
    private int colorNoteDefault;
    private int colorNoteFound;
    private ArrayList<Note> noteArrayList = new ArrayList<>();
    private ImageView instrumentIconImageView;

    public GuitarStringsController(ImageView instrumentIconImageView, View[] guitarStringViews, TextView[] guitarStringsTextViews) {
        // The icon view supplies the Resources used to read both colors. The arrays are checked
        // before they are stored, and null or wrong-length arrays throw IllegalArgumentException.
        this.resources = instrumentIconImageView.getResources();
        this.instrumentIconImageView = instrumentIconImageView;
        if (guitarStringViews == null || guitarStringsTextViews == null || guitarStringViews.length != SIZE || guitarStringsTextViews.length != SIZE) {
            throw new IllegalArgumentException("GuitarStringsController wrong values");
        }
        this.guitarStringViews = guitarStringViews;
        this.guitarStringsTextViews = guitarStringsTextViews;
        colorNoteFound = resources.getColor(R.color.found_note_string_text_color);
        colorNoteDefault = resources.getColor(R.color.default_string_text_color);
    }

    /**
     * Left empty because highlighting depends only on the reading and the stored note list.
     */
    @Override
    public void onTargetNoteChanged(double minFrequency, double targetFrequency, double maxFrequency, String targetSoundName, Note newNote) {
    }

    @Override
    public void onFrequencyChanged(double currentFrequency) {
        // Slot i matches note i as laid out by setUpStrings; notes beyond SIZE have no slot. Every
        // note containing the frequency is highlighted and the rest are reset. Before
        // setInstrument the list is empty and nothing changes.
        for (int i = 0; i < noteArrayList.size() && i < SIZE; i++) {
            Note note = noteArrayList.get(i);
            if (note.containsFrequency(currentFrequency)) {
                guitarStringsTextViews[i].setTextColor(colorNoteFound);
            } else {
                guitarStringsTextViews[i].setTextColor(colorNoteDefault);
            }
        }
    }

    /**
     * Displays needed string names and images
     */
    void setInstrument(Instrument instrument, Note.NoteNaming noteNaming) {
        setInstrumentIconDrawable(instrument);
        setUpStrings(instrument, noteNaming);
    }

    private void setUpStrings(Instrument instrument, Note.NoteNaming noteNaming) {
        // Hiding all slots first stops slots left over from an instrument with more notes from
        // staying visible; the text of hidden slots is left unchanged.
        for (View view : guitarStringViews) {
            view.setVisibility(View.GONE);
        }
        // The list is stored as the instrument returns it and is read later by onFrequencyChanged.
        this.noteArrayList = instrument.getNoteArrayList();

        // Shows one slot per note up to SIZE: an instrument with 4 notes shows slots 0–3, and one
        // with 8 notes shows slots 0–5.
        for (int i = 0; i < noteArrayList.size(); i++) {
            if (i < SIZE) {
                Note note = noteArrayList.get(i);
                guitarStringViews[i].setVisibility(View.VISIBLE);
                guitarStringsTextViews[i].setText(note.getFullNoteName(noteNaming));
            } else {
                break;
            }
        }
    }

    private void setInstrumentIconDrawable(Instrument instrument) {
        // The lowercased name is matched by substring, and the first match wins, so the order of
        // checks matters. "Viola" does not contain "violin" and gets the viola icon; a name with
        // none of these words gets the default drawable.
        String type = instrument.getName().toLowerCase();
        if (type.contains("string bass")) {
            instrumentIconImageView.setImageResource(R.drawable.gitara_basowa);
        } else if (type.contains("banjo")) {
            instrumentIconImageView.setImageResource(R.drawable.banjo);
        } else if (type.contains("ukulele")) {
            instrumentIconImageView.setImageResource(R.drawable.ukulele);
        } else if (type.contains("violin")) {
            instrumentIconImageView.setImageResource(R.drawable.violin);
        } else if (type.contains("viola")) {
            instrumentIconImageView.setImageResource(R.drawable.viola);
        } else if (type.contains("violoncello")) {
            instrumentIconImageView.setImageResource(R.drawable.violonczela);
        } else if (type.contains("double bass")) {
            instrumentIconImageView.setImageResource(R.drawable.kontrabas);
        } else if (type.contains("oboe")) {
            instrumentIconImageView.setImageResource(R.drawable.oboe);
        } else if (type.contains("english horn")) {
            instrumentIconImageView.setImageResource(R.drawable.horn);
        } else if (type.contains("trumpet")) {
            instrumentIconImageView.setImageResource(R.drawable.trumpet);
        } else if (type.contains("saxophone")) {
            instrumentIconImageView.setImageResource(R.drawable.saxophone);
        } else {
            instrumentIconImageView.setImageResource(R.drawable.gitara);
        }
    }
}
