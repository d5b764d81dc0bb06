/*
 * Holds the tuner's settings and binds them to Android spinners, a reset view and two text views
 * that show the concert pitch. The constructor fills the temperament and instrument lists from
 * asset JSON files. It then loads the saved settings, and creates and saves defaults when none
 * come back. Spinner listeners write each selection straight into the shared TunerSettings object.
 * The shift methods change its concert pitch in place and then redraw the text views. The styling
 * setters only store values that CustomArrayAdapter reads each time it builds an item view, so a
 * value set after a spinner is shown affects only rows built later.
 */
package pl.weldevo.guitarstuner.tuner;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import pl.weldevo.guitarstuner.serialized.Instrument;
import pl.weldevo.guitarstuner.serialized.Note;
import pl.weldevo.guitarstuner.serialized.Temperament;
import pl.weldevo.guitarstuner.serialized.TunerSettings;
import pl.weldevo.pianos.R;

public class TunerSettingsController {

    private static final String TEMPERAMENTS_JSON = "temperaments.json";
    private static final String INSTRUMENTS_JSON = "instruments.json";
    /**
     * The adapters are built on these lists directly, so a spinner position is also an index into
     * the matching list.
     */
    ArrayList<Temperament> temperaments;
    ArrayList<Instrument> instruments;
    private final Context context;
    private TunerSettings tunerSettings;
    /**
     * Remembered so that settings objects created later by loadDefaultTunerSettings can be given
     * the same listener.
     */
    private TunerSettingListener settingListener;
    /**
     * Holds every spinner bound through the set...Spinner methods, so resetViews can move all of
     * them back to their first entry.
     */
    private final ArrayList<Spinner> spinners = new ArrayList<>();
    private Typeface spinnerTypeface;
    /**
     * In these styling fields, zero means not set, and the adapter then keeps the value from
     * R.layout.spinner_item; the size is in pixels.
     */
    private float spinnerTextSize = 0;
    private int itemTextColor = 0;
    private int itemDropDownTextColor = 0;

    private TextView concertPitchInHzTextView;
    private TextView concertCentsTextView;
    /**
     * Kept apart from the spinners list so reloadSettings can move this spinner to the reloaded
     * instrument.
     */
    private Spinner instrumentSpinner;

    public TunerSettingsController(Context context) {
        this.context = context;
        // One try covers both files, so an IOException on instruments.json also replaces
        // temperaments that loaded fine with the built-in defaults.
        try {
            temperaments = Temperament.load(context.getAssets()
                    .open(TEMPERAMENTS_JSON));
            instruments = Instrument.load(context.getAssets()
                    .open(INSTRUMENTS_JSON));
        } catch (IOException e) {
            temperaments = Temperament.createDefaultTemperaments();
            instruments = Instrument.createDefaultInstruments();
        }

        // A null result makes resetSettings create and save defaults at once; no views are bound
        // yet, so its resetViews step changes nothing here.
        tunerSettings = TunerSettings.loadSettings(context);
        if (tunerSettings == null) {
            resetSettings();
        }
        // Sample and note names of the loaded instrument use its note type from the start.
        Note.setIsBBNote(tunerSettings.getInstrument().isBBNoteType());
    }

    private void loadDefaultTunerSettings() {
        tunerSettings = TunerSettings.createDefaultTunerSettings(temperaments,
                instruments);
        // The fresh settings report to the listener that the replaced ones had.
        if (settingListener != null) tunerSettings.setTunerSettingListener(settingListener);
    }

    public TunerSettings getTunerSettings() {
        return tunerSettings;
    }

    Context getContext() {
        return context;
    }

    <T> int findPositionByToString(Object objectToFind, Collection<T> objects) {
        // Returns the index of the first element whose toString equals objectToFind's ignoring
        // case, so "abc" matches "ABC"; with no match it returns 0, the first spinner entry.
        Object[] objectArray = objects.toArray();
        for (int i = 0; i < objectArray.length; i++) {
            if (objectArray[i].toString()
                    .equalsIgnoreCase(objectToFind.toString())) {
                return i;
            }
        }
        return 0;
    }

    public void saveSettings() {
        getTunerSettings().save(getContext());
    }

