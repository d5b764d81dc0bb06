/*
 * Main tuner screen that wires the layout to a TunerManager, which analyses microphone pitch,
 * plays reference sounds and holds the tuner settings. It relays the manager's callbacks (target
 * note, current frequency, instrument) to GraphView, GuitarStringsController and NotesListView.
 * Image buttons select AUTO, MANUAL or PLAY. clickButton updates the manager, arrow visibility and
 * button images, and remembers the last non-PLAY mode, so a second tap on PLAY goes back to it.
 * Recording needs the RECORD_AUDIO permission, and a later grant restarts the mode. Lifecycle
 * callbacks are forwarded to the manager, and onCreate's order matters because later steps read
 * fields and the manager set by earlier ones.
 */
package pl.weldevo.guitarstuner;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import kotlin.Unit;

import pl.weldevo.ViewModelFactory;
import pl.weldevo.core.main.CoreMainActivity;
import pl.weldevo.core.utils.BitmapHelper;
import pl.weldevo.core.utils.Utils;
import pl.weldevo.coreapi.main.ICoreViewModelsFactory;
import pl.weldevo.guitarstuner.audio.SoundGenerator;
import pl.weldevo.guitarstuner.serialized.ConcertPitch;
import pl.weldevo.guitarstuner.serialized.Instrument;
import pl.weldevo.guitarstuner.serialized.Note;
import pl.weldevo.guitarstuner.serialized.Temperament;
import pl.weldevo.guitarstuner.tuner.InstrumentNoteSoundPoolPlayer;
import pl.weldevo.guitarstuner.tuner.PitchResultsAnalyzer;
import pl.weldevo.guitarstuner.tuner.PitchResultsListener;
import pl.weldevo.guitarstuner.tuner.SoundsManager;
import pl.weldevo.guitarstuner.tuner.TunerManager;
import pl.weldevo.guitarstuner.tuner.TunerSettingListener;
import pl.weldevo.pianos.R;

public class TunerActivity extends CoreMainActivity implements PitchResultsListener, TunerSettingListener {

    /**
     * Fraction of screen height for the info toast offset; a 1000 px screen gives 187 px.
     */
    private static final float TOAST_TOP_RELATIVE_MARGIN_FACTOR = 0.1875f;
    private GraphView graphView;
    private TunerManager tunerManager;
    private NotesListView notesListView;
    private ImageView autoStartImageView;
    private ImageView manualImageView;
    private ImageView playImageView;
    private View guitarSound1View;
    private View guitarSound2View;
    private View guitarSound3View;
    private View guitarSound4View;
    private View guitarSound5View;
    private View guitarSound6View;
    private Spinner spinner;
    private int screenHeightPixels;
    private ImageView soundChangeLeftArrowImageView;
    private ImageView soundChangeRightArrowImageView;
    private Drawable modeAutoOnDrawable;
    private Drawable modeAutoOffDrawable;
    private Drawable modeManualOnDrawable;
    private Drawable modeManualOffDrawable;
    private Drawable modePlayStartDrawable;
    private Drawable modePlayStopDrawable;
    /**
     * Starts as AUTO; this is the mode restored when PLAY is tapped a second time.
     */
    private TunerManager.TunerMode lastNonSoundTunerMode = TunerManager.TunerMode.AUTO;
    private Toast infoToast;
    private int infoToastYOffset;

    private GuitarStringsController guitarStringsController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the base class runs with the content view
        // already in place.
        setContentView(R.layout.tuner_layout);
        super.onCreate(savedInstanceState);
        // Must precede initGuitarStringsView, which sizes text from screenHeightPixels.
        measureScreen();
        initAudioManager();
        initViews();
        initListeners();

        // Must come before the string, instrument and note-list setup, which all call
        // tunerManager.
        initTunerManager();
        initGuitarStringsView();
        initInstrumentView();

