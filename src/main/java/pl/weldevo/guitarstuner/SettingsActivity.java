/*
 * Settings screen that sizes its texts in proportion to the screen height, hands the spinners, the
 * reset button and the concert pitch displays to a TunerSettingsController, and wires the arrow
 * buttons to shift concert pitch in cents or Hz. Settings are saved through the controller both
 * from the save button, which also shows a toast, and on back press. setUpTextViews must run
 * before setUpSettingsActivityController, because it fills the two concert pitch TextView fields
 * that the controller receives.
 */
package pl.weldevo.guitarstuner;

import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import pl.weldevo.guitarstuner.tuner.TunerSettingsController;
import pl.weldevo.pianos.R;

public class SettingsActivity extends AppCompatActivity {

    /**
     * Fractions of display height in pixels: on a 2000 px display the title gets 160 px, section
     * titles 43.5 px and the concert pitch values 59 px.
     */
    private static final float CONCERT_TEXTS_HEIGHT_FACTOR = 0.0295f;
    private static final float TITLE_TEXT_HEIGHT_FACTOR = 0.0800f;
    private static final float SETTINGS_TITLES_TEXT_HEIGHT_FACTOR = 0.02175f;
    private TextView centsValueTextView;
    private TextView concertPitchTextView;
    private TunerSettingsController tunerSettingsController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settings_layout);
        setUpTextViews();
        setUpSettingsActivityController();
        // Attached after the controller exists, since saving goes through it.
        findViewById(R.id.saveSettingButton).setOnClickListener(v -> onSaveSettingsClick());
    }

    private void onSaveSettingsClick() {
        saveSettings();
        Toast.makeText(this, "Settings saved", Toast.LENGTH_SHORT).show();
    }

    private void setUpSettingsActivityController() {
        tunerSettingsController = new TunerSettingsController(this);
        tunerSettingsController.setTemperamentSpinner(findViewById(R.id.temperamentSpinner));
        tunerSettingsController.setInstrumentSpinner(findViewById(R.id.instrumentSpinner));
        tunerSettingsController.setNoteNamingSpinner(findViewById(R.id.noteNamingSpinner));
        tunerSettingsController.setResetView(findViewById(R.id.resetSettingsButton));
        // These fields come from setUpTextViews; calling this earlier would pass nulls.
        tunerSettingsController.setConcertPitchTextViews(concertPitchTextView, centsValueTextView);

        // Fine steps are ±1 cent and ±0.1 Hz; the fast arrows move ±1 Hz.
        findViewById(R.id.centsArrowRightButton).setOnClickListener(v -> tunerSettingsController.shiftConcertPitchByCents(1));

        findViewById(R.id.centsArrowLeftButton).setOnClickListener(v -> tunerSettingsController.shiftConcertPitchByCents(-1));

        findViewById(R.id.concertPitchForwardArrowButton).setOnClickListener(v -> tunerSettingsController.shiftConcertPitchByHz(0.1));

        findViewById(R.id.concertPitchBackArrowButton).setOnClickListener(v -> tunerSettingsController.shiftConcertPitchByHz(-0.1));

        findViewById(R.id.concertPitchFastForwardArrowButton).setOnClickListener(v -> tunerSettingsController.shiftConcertPitchByHz(1));

        findViewById(R.id.concertPitchFastBackArrowButton).setOnClickListener(v -> tunerSettingsController.shiftConcertPitchByHz(-1));
    }

    private void setUpTextViews() {
        // The full display height, not the layout's, so the sizes change with orientation.
        int height = getResources().getDisplayMetrics().heightPixels;
        TextView instrumentTitleView = findViewById(R.id.instrumentTitleTextView);
        TextView temperamentTitleView = findViewById(R.id.temperamentTitleTextView);
        TextView concertPitchTitleView = findViewById(R.id.concertPitchTitleTextView);
        TextView centsTitleView = findViewById(R.id.centsTitleTextView);
        TextView noteNamingTitleView = findViewById(R.id.noteNamingTitleTextView);
        TextView titletextView = findViewById(R.id.titletextView);
        TextView saveSettingButton = findViewById(R.id.saveSettingButton);
        centsValueTextView = findViewById(R.id.centsValueTextView);
        concertPitchTextView = findViewById(R.id.concertPitchValueTextView);

        setSize(height, instrumentTitleView, SETTINGS_TITLES_TEXT_HEIGHT_FACTOR);
        setSize(height, temperamentTitleView, SETTINGS_TITLES_TEXT_HEIGHT_FACTOR);
        setSize(height, concertPitchTitleView, SETTINGS_TITLES_TEXT_HEIGHT_FACTOR);
        setSize(height, noteNamingTitleView, SETTINGS_TITLES_TEXT_HEIGHT_FACTOR);
        setSize(height, centsTitleView, SETTINGS_TITLES_TEXT_HEIGHT_FACTOR);
        setSize(height, titletextView, TITLE_TEXT_HEIGHT_FACTOR);
        setSize(height, saveSettingButton, SETTINGS_TITLES_TEXT_HEIGHT_FACTOR);
        setSize(height, centsValueTextView, CONCERT_TEXTS_HEIGHT_FACTOR);
        setSize(height, concertPitchTextView, CONCERT_TEXTS_HEIGHT_FACTOR);
    }

    private void setSize(int height, TextView textView, float temperamentTitleTextHeightFactor) {
        // COMPLEX_UNIT_PX makes the value raw pixels, so it follows screen height instead of the
        // sp scale; the factor parameter is used for every view despite its name.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, height * temperamentTitleTextHeightFactor);
    }

    @Override
    public void onBackPressed() {
        saveSettings();
        super.onBackPressed();
    }

    void saveSettings() {
        tunerSettingsController.saveSettings();
    }
}