    /**
     * Takes in settings saved elsewhere since these were loaded; false when the saved ones are the
     * same.
     */
    public boolean reloadSettings() {
        // Both objects are serialized with Gson and compared as JSON text, so a difference in any
        // serialized field, concert pitch included, counts as a change.
        TunerSettings savedSettings = TunerSettings.loadSettings(context);
        final Gson gson = new Gson();
        if (savedSettings == null || gson.toJson(savedSettings).equals(gson.toJson(tunerSettings))) {
            return false;
        }
        tunerSettings = savedSettings;
        // The reloaded instrument may use a different note type, so the global flag is set again
        // as in the constructor.
        Note.setIsBBNote(tunerSettings.getInstrument().isBBNoteType());
        // Only the instrument spinner is moved, and it stays null until setInstrumentSpinner has
        // run.
        if (instrumentSpinner != null) {
            instrumentSpinner.setSelection(findPositionByToString(tunerSettings.getInstrument(), instruments));
        }
        return true;
    }

    /**
     * Defaults are created first so saveSettings writes them, and resetViews runs last so the
     * bound views show them.
     */
    public void resetSettings() {
        loadDefaultTunerSettings();
        saveSettings();
        resetViews();
    }

    public void setTemperamentSpinner(Spinner spinner) {

        // Backed by the temperaments list itself, so the position i given to the listener indexes
        // the same list.
        spinner.setAdapter(new CustomArrayAdapter<Temperament>(getContext(),
                R.layout.spinner_item, temperaments));
        spinner.setSelection(findPositionByToString(
                getTunerSettings().getTemperament(), temperaments));

        spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,
                                       int i, long l) {
                Temperament temperament = temperaments.get(i);
                getTunerSettings().setTemperament(temperament);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinners.add(spinner);
    }