        notesListView = findViewById(R.id.soundsListView);
        // Taps in the note strip go straight to the tuner manager as MIDI ids.
        notesListView.setNoteClickedListener(tunerManager);
        // Starts auto recording and images directly, without clickButton; if permission is
        // missing, the grant callback starts it later.
        startAutoMode();
        // Only installs the settings button listener.
        openSettings();
    }

    private void measureScreen() {
        screenHeightPixels = getResources().getDisplayMetrics().heightPixels;
        infoToastYOffset = (int) (TOAST_TOP_RELATIVE_MARGIN_FACTOR * screenHeightPixels);
    }

    protected void initTunerManager() {
        // The player is built first for SoundsManager, then given the manager as its settings
        // source once the manager exists.
        InstrumentNoteSoundPoolPlayer player = new InstrumentNoteSoundPoolPlayer(this);
        tunerManager = new TunerManager(this,
                new PitchResultsAnalyzer(),
                new SoundsManager(new SoundGenerator(),
                        player,
                        Instrument.createDefaultInstruments().get(0)));
        tunerManager.setTunerSettingListener(this);

        player.setTunerSettings(tunerManager);
    }

    protected void initInstrumentView() {
        spinner = findViewById(R.id.instrumentSpinner);
        tunerManager.setInstrumentSpinner(spinner);

        findViewById(R.id.guitarSymbolLayout).setOnClickListener(v -> spinner.performClick());
    }

    protected void initGuitarStringsView() {
        TextView sound1TextView = findViewById(R.id.guitarSound1TextView);
        TextView sound2TextView = findViewById(R.id.guitarSound2TextView);
        TextView sound3TextView = findViewById(R.id.guitarSound3TextView);
        TextView sound4TextView = findViewById(R.id.guitarSound4TextView);
        TextView sound5TextView = findViewById(R.id.guitarSound5TextView);
        TextView sound6TextView = findViewById(R.id.guitarSound6TextView);

        // The order matches guitarSound1..6View and the indices 0 to 5 passed to
        // onGuitarStringClick.
        TextView frequenciesTextViews[] = new TextView[]{sound1TextView, sound2TextView, sound3TextView, sound4TextView, sound5TextView, sound6TextView};

        for (TextView frequenciesTextView : frequenciesTextViews) {
            // 3.5% of screen height: a 2000 px screen gives 70 px text.
            frequenciesTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenHeightPixels * 0.035f);
        }

        guitarStringsController = new GuitarStringsController(
                findViewById(R.id.instrumentIconImageView),
                new View[]{guitarSound1View, guitarSound2View, guitarSound3View, guitarSound4View, guitarSound5View, guitarSound6View},
                frequenciesTextViews);

        // The instrument and naming come from the manager's current settings.
        guitarStringsController.setInstrument(tunerManager.getTunerSettings().getInstrument(), tunerManager.getTunerSettings().getNoteNaming());
    }

    protected void initViews() {
        graphView = findViewById(R.id.graph_view);
        autoStartImageView = findViewById(R.id.autoStartImageView);
        playImageView = findViewById(R.id.playImageView);
        manualImageView = findViewById(R.id.manualImageView);
        soundChangeLeftArrowImageView = findViewById(R.id.soundChangeLeftArrowImageView);
        soundChangeRightArrowImageView = findViewById(R.id.soundChangeRightArrowImageView);

        guitarSound1View = findViewById(R.id.guitarSound1Layout);
        guitarSound2View = findViewById(R.id.guitarSound2Layout);
        guitarSound3View = findViewById(R.id.guitarSound3Layout);
        guitarSound4View = findViewById(R.id.guitarSound4Layout);
        guitarSound5View = findViewById(R.id.guitarSound5Layout);
        guitarSound6View = findViewById(R.id.guitarSound6Layout);

        // Loaded once and swapped in as modes change.
        modeAutoOnDrawable = getResources().getDrawable(R.drawable.mode_auto_on);
        modeAutoOffDrawable = getResources().getDrawable(R.drawable.mode_auto_off);
        modeManualOnDrawable = getResources().getDrawable(R.drawable.mode_manual_on);
        modeManualOffDrawable = getResources().getDrawable(R.drawable.mode_manual_off);
        modePlayStartDrawable = getResources().getDrawable(R.drawable.start_play_mode);
        modePlayStopDrawable = getResources().getDrawable(R.drawable.stop_play_mode);

        setUpAdsImages();
    }

    private void setUpAdsImages() {
        ImageView electricGuitarAdImageView = findViewById(R.id.electricGuitarAdImageView);
        int height = getResources().getDisplayMetrics().heightPixels;
        ViewGroup.LayoutParams layoutParams = electricGuitarAdImageView.getLayoutParams();
        // Each ad button is a square one eighth of screen height, 250 px on a 2000 px screen,
        // while the bitmap is scaled to the full height before display.
        int adSize = height / 8;
        layoutParams.width = adSize;
        layoutParams.height = adSize;
        electricGuitarAdImageView.setLayoutParams(layoutParams);
        electricGuitarAdImageView.setImageBitmap(BitmapHelper.loadAndScaleBitmap(R.drawable.electric_guitar_ad_button, height, height, getResources()));
        // Opens the store listing for the package name held in the string resource.
        electricGuitarAdImageView.setOnClickListener(v -> Utils.openMarketLink(TunerActivity.this, getString(R.string.electric_guitar_package)));

        ImageView drumsAdImageView = findViewById(R.id.drumsAdImageView);
        drumsAdImageView.setOnClickListener(v -> Utils.openMarketLink(TunerActivity.this, getString(R.string.drums_package)));
        layoutParams = drumsAdImageView.getLayoutParams();

        layoutParams.width = adSize;
        layoutParams.height = adSize;
        drumsAdImageView.setLayoutParams(layoutParams);
        drumsAdImageView.setImageBitmap(BitmapHelper.loadAndScaleBitmap(R.drawable.electronic_frums_game_best_tuner_button, height, height, getResources()));
    }

    protected void initAudioManager() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    private void initListeners() {
        // The arrows step the target note and are shown only outside AUTO.
        soundChangeRightArrowImageView.setOnClickListener(v -> tunerManager.moveToNextNote());
        soundChangeLeftArrowImageView.setOnClickListener(v -> tunerManager.moveToPreviousNote());
        autoStartImageView.setOnClickListener(v -> clickButton(TunerManager.TunerMode.AUTO));
        manualImageView.setOnClickListener(v -> clickButton(TunerManager.TunerMode.MANUAL));
        playImageView.setOnClickListener(v -> clickButton(TunerManager.TunerMode.PLAY));

        // The string index 0 to 5 goes to the manager as the instrument note position.
        guitarSound1View.setOnClickListener(v -> onGuitarStringClick(0));
        guitarSound2View.setOnClickListener(v -> onGuitarStringClick(1));
        guitarSound3View.setOnClickListener(v -> onGuitarStringClick(2));
        guitarSound4View.setOnClickListener(v -> onGuitarStringClick(3));
        guitarSound5View.setOnClickListener(v -> onGuitarStringClick(4));
        guitarSound6View.setOnClickListener(v -> onGuitarStringClick(5));
    }

    private void onGuitarStringClick(int i) {
        tunerManager.onInstrumentNoteClick(i);
    }

    /**
     * From MANUAL, tapping PLAY keeps MANUAL as the last mode, switches to PLAY and shows the
     * arrows; tapping PLAY again recurses into clickButton(MANUAL). Tapping AUTO or MANUAL while
     * it is already active does nothing.
     */
    private void clickButton(TunerManager.TunerMode modeToSet) {

        if (modeToSet != tunerManager.getTunerMode()) {

            if (modeToSet != TunerManager.TunerMode.PLAY) {
                lastNonSoundTunerMode = modeToSet;
            }

            tunerManager.setTunerMode(modeToSet);
            // The arrows are visible for MANUAL and PLAY.
            enableArrows(modeToSet != TunerManager.TunerMode.AUTO);
            startNewMode(modeToSet);
        } else if (modeToSet == TunerManager.TunerMode.PLAY) {
            clickButton(lastNonSoundTunerMode);
        }
    }

    private void startNewMode(TunerManager.TunerMode modeToSet) {
        // Each case resets the other two buttons' images before starting the chosen mode; only
        // AUTO and MANUAL call startRecordingSound.
        switch (modeToSet) {
            case AUTO:
                stopPlayMode();
                stopManualMode();
                startAutoMode();
                break;
            case MANUAL:
                stopPlayMode();
                stopAutoMode();
                startManualMode();
                break;
            case PLAY:
                stopAutoMode();
                stopManualMode();
                startPlayMode();
                break;
        }
    }

    private void openSettings() {
        // Settings open in the callback that runs after the interstitial is shown or skipped;
        // Unit.INSTANCE satisfies the Kotlin function type.
        findViewById(R.id.settings_button).setOnClickListener(v -> getCoreMainVM().getInterstitialAd().showIfCanBeShowed(false, showed -> {
            startActivity(new Intent(TunerActivity.this, SettingsActivity.class));
            return Unit.INSTANCE;
        }));
    }

    private void enableArrows(boolean enableArrow) {
        if (enableArrow) {
            soundChangeLeftArrowImageView.setVisibility(View.VISIBLE);
            soundChangeRightArrowImageView.setVisibility(View.VISIBLE);
        } else {
            soundChangeLeftArrowImageView.setVisibility(View.INVISIBLE);
            soundChangeRightArrowImageView.setVisibility(View.INVISIBLE);
        }
    }

    private void startAutoMode() {
        // Image and arrow changes happen only when recording actually starts.
        if (startRecordingSound()) {
            autoStartImageView.setImageDrawable(modeAutoOnDrawable);
            enableArrows(false);
        }
    }

    private void stopAutoMode() {
        autoStartImageView.setImageDrawable(modeAutoOffDrawable);
    }

    private void startManualMode() {
        if (startRecordingSound()) {
            manualImageView.setImageDrawable(modeManualOnDrawable);
        }
    }

    private void stopManualMode() {
        manualImageView.setImageDrawable(modeManualOffDrawable);
    }

    private void startPlayMode() {
        // In PLAY the button shows the stop image, since tapping it again leaves PLAY.
        playImageView.setImageDrawable(modePlayStopDrawable);
    }

    private void stopPlayMode() {
        playImageView.setImageDrawable(modePlayStartDrawable);
    }

    private boolean startRecordingSound() {
        // Returns true only when the permission is held and startAnalyze did not throw; a later
        // grant is handled in onRequestPermissionsResult.
        boolean hasPermission = Utils.checkAndAskAndroidPermission(this, Manifest.permission.RECORD_AUDIO);
        if (hasPermission) {
            try {
                tunerManager.startAnalyze();
                // The listener is registered only after analysis has started.
                tunerManager.setPitchResultsListener(this);
            } catch (IllegalStateException e) {
                // Reported as false so callers leave the mode images unchanged; the user sees a
                // long toast instead.
                hasPermission = false;
                Utils.showLongToast(this, getString(R.string.initialize_microphone_error));
            }
        }
        return hasPermission;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks only the first result and ignores requestCode. A grant starts the MANUAL mode
        // that was being entered, or else auto mode.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (tunerManager.getTunerMode() == TunerManager.TunerMode.MANUAL) startManualMode();
            else startAutoMode();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each lifecycle step is forwarded to the manager after the framework call.
        tunerManager.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        tunerManager.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        tunerManager.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        tunerManager.onStop();
    }

    @Override
    public void onTargetNoteChanged(double freqBelowTarget, double targetFreq, double freqAboveTarget, String targetSoundDescriotion, Note targetNote) {
        // Each target change goes to the graph, the string controller and the note strip.
        graphView.onTargetNoteChanged(freqBelowTarget, targetFreq, freqAboveTarget, targetSoundDescriotion, targetNote);
        guitarStringsController.onTargetNoteChanged(freqBelowTarget, targetFreq, freqAboveTarget, targetSoundDescriotion, targetNote);
        // The naming is read from the current settings, so a naming change shows on the next
        // target change.
        notesListView.onTargetNoteChanged(tunerManager.getTargetNote(), tunerManager.getTunerSettings().getNoteNaming());
    }

    @Override
    public void onFrequencyChanged(double currentFrequency) {
        // The note strip is not updated here; it moves only with the target.
        graphView.onFrequencyChanged(currentFrequency);
        guitarStringsController.onFrequencyChanged(currentFrequency);
    }

    @Override
    public void onInstrumentChanged(Instrument newInstrument) {
        // Uses the naming in effect when the instrument changes.
        guitarStringsController.setInstrument(newInstrument, tunerManager.getTunerSettings().getNoteNaming());
    }

    @Override
    public ICoreViewModelsFactory getViewModelFactory() {
        // A new factory is created on every call.
        return new ViewModelFactory(this);
    }

    @Override
    public void hideAds() {
        // GONE also frees the ad space in the layout; showAds restores the same four views.
        findViewById(R.id.drumsAdImageView).setVisibility(View.GONE);
        findViewById(R.id.electricGuitarAdImageView).setVisibility(View.GONE);
        findViewById(R.id.adsLayout).setVisibility(View.GONE);
        findViewById(R.id.adFrame).setVisibility(View.GONE);
    }

    @Override
    public void showAds() {
        findViewById(R.id.drumsAdImageView).setVisibility(View.VISIBLE);
        findViewById(R.id.electricGuitarAdImageView).setVisibility(View.VISIBLE);
        findViewById(R.id.adsLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.adFrame).setVisibility(View.VISIBLE);
    }

    /**
     * No action.
     */
    @Override
    public void openSurveyFragment() {

    }

    /**
     * Concert pitch and temperament changes cause no direct UI update here.
     */
    @Override
    public void onConcertPitchChanged(ConcertPitch concertPitch) {

    }

    @Override
    public void onTemperamentChanged(Temperament temperament) {

    }
}
