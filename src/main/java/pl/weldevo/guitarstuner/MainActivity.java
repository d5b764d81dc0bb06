/*
 * Start screen that shows a splash fragment and three buttons opening the metronome, the piano and
 * the tuner. Each launch happens inside the callback passed to the interstitial ad's
 * showIfCanBeShowed, so the new activity starts only when that callback runs. The tuner button
 * first checks RECORD_AUDIO and starts the tuner only when it is already granted; otherwise it
 * requests the permission with PERMISSION_CODE. hideAds and showAds switch the same three ad
 * views.
 */
package pl.weldevo.guitarstuner;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import kotlin.Unit;

import pl.weldevo.ViewModelFactory;
import pl.weldevo.core.main.CoreMainActivity;
import pl.weldevo.coreapi.main.ICoreViewModelsFactory;
import pl.weldevo.guitarstuner.metronome.MetronomeActivity;
import pl.weldevo.guitarstuner.metronome.Utils;
import pl.weldevo.pianos.PianoActivity;
import pl.weldevo.pianos.R;

public class MainActivity extends CoreMainActivity {

    /**
     * The request code sent with the permission request; the grant result comes back tagged with
     * it.
     */
    private static final int PERMISSION_CODE = 421;
    public static final String SPLASH_TAG = "splash";

    ImageView but_metro, but_tuner, but_piano;
    public AppCompatActivity activity;

    private void openAdsLink(String package_name) {
        Utils.openMarketLink(this, package_name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_layout);
        showSplash();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        but_metro = findViewById(R.id.but_metro);
        but_tuner = findViewById(R.id.but_tuner);
        but_piano = findViewById(R.id.but_piano);
        // The click lambdas below build their Intents from this field.
        activity = this;

        but_metro.setOnClickListener(view -> {
            Intent intent = new Intent(activity, MetronomeActivity.class);
            // The Intent is created at click time, but startActivity is called only from the ad
            // callback.
            getCoreMainVM().getInterstitialAd().showIfCanBeShowed(false, b -> {
                startActivity(intent);
                return Unit.INSTANCE;
            });
        });
        but_piano.setOnClickListener(view -> {
            Intent intent = new Intent(activity, PianoActivity.class);
            getCoreMainVM().getInterstitialAd().showIfCanBeShowed(false, b -> {
                startActivity(intent);
                return Unit.INSTANCE;
            });
        });
        // The tuner needs microphone access, so this path goes through checkPermissions rather
        // than starting directly.
        but_tuner.setOnClickListener(view -> checkPermissions());
        findViewById(R.id.reset_ad_preferences).setOnClickListener(v -> getCoreMainVM().resetAdsPreferences());
    }

    @Override
    public void onBackPressed() {
        // While the splash is visible, back finishes the activity; super.onBackPressed still runs
        // afterwards in both cases.
        if (getSupportFragmentManager().findFragmentByTag(SPLASH_TAG) != null
                && getSupportFragmentManager().findFragmentByTag(SPLASH_TAG).isVisible()) {
            finish();
        }
        super.onBackPressed();
    }

    private void showSplash() {
        // The splash is committed only when the base class reports that fragments can be
        // committed; otherwise no splash is shown.
        if (getCanCommitFragments()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.splashContainer, new SplashFragment(), SPLASH_TAG)
                    .commit();
        }
    }

    @Override
    public void openSurveyFragment() {

    }

    void closeSplash(SplashFragment splashFragment) {
        // commitAllowingStateLoss lets the removal go through even after the activity's state has
        // been saved, where commit would throw.
        getSupportFragmentManager().beginTransaction().remove(splashFragment).commitAllowingStateLoss();
    }

    private void checkPermissions() {
        // The request is asynchronous, so this branch does not start the tuner; only an already
        // granted permission reaches startTuner.
        if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.RECORD_AUDIO"}, PERMISSION_CODE);
        } else {
            startTuner();
        }
    }

    private void startTuner() {
        Intent intent = new Intent(activity, TunerActivity.class);
        getCoreMainVM().getInterstitialAd().showIfCanBeShowed(false, b -> {
            startActivity(intent);
            return Unit.INSTANCE;
        });
    }

    @Override
    public ICoreViewModelsFactory getViewModelFactory() {
        // A new factory is built on each call, bound to this activity.
        return new ViewModelFactory(this);
    }

    @Override
    public void hideAds() {
        findViewById(R.id.reset_ad_preferences).setVisibility(View.GONE);
        findViewById(R.id.adsLayout).setVisibility(View.GONE);
        findViewById(R.id.adFrame).setVisibility(View.GONE);
    }

    @Override
    public void showAds() {
        findViewById(R.id.reset_ad_preferences).setVisibility(View.VISIBLE);
        findViewById(R.id.adsLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.adFrame).setVisibility(View.VISIBLE);
    }

}