    public void setNoteNamingSpinner(Spinner spinner) {

        spinner.setAdapter(new CustomArrayAdapter<Note.NoteNaming>(
                getContext(), R.layout.spinner_item, Note.NoteNaming.values()));
        // The adapter lists NoteNaming.values() in declaration order, so an enum's ordinal equals
        // its spinner position and values()[i] maps a position back to the enum.
        spinner.setSelection(getTunerSettings().getNoteNaming().ordinal());
        spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,
                                       int i, long l) {
                getTunerSettings().setNoteNaming(
                        Note.NoteNaming.values()[i]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinners.add(spinner);
    }

    public void setResetView(View view) {
        // Each click overwrites the saved settings with defaults, with no confirmation step.
        view.setOnClickListener(v -> resetSettings());

    }

    private void resetViews() {
        for (Spinner spinner : spinners) {
            // Any selection change here reaches the listeners set in the setters, which store that
            // first item in the current settings.
            spinner.setSelection(0);
        }
        // No spinner listener updates the concert pitch texts, so they are redrawn from the new
        // settings here.
        refreshConcertPitchViews();
    }

    public void setInstrumentSpinner(Spinner spinner) {
        instrumentSpinner = spinner;
        spinner.setAdapter(new CustomArrayAdapter<Instrument>(getContext(),
                R.layout.spinner_item, instruments));
        spinner.setSelection(findPositionByToString(
                getTunerSettings().getInstrument(), instruments));
        spinner.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,
                                       int i, long l) {
                Instrument instrument = instruments.get(i);
                // The note type is switched before setInstrument, so anything that reacts to the
                // instrument change already sees the matching note type.
                Note.setIsBBNote(instrument.isBBNoteType());
                getTunerSettings().setInstrument(instrument);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinners.add(spinner);
    }

    public void setConcertPitchTextViews(TextView concertPitchInHzTextView,
                                         TextView concertCentsTextView) {
        this.concertPitchInHzTextView = concertPitchInHzTextView;
        this.concertCentsTextView = concertCentsTextView;
        refreshConcertPitchViews();
    }

    private void refreshConcertPitchViews() {
        // Locale.ENGLISH fixes the decimal separator as a dot, and the "0" pattern with at most
        // one fraction digit prints 440.0 as "440" and 442.37 as "442.4".
        DecimalFormat decimalFormat = new DecimalFormat("0",
                DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        decimalFormat.setMaximumFractionDigits(1);

        // Either text view is null until setConcertPitchTextViews runs, so each one is checked on
        // its own.
        if (concertPitchInHzTextView != null) {
            concertPitchInHzTextView
                    .setText(decimalFormat.format(getTunerSettings()
                            .getConcertPitch().getFrequency()));
        }

        if (concertCentsTextView != null) {
            double shiftInCents = getTunerSettings().getConcertPitch()
                    .getShiftInCents();
            // Values in (-0.05, 0], including -0.0, would otherwise print as "-0" at one fraction
            // digit, so they are shown as "0".
            if (shiftInCents > -0.05 && shiftInCents <= 0) {
                shiftInCents = 0d;
            }
            concertCentsTextView.setText(decimalFormat.format(shiftInCents));
        }
    }

    /**
     * The pitch changes in place on the current settings, and nothing is persisted until
     * saveSettings is called.
     */
    public void shiftConcertPitchByHz(double shiftInHz) {
        getTunerSettings().getConcertPitch().shiftByHz(shiftInHz);
        refreshConcertPitchViews();
    }

    public void shiftConcertPitchByCents(double shiftInCents) {
        getTunerSettings().getConcertPitch().shiftByCents(shiftInCents);
        refreshConcertPitchViews();
    }

    /**
     * Attached to the current settings now, and stored for the defaults that resetSettings creates
     * later.
     */
    public void setTunerSettingListener(TunerSettingListener tunerSettingListener) {
        settingListener = tunerSettingListener;
        getTunerSettings().setTunerSettingListener(tunerSettingListener);
    }

    public void setSpinnerTextSize(float spinnerTextSize) {
        this.spinnerTextSize = spinnerTextSize;

    }

    public void setSpinnerTextColors(int itemTextColor, int itemDropDownTextColor) {
        this.itemTextColor = itemTextColor;
        this.itemDropDownTextColor = itemDropDownTextColor;
    }

    public void setSpinnerTypeface(Typeface spinnerTypeface) {
        this.spinnerTypeface = spinnerTypeface;
    }

    /**
     * A non-static inner class, so getView and getDropDownView read the controller's styling
     * fields each time a row is built instead of copying them once.
     */
    class CustomArrayAdapter<T> extends ArrayAdapter<T> {

        public CustomArrayAdapter(Context context, int resource) {
            super(context, resource);
        }

        public CustomArrayAdapter(Context context, int resource,
                                  int textViewResourceId) {
            super(context, resource, textViewResourceId);
        }

        public CustomArrayAdapter(Context context, int resource, T[] objects) {
            super(context, resource, objects);
        }

        public CustomArrayAdapter(Context context, int resource,
                                  int textViewResourceId, T[] objects) {
            super(context, resource, textViewResourceId, objects);
        }

        public CustomArrayAdapter(Context context, int resource, List<T> objects) {
            super(context, resource, objects);
        }

        public CustomArrayAdapter(Context context, int resource,
                                  int textViewResourceId, List<T> objects) {
            super(context, resource, textViewResourceId, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The cast needs the row returned by ArrayAdapter to be a TextView; when a text view
            // id is given, that row is the whole inflated layout, which then must itself be a
            // TextView.
            TextView textView = (TextView) super.getView(position, convertView,
                    parent);
            if (spinnerTypeface != null) {
                textView.setTypeface(spinnerTypeface);
            }

            if (spinnerTextSize > 0) {
                // COMPLEX_UNIT_PX treats the stored size as raw pixels, so it is not scaled by the
                // user's font size setting.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, spinnerTextSize);
            }
            if (itemTextColor != 0) {
                textView.setTextColor(itemTextColor);
            }

            return textView;
        }

        @Override
        public View getDropDownView(int position, View convertView,
                                    ViewGroup parent) {
            TextView textView = (TextView) super.getDropDownView(position,
                    convertView, parent);
            if (spinnerTypeface != null) {
                textView.setTypeface(spinnerTypeface);
            }

            if (spinnerTextSize > 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, spinnerTextSize);
            }
            // Drop-down rows take their own colour, so the open list can differ from the item
            // shown in the closed spinner.
            if (itemDropDownTextColor != 0) {
                textView.setTextColor(itemDropDownTextColor);
            }
            return textView;
        }
    }
}
