/*
 * Runs the main metronome screen: init sizes the controls as fractions of the screen and wires
 * them to the TickManager singleton, and refreshDisplayedData copies that engine's state back into
 * the widgets. The static _instance lets feedbackHandle and FlashTask reach the live screen;
 * lifecycle methods set it and onPause and onStop clear it. The redraw flag and the
 * listenersToFire counter stop spinner callbacks raised by this class's own setSelection and
 * setAdapter calls from being written back into TickManager, and a touch on a spinner reopens that
 * path. selfStop marks stops caused by opening another screen of the app, so onStop neither posts
 * the running notification nor disposes the engine.
 */
package pl.weldevo.guitarstuner.metronome;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.Observer;

import com.google.android.gms.ads.AdSize;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

import kotlin.Unit;

import pl.weldevo.ViewModelFactory;
import pl.weldevo.coreapi.main.ICoreViewModelsFactory;
import pl.weldevo.core.main.CoreMainActivity;
import pl.weldevo.guitarstuner.metronome.DataSource.MainDS;
import pl.weldevo.legacy.IsSamsung;
import pl.weldevo.pianos.R;
import pl.weldevo.pianos.SetApplication;

/**
 * Extends CoreMainActivity; getViewModelFactory, hideAds, showAds and openSurveyFragment near the
 * end are overrides from that hierarchy, and getCoreMainVM and getSupportFragmentManager are
 * called here without being declared.
 */
public class MetronomeActivity extends CoreMainActivity {
    /**
     * Kept as a field so the click lambda inside the no-ads observer can hand this Activity to
     * makeNoAdsPayment.
     */
    private Activity activity = this;

	/**
	 * May return null, because onPause and onStop clear _instance, so callers such as FlashTask
	 * check it before touching views.
	 */
	public static MetronomeActivity GetInstance(){
	return _instance;	
	}
  
	
    /**
     * Notification id that onStop posts and that onResume and onStop cancel;
     * TickManager.NOTIFICATION_PHRING is a separate id that onResume also cancels.
     */
    public static final int NOTIFICATION_EX = 1;

    /** Android 8 and later show a notification only on a channel; creating it again changes nothing. */
    static void createNotificationChannel(Context context) {
        // The channel id "metronome" must match the id given to NotificationCompat.Builder in
        // onStop, or the notification has no channel to go to.
        NotificationManagerCompat.from(context).createNotificationChannel(new NotificationChannelCompat.Builder("metronome", NotificationManagerCompat.IMPORTANCE_LOW).setName(context.getString(R.string.metro_notification_channel)).build());
    }

    public static final String SETTINGS_FILE_NAME = "settings.dat";
    /**
     * Static handle to the screen currently in use; written in onCreate, onStart, onResume,
     * onRestart, onWindowFocusChanged, init and hideSettingsDoesVisible, and set to null in
     * onPause and onStop.
     */
    static MetronomeActivity _instance = null;
    /**
     * Read and reset in onResume: when it is true at that point, init runs again so the views are
     * rebuilt with the current skin.
     */
    public static boolean refreshSkin = false;

    /**
     * True while this class itself pushes values into widgets; the three spinner item listeners
     * skip their work while it is true, so programmatic selections do not echo back into
     * TickManager.
     */
    Boolean redraw = true;
    /**
     * Total growth used by scaleAnimation: with 0.05 a view scales from 0.975 to 1.025 of its
     * size.
     */
    static float resizeScale = 0.05f;
    //ile listenerów od view czeka na przechwycenie
    int listenersToFire = 4;

    /**
     * Deletes the contents of dir depth first and returns how many files and emptied directories
     * were removed; dir itself stays. A null or non-directory argument returns 0. For dir holding
     * a.txt and sub/b.txt, b.txt and sub count 2 and a.txt counts 1, returning 3.
     */
    int clearCacheFolder(final File dir) {
        int deletedFiles = 0;
        if (dir != null && dir.isDirectory()) {
            try {
                for (File child : dir.listFiles()) {

                    //first delete subdirectories recursively
                    if (child.isDirectory()) {
                        // The recursive count is added before child.delete() below, because a
                        // directory can only be removed once it is empty.
                        deletedFiles += clearCacheFolder(child);
                    }

                    //then delete the files and subdirectories in this dir
                    //only empty directories can be deleted, so subdirs have been done first
                    if (child.delete()) {
                        deletedFiles++;
                    }
                }
            } catch (Exception e) {
                // Any exception ends the walk; the method still returns the number deleted up to
                // that point.
                Log.d("CACHE CLEAR", String.format("Failed to clean the cache, error %s", e.getMessage()));
            }
        }
        return deletedFiles;
    }

    /**
     * Set in onResume to true when the market_switch string resource equals "play".
     */
    private static boolean PLAY = true;
    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs the activity and its handleMessage may touch views. Each message redraws the
     * counters and may start a flash and schedule a vibration.
     */
    Handler feedbackHandle = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            //dioda
            if (TickManager.GetInstance().GetFlashActive() > 0) {
                // A new FlashTask per message, so each message gives one short flash while flash
                // is enabled.
                new MetronomeActivity.FlashTask().execute((Void[]) null);
            }
            ((TextView) findViewById(R.id.measureBeatTextView)).setText("" + (TickManager.GetInstance().GetRepeatsCount() + 1));
            ((TextView) findViewById(R.id.measureCurrentTextView)).setText("" + TickManager.GetInstance().GetCurrentTick());
            // The bar counter set just above shows GetRepeatsCount() + 1, so a count of 0 reads
            // "1"; the current tick is shown unchanged.
            findViewById(R.id.measureBeatTextView).invalidate();
            findViewById(R.id.measureCurrentTextView).invalidate();
            // Preferences are read here only for the vibra_move offset below.
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(MetronomeActivity.this);
            // Vibrates only when TickManager's vibro mode is on and isVibrato reports that the
            // device has a vibrator.
            if (TickManager.GetInstance().GetVibroMode() > 0 && isVibrato()) {
                try {
                    final Vibrator vibrator = (Vibrator) SetApplication.setApplication
                        .getSystemService(Context.VIBRATOR_SERVICE);
                    // Delay in milliseconds from the vibra_move preference, default 0, which
                    // shifts the 50 ms buzz after the message; with 30 the buzz starts 30 ms
                    // later.
                    int move = sp
                        .getInt("vibra_move", 0);
                    if (vibrator != null) {
                        // A fresh Handler on this thread runs the buzz later; any exception from
                        // the service lookup or vibrate is swallowed so the counter update above
                        // still stands.
                        new Handler().postDelayed(() -> vibrator.vibrate(50), move);
                    }

                } catch (Exception e) {
                }
            }
        }
    };

    /**
     * Any message makes the whole screen re-read its state from TickManager through
     * refreshDisplayedData.
     */
    Handler playlistRefreshHandle = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            refreshDisplayedData();
        }
    };

    /**
     * Paired with tempoPlusTask; the TempoPlus touch listener starts the repeat on press and
     * removes it on release or cancel.
     */
    private Handler tempoPlusHandler = new Handler();
    /**
     * Raises the tempo by 1 and reposts itself 100 ms later, so holding TempoPlus for one second
     * adds about 10 BPM. Because the touch listener returns false, the click listener also runs on
     * release and adds one more step.
     */
    private Runnable tempoPlusTask = new Runnable() {
        @Override
        public void run() {
            TickManager.GetInstance().SetTempoBpm(
                    TickManager.GetInstance().GetTempo() + 1);
            refreshTempoDisplay();
            // postAtTime with uptimeMillis is used so the repeat follows the same clock that the
            // Handler schedules by.
            tempoPlusHandler.postAtTime(this,
                    SystemClock.uptimeMillis() + 100);
        }
    };

    /**
     * Mirror of tempoPlusHandler for the TempoMinus button.
     */
    private Handler tempoMinusHandler = new Handler();
    /**
     * Lowers the tempo by 1 every 100 ms while TempoMinus is held, in the same way as
     * tempoPlusTask.
     */
    private Runnable tempoMinusTask = new Runnable() {
        @Override
        public void run() {
            TickManager.GetInstance().SetTempoBpm(
                    TickManager.GetInstance().GetTempo() - 1);
            refreshTempoDisplay();
            tempoMinusHandler.postAtTime(this,
                    SystemClock.uptimeMillis() + 100);
        }
    };
    /**
     * Time of the previous TempoTap press; null until the first tap, which only records the time.
     */
    Calendar lastTap = null;
    /**
     * Fetched in onResume and used in onStop, so onStop relies on onResume having run first.
     */
    private NotificationManager notificationManager;

    /**
     * Menu and Back never reach the superclass: Back closes an open view pager fragment, and
     * otherwise both keys slide the settings drawer in or out over 300 ms.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK) {
            // An open view pager takes priority for Back only; Menu still toggles the drawer while
            // it is open.
            if (isViewPagerOpened() && (keyCode == KeyEvent.KEYCODE_BACK)) {
                closeViewPagerFragment();
                return true;
            } else {

                //to jest pobranie naszego menu/opcji/4rowniu i w odpowiedniej animacji chowamy lub pokazujmy
                LinearLayout menu = findViewById(R.id.settings);
                TranslateAnimation animation = null;
                // When showing, the drawer is made visible first so the slide from one drawer
                // height below up to 0 is drawn.
                if (menu.getVisibility() != View.VISIBLE) {
                    menu.setVisibility(View.VISIBLE);
                    animation = new TranslateAnimation(0, 0, menu.getHeight(), 0);
                } else {
                    // When hiding, the view animation only moves the drawing, so menuListener sets
                    // the drawer GONE at the end; without it the drawer would snap back into
                    // place.
                    animation = new TranslateAnimation(0, 0, 0, menu.getHeight());
                    animation.setAnimationListener(menuListener);

                }
                animation.setDuration(300);
                animation.setInterpolator(new AccelerateInterpolator(1.0f));
                menu.startAnimation(animation);
                // Consuming the key keeps Back from closing the activity while the drawer is
                // toggled.
                return true;
            }
        }
        // Other keys, such as volume keys, keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shared by onKeyDown and hideSettingsDoesVisible: removes the drawer from layout once its
     * slide-out has finished.
     */
    Animation.AnimationListener menuListener = new Animation.AnimationListener() {
        public void onAnimationEnd(Animation animation) {
            //tez zgaszenie 4rowna
            findViewById(R.id.settings).setVisibility(View.GONE);
        }

        public void onAnimationRepeat(Animation animation) {
        }

        public void onAnimationStart(Animation animation) {
        }

    };

    /**
     * Called from nearly every control so that any interaction closes the settings drawer; it
     * animates only when the drawer is visible and also restores _instance to this screen.
     */
    private void hideSettingsDoesVisible() {
        _instance = this;
        LinearLayout menu = findViewById(R.id.settings);
        if (menu.getVisibility() == View.VISIBLE) {
            TranslateAnimation animation = null;
            animation = new TranslateAnimation(0, 0, 0, menu.getHeight());
            animation.setAnimationListener(menuListener);
            animation.setDuration(300);
            animation.setInterpolator(new AccelerateInterpolator(1.0f));
            menu.startAnimation(animation);
        }
    }

    /**
     * Set to true right after starting another screen of this app; onStop reads it once and resets
     * it.
     */
    private boolean selfStop; //zmienna, która sygnalizuje czy aplikacja sama siê zatrzyma³a
    /**
     * Saves settings, clears _instance and blocks fragment commits, then picks one of three paths:
     * running and not selfStop posts a notification and finishes; not running and not selfStop
     * disposes the engine, cancels the notification and empties the cache; selfStop only resets
     * the flag, so playback continues under the other screen.
     */
    @Override
    protected void onStop() {
        _instance = null;
        // openViewPager and closeViewPagerFragment check this flag, so no fragment change is made
        // between onStop and the next onStart.
        canCommitFragments = false;
        redraw = true;
        // Settings are written on every stop, before the branch below may dispose the engine.
        TickManager.preferencesData.saveSettings(MetronomeActivity.this);
        super.onStop();

        if (TickManager.GetInstance().IsActive() && !selfStop) {
            //miejsce w którym ustawiana jestbla notyfikacja. Gdy
            //metwonom jest uruchomiony i id activity koñczy
            //inaczej gdy jest perawidow¹blom activity, to
            //zarówmo can gdy program jest po szyberku
            //idzie ta sama procedura. Co do samego pola
            //akçij - cydzi on co siê stanie po klikniêciu w
            //notyfikcjie.

            Context context = getApplicationContext();
            CharSequence contentTitle = getString(R.string.notifHeader);
            CharSequence contentText = getString(R.string.notifDescription);
            Intent notificationIntent = new Intent(this, MetronomeActivity.class);
            // Tapping the notification brings back MetronomeActivity; FLAG_IMMUTABLE is required
            // for PendingIntents on recent Android versions.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
            Notification notification;

            createNotificationChannel(context);
            notification = new NotificationCompat.Builder(context, "metronome")
                    .setContentIntent(contentIntent)
                    .setSmallIcon(android.R.drawable.ic_media_play)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .build();
            // Uses the same id that onResume cancels, so the notification disappears once the
            // screen is back.
            notificationManager.notify(NOTIFICATION_EX, notification);
            // The screen is finished while TickManager keeps playing; the notification's intent
            // opens it again.
            finish();
        } else {
            if (!selfStop) { //gdy moenton jest stopniêty a aplikacja wy³¹czana rêcznie
                // Not playing and leaving through a non-app screen: the engine is released, any
                // leftover notification removed and the cache directory emptied through
                // clearCacheFolder.
                TickManager.GetInstance().dispose();
                notificationManager.cancel(NOTIFICATION_EX);
                clearCacheFolder(getCacheDir());
            } else {
                // A stop caused by this app's own screens consumes the flag, so the next stop is
                // judged on its own.
                selfStop = false;
            }
        }

    }

    /**
     * Fetches the MainDS singleton, rebuilds the views if refreshSkin asks for it, reloads
     * displayed data, removes both notifications, resets the spinner swallow counter to 4 and
     * closes the drawer.
     */
    public void onResume() {
        redraw = true;
        datasource = MainDS.GetInstance(SetApplication.setApplication);
        _instance = this;
        if (refreshSkin) {
            init();// reload view
            refreshSkin = false;
        }
        // Runs before the counter is reset below, so selections made here are still guarded by
        // redraw.
        refreshDisplayedData();

        // The manager is fetched from the application context on every resume and is the one
        // onStop later uses.
        notificationManager = (NotificationManager) SetApplication.setApplication
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(NOTIFICATION_EX);
        notificationManager.cancel(TickManager.NOTIFICATION_PHRING);
        super.onResume();
        redraw = false;
        // The first four spinner item callbacks after resuming are swallowed, as the widgets
        // settle from the values just pushed.
        listenersToFire = 4;


        Log.d("BOOT", "OnResume Completed");
        hideSettingsDoesVisible();
        PLAY = this.getString(R.string.market_switch).compareTo("play") == 0;

    }

    //to dziala gdy wracamy do xuiu
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // On regaining focus the spinner's current position is copied into TickManager, not the
        // other way round: position 2 sets subdivision 2 and keeps the spinner visible, while
        // position 0 hides it and shows SubdivisionButton instead.
        if (hasFocus) {
            _instance = this;

            redraw = true;
            TickManager.GetInstance().SetSubdivision(((Spinner) findViewById(R.id.SubdivisionSpinner)).getSelectedItemPosition());
            if (TickManager.GetInstance().GetSubdivision() == 0) {
                findViewById(R.id.SubdivisionSpinner).setVisibility(View.GONE);
                findViewById(R.id.SubdivisionButton).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.SubdivisionSpinner).setVisibility(View.VISIBLE);
                findViewById(R.id.SubdivisionButton).setVisibility(View.GONE);
            }

            redraw = false;
            Log.d("BOOT", "FOC SUBDIV" + ((Spinner) findViewById(R.id.SubdivisionSpinner)).getSelectedItemPosition());
            Log.d("BOOT", "FocusWIndow " + TickManager.GetInstance().GetSubdivision() + " " + redraw + " " + listenersToFire);
        }
    }

    /**
     * Only restores _instance, with redraw raised around the superclass call.
     */
    protected void onRestart() {
        redraw = true;
        _instance = this;
        super.onRestart();  // Always call the superclass method first
        redraw = false;
    }


    /**
     * Clearing _instance here makes FlashTask and the flash toggle's GetInstance lookups see no
     * screen while paused.
     */
    public void onPause() {
        super.onPause();
        _instance = null;
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Re-enables fragment commits that onStop disabled, and restores _instance.
     */
    @Override
    protected void onStart() {
        super.onStart();  // Always call the superclass method first
        canCommitFragments = true;
        _instance = this;

    }



    /**
     * Sets the layout, creates the TickManager singleton by touching it, routes volume keys to
     * STREAM_MUSIC and builds the controls through init; redraw stays true throughout so adapter
     * setup does not write to TickManager.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        redraw = true;
        _instance = this;
        listenersToFire = 4;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        //pobraniao
        TickManager.GetInstance();

        //aby kontroloa³ siê kliknieciym boczne przyciski wyzej
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // The hardware volume keys adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        init();
        redraw = false;
        Log.d("BOOT", "OnCreate Completed");

    }

    /**
     * True only when the vibrator service exists and reports that the hardware has a vibrator.
     */
    public boolean isVibrato() {   //sprawd³zenie czy mamy 4brato
        boolean vibrationSettings = false;
        Vibrator vibr = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibr != null) {
            boolean hasVibrator = vibr.hasVibrator();

            if (hasVibrator) {
                vibrationSettings = true;
            }
        }

        return vibrationSettings;
    }


    /**
     * Pushes TickManager's state into the widgets with redraw raised so the listeners do not write
     * it back. The upper spinner selects length - 1, so a 4-beat bar selects position 3, labelled
     * "4".
     */
    private void refreshDisplayedData() {
        redraw = true;
        ((ToggleButton) findViewById(R.id.play))
                .setChecked(TickManager.GetInstance().IsActive());

        refreshTempoDisplay();
        refreshSoundImage();

        ((SeekBar) findViewById(R.id.seekBarVolume)).setProgress(TickManager.preferencesData.getVolume());

        ((Spinner) findViewById(R.id.spinnerMetrumUpper))
                .setSelection(TickManager.GetInstance().GetMetrumLength() - 1);
        // Runs before the lower spinner is set, so the subdivision adapter matches the current
        // note value first.
        refreshSubdivisionDisplay();

        // Maps the note value to a lower spinner position whose label is 64 divided by the value:
        // 8 selects position 3, labelled "8", and 64 selects position 0, labelled "1". Any other
        // value leaves the selection unchanged.
        switch (TickManager.GetInstance().GetMetrumNote()) {
            case 4:
                ((Spinner) findViewById(R.id.spinnerMetrumLower))
                        .setSelection(4);
                break;
            case 8:
                ((Spinner) findViewById(R.id.spinnerMetrumLower))
                        .setSelection(3);
                break;
            case 16:
                ((Spinner) findViewById(R.id.spinnerMetrumLower))
                        .setSelection(2);
                break;
            case 32:
                ((Spinner) findViewById(R.id.spinnerMetrumLower))
                        .setSelection(1);
                break;
            case 64:
                ((Spinner) findViewById(R.id.spinnerMetrumLower))
                        .setSelection(0);
                break;
        }
        ((ToggleButton) findViewById(R.id.main_toggle_flash))
                .setChecked(TickManager.GetInstance().GetFlashActive() == 1);
        ((ToggleButton) findViewById(R.id.main_toggle_vibro))
                .setChecked(TickManager.GetInstance().GetVibroMode() == 1);

        // An empty string clears a name left from an earlier song or playlist.
        if (TickManager.GetInstance().GetCurrentSong() != null)
            ((TextView) findViewById(R.id.songNameTextView)).setText(TickManager.GetInstance().GetCurrentSong().GetName());
        else ((TextView) findViewById(R.id.songNameTextView)).setText("");
        if (TickManager.GetInstance().GetCurrentPlaylist() != null)
            ((TextView) findViewById(R.id.playlistNameTextView)).setText(TickManager.GetInstance().GetCurrentPlaylist().toString());
        else ((TextView) findViewById(R.id.playlistNameTextView)).setText("");
        redraw = false;
    }

    MainDS datasource = null;

    /**
     * Builds and sizes the controls and attaches their listeners; it runs from onCreate and again
     * from onResume when refreshSkin is set. Only the old skin reloads the layout here, so with
     * the new skin the current content view is restyled in place.
     */
    private void init() {
        boolean isNewSkin = TickManager.preferencesData.isNewSkin();

        if (!isNewSkin) setContentView(R.layout.main);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;

        // The banner height plus 2 dp is taken off the screen height, and the text sizes below are
        // fractions of what remains. With 1920 px, a 150 px banner and density 3, screenHeight is
        // 1920 - 156 = 1764, and the tempo value text is 0.045 × 1764 ≈ 79 px.
        int bannerHeight = AdSize.SMART_BANNER.getHeightInPixels(this) + dpToPx(2);

        int screenHeight = metrics.heightPixels - bannerHeight;

        // getResID adds the "_new" suffix for the new skin, so each skin has its own background
        // drawable.
        findViewById(R.id.rootLayout).setBackgroundResource(getResID("background_dark"));

        // The main layout's height is fixed to the space left above the banner.
        findViewById(R.id.mainLinearLayout)
                .setLayoutParams(
                        new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, screenHeight));
        // Languages other than English and Polish get smaller counter texts, such as 0.05 instead
        // of 0.065 of screenHeight for the title; the four tempo sizes are the same in both
        // branches.
        redraw = true;
        // TEMPO
        if (!Locale.getDefault().getLanguage().contains("en") && !Locale.getDefault().getLanguage().contains("pl")) {
            ((TextView) findViewById(R.id.tempoTitleTextView)).setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.04f * screenHeight);
            ((TextView) findViewById(R.id.bpmTextView)).setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.028f * screenHeight);
            ((TextView) findViewById(R.id.tempoDescriptionTextView)).setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.028f * screenHeight);
            ((TextView) findViewById(R.id.tempoValueTextView)).setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.045f * screenHeight);
            //COUNTER
            ((TextView) findViewById(R.id.counterTitleTextView)).setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.05f * screenHeight);
            ((TextView) findViewById(R.id.barTitleTextView)).setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.03f * screenHeight);
            ((TextView) findViewById(R.id.beatTitleTextView)).setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.03f * screenHeight);
            ((TextView) findViewById(R.id.measureBeatTextView)).setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.035f * screenHeight);
            ((TextView) findViewById(R.id.measureCurrentTextView)).setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.04f * screenHeight);
        } else {
            ((TextView) findViewById(R.id.tempoTitleTextView)).setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.04f * screenHeight);
            ((TextView) findViewById(R.id.bpmTextView)).setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.028f * screenHeight);
            ((TextView) findViewById(R.id.tempoDescriptionTextView)).setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.028f * screenHeight);
            ((TextView) findViewById(R.id.tempoValueTextView)).setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.045f * screenHeight);
            //COUNTER
            ((TextView) findViewById(R.id.counterTitleTextView)).setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.065f * screenHeight);
            ((TextView) findViewById(R.id.barTitleTextView)).setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.037f * screenHeight);
            ((TextView) findViewById(R.id.beatTitleTextView)).setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.037f * screenHeight);
            ((TextView) findViewById(R.id.measureBeatTextView)).setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.04f * screenHeight);
            ((TextView) findViewById(R.id.measureCurrentTextView)).setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.05f * screenHeight);
        }
        //TextSubdivision /
        ((TextView) findViewById(R.id.timeSignatureTitleTextView)).setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.03f * screenHeight);
        //VIBRATO
        ((TextView) findViewById(R.id.vibrateTextView)).setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.022f * screenHeight);
        ((TextView) findViewById(R.id.soundChangeTextView)).setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.022f * screenHeight);
        //LIGHT
        ((TextView) findViewById(R.id.flashLedTextView)).setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.022f * screenHeight);
        //FOOTER
        ((TextView) findViewById(R.id.playlistTitleTextView)).setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.025f * screenHeight);
        ((TextView) findViewById(R.id.playlistNameTextView)).setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.025f * screenHeight);
        ((TextView) findViewById(R.id.songNameTextView)).setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.025f * screenHeight);
        ((TextView) findViewById(R.id.songtTitleTextView)).setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.025f * screenHeight);
        //PLAY
        final Button playButton = findViewById(R.id.play);

        // The play button background also goes through getResID, so it changes with the skin.
        playButton.setBackgroundResource(getResID("togglebutton_background"));
        LinearLayout.LayoutParams playParams = (LinearLayout.LayoutParams) playButton.getLayoutParams();
        // New skin: a square 45 % of the width, so 486 px on a 1080 px wide screen.
        if (isNewSkin) { // gdy nowy skin, uzyskaæ proporcjê PLAY JAKO DYNAMICZNY
            int pix = (int) (screenWidth * 0.45f);
            playParams.height = pix;
            playParams.width = pix;
        } else {
            // Old skin: resized only when a third of screenHeight exceeds half the width divided
            // by 1.51. With 1080 × 1764, 588 > 357.6, so the button becomes 486 × 321; otherwise
            // the layout's own size stays.
            if ((screenHeight / 3) > (screenWidth / 2 / 1.51f)) { // da siê
                float marginscale = 0.45f;
                float width = screenWidth * marginscale;
                int height = (int) (width / 1.51f);
                playParams.height = height;
                playParams.width = (int) width;

            }
        }
        playButton.setLayoutParams(playParams);
        playButton.setLayoutParams(playParams);

        // Each press blocks further presses for one beat period, then starts playback or stops it
        // and hides the flash overlay.
        playButton.setOnClickListener(view -> {
            playButton.setClickable(false); // block on miliseconds
            scaleAnimation(view);
            // The block lasts 60000 / tempo ms: 120 BPM gives 500 ms, and 60 BPM gives 1000 ms.
            long btnBlockTime = 60000 / (TickManager.GetInstance().GetTempo()); //klikni nie czêsciej ni¿ 1 w czasie n tiká/min
            new Handler().postDelayed(() -> playButton.setClickable(true), btnBlockTime);
            hideSettingsDoesVisible();
            if (!TickManager.GetInstance().IsActive()) {
                TickManager.GetInstance().start();
            } else {
                TickManager.GetInstance().SetActiv(false);
                // Stopping also clears the flash overlay, which FlashTask may have left shown.
                findViewById(R.id.flasherDim).setVisibility(View.GONE);
                findViewById(R.id.flasherDim).setBackgroundColor(0x00ffffff);
            }
        });
        // Opens the song list of the current playlist, or playlist selection when no playlist is
        // chosen. selfStop is set after startActivity, which works because onStop runs later on
        // this same thread.
        View playListBtn = findViewById(R.id.main_playlist_list);
        playListBtn.setOnClickListener(v -> {
            if (TickManager.GetInstance().GetCurrentPlaylist() != null) {
                hideSettingsDoesVisible();
                startActivity(new Intent(MetronomeActivity.this, PlaylistSongListActivity.class));
                selfStop = true;
            } else {
                hideSettingsDoesVisible();
                startActivity(new Intent(MetronomeActivity.this, PlaylistSelectForEditActivity.class));
                selfStop = true;
            }
        });

        // New skin only: hides the divider lines and restyles the flash and vibro toggles and the
        // sound image into the new layout.
        if (isNewSkin) {
            //spięcie przycisków, zmiana ich wygląd i umiesczeie na nowej pozycji

            //negacja widoczności i -------------------
            findViewById(R.id.line1).setVisibility(View.GONE);
            findViewById(R.id.line2).setVisibility(View.GONE);
            findViewById(R.id.line3).setVisibility(View.GONE);

            ToggleButton btn = findViewById(R.id.main_toggle_flash);

            btn.setBackgroundResource(R.drawable.toggle_onoff_new);
            btn.setGravity(Gravity.TOP);
            btn.setTextOn("");
            btn.setTextOff("");
            // Toggles are 12 % of the width with a 1.41 aspect ratio: on a 1080 px screen that is
            // 129 × 91 px. The same params object is reused for the vibro toggle and the sound
            // image.
            LinearLayout.LayoutParams toggleParams = new LinearLayout.LayoutParams((int) (screenWidth * 0.12f), (int) ((screenWidth * 0.12f) / 1.41f));
            toggleParams.leftMargin = 2;
            toggleParams.rightMargin = 2;
            toggleParams.topMargin = 5;
            btn.setLayoutParams(toggleParams);

            btn = findViewById(R.id.main_toggle_vibro);
            btn.setBackgroundResource(R.drawable.toggle_onoff_new);
            btn.setGravity(Gravity.TOP);
            btn.setTextOn("");
            btn.setTextOff("");
            btn.setLayoutParams(toggleParams);

            ImageView view = findViewById(R.id.main_sound_change_new);
            view.setLayoutParams(toggleParams);
            findViewById(R.id.tempoLinearLayout).setBackgroundResource(R.drawable.dark_blue_background);
            findViewById(R.id.main_playlist_list).setBackgroundResource(R.drawable.dark_blue_background);
            findViewById(R.id.counterLinearLayout).setBackgroundResource(R.drawable.light_blue_background);
        }


        //LIGHT
        ((ToggleButton) findViewById(R.id.main_toggle_flash))
                .setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // Turning flash off also hides flasherDim and makes it transparent, so no
                    // leftover flash remains on screen.
                    hideSettingsDoesVisible();
                    if (isChecked) {
                        TickManager.GetInstance().SetFlashActive(1);
                    } else {
                        MetronomeActivity.GetInstance().findViewById(R.id.flasherDim).setVisibility(View.GONE);
                        findViewById(R.id.flasherDim).setBackgroundColor(0x00ffffff);
                        TickManager.GetInstance().SetFlashActive(0);
                    }
                });
        //SOUND CHANGE

        findViewById(R.id.main_sound_change_new).setOnClickListener(v -> {
            // Cycles the instrument through 0 to 3, wrapping 3 back to 0; refreshSoundImage uses
            // the value as a column index, so it must stay below 4.
            TickManager.GetInstance().SetInstrument((TickManager.GetInstance().GetInstrument() + 1) % 4);
            refreshSoundImage();
            scaleAnimation(v);
        });

        // The old-skin sound button cycles the instrument in the same way, without the scale
        // animation.
        findViewById(R.id.main_sound_change_old).setOnClickListener(v -> {
            TickManager.GetInstance().SetInstrument((TickManager.GetInstance().GetInstrument() + 1) % 4);
            refreshSoundImage();
        });

        //VIBRO
        ((ToggleButton) findViewById(R.id.main_toggle_vibro))
                .setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // Maps the toggle's checked state to vibro mode 1 or 0, which feedbackHandle
                    // reads on each message.
                    hideSettingsDoesVisible();
                    if (isChecked) {
                        TickManager.GetInstance().SetVibroMode(1);
                    } else {
                        TickManager.GetInstance().SetVibroMode(0);
                    }
                });

        // Each drawer entry closes the drawer, opens its screen and sets selfStop so onStop keeps
        // the engine running.
        findViewById(R.id.main_menu_playlist_create).setOnClickListener(v -> {
            hideSettingsDoesVisible();
            startActivity(new Intent(MetronomeActivity.this, PlaylistSelectForEditActivity.class));
            selfStop = true;
        });
        findViewById(R.id.main_menu_playlist_load).setOnClickListener(v -> {
            hideSettingsDoesVisible();
            startActivity(new Intent(MetronomeActivity.this, PlaylistLoadActivity.class));
            selfStop = true;
        });
        findViewById(R.id.main_menu_song_save).setOnClickListener(v -> {
            hideSettingsDoesVisible();
            startActivity(new Intent(MetronomeActivity.this, SongSaveActivity.class));
            selfStop = true;
        });
        findViewById(R.id.main_menu_song_load).setOnClickListener(v -> {
            hideSettingsDoesVisible();
            startActivity(new Intent(MetronomeActivity.this, SongLoadActivity.class));
            selfStop = true;
        });
        findViewById(R.id.main_menu_about).setOnClickListener(v -> {
            hideSettingsDoesVisible();
            startActivity(new Intent(MetronomeActivity.this, AboutActivity.class));
            selfStop = true;
        });
        findViewById(R.id.close).setOnClickListener(v -> {
            // finish only requests closing; the remaining lines still run in this click and stop
            // playback when it is active.
            finish();
            hideSettingsDoesVisible();

            if (TickManager.GetInstance().IsActive()) {
                TickManager.GetInstance().SetActiv(false);
                findViewById(R.id.flasherDim).setVisibility(View.GONE);
                findViewById(R.id.flasherDim).setBackgroundColor(0x00ffffff);
            }
        });
        findViewById(R.id.main_menu_settings)
                .setOnClickListener(v -> {
                    // The settings screen opens from the interstitial callback, whether or not an
                    // ad was shown; the lambda returns Unit.INSTANCE as the Kotlin callback type
                    // requires.
                    getCoreMainVM().getInterstitialAd().showIfCanBeShowed(false, shown -> {
                        hideSettingsDoesVisible();
                        startActivity(new Intent(MetronomeActivity.this, PreferencesActivity.class));
                        selfStop = true;
                        return Unit.INSTANCE;
                    });
                });

        // Observes the no-ads flow as LiveData bound to this activity's lifecycle. While it is
        // true, the social and purchase buttons are hidden; otherwise their click handlers are
        // attached again on each change.
        FlowLiveDataConversions.asLiveData(getCoreMainVM().getNoAdsActive()).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean noAdsActive) {
                if (noAdsActive) {
                    findViewById(R.id.facebook).setVisibility(View.GONE);
                    findViewById(R.id.buy_pro).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.buy_pro).setOnClickListener(v -> {
                        // The purchased product id is the package name followed by ".noads".
                        getCoreMainVM().makeNoAdsPayment(activity, getPackageName() + ".noads");
                    });

                    findViewById(R.id.facebook).setOnClickListener(v -> {
                        hideSettingsDoesVisible();

                        Intent intent;
                        intent = new Intent(Intent.ACTION_VIEW);
                        Uri uri;
                        uri = Uri.parse("http://www.facebook.com/examplepublisher");

                        intent.setData(uri);

                        try {
                            startActivity(intent);
                        } catch (android.content.ActivityNotFoundException ex) {
                            // Without an app to handle ACTION_VIEW, a toast is shown instead of a
                            // crash; selfStop is set either way.
                            Toast.makeText(getBaseContext(),
                                    getString(R.string.msg_browsernotfound), Toast.LENGTH_SHORT).show();
                        }
                        selfStop = true;
                    });
                }
            }
        });

        findViewById(R.id.more_apps).setOnClickListener(v -> {
            hideSettingsDoesVisible();
            Intent intent;
            intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            // The store URI depends on IsSamsung.isSamsung(), and the shop icon below changes in
            // the same case.
            uri = Uri.parse(IsSamsung.isSamsung() ? "samsungapps://SellerDetail/exampleseller"
                    : "market://search?q=pub:ExamplePublisher");

            intent.setData(uri);
            try {
                startActivity(intent);
            } catch (android.content.ActivityNotFoundException ex) {
                Toast.makeText(getBaseContext(),
                        getString(R.string.msg_browsernotfound), Toast.LENGTH_SHORT).show();
            }
            selfStop = true;
        });

        if (IsSamsung.isSamsung())
            ((ImageView) findViewById(R.id.shop_icon)).setImageResource(R.drawable.samsung_icon);

        //SONG
        if (TickManager.GetInstance().GetCurrentSong() != null)
            ((TextView) findViewById(R.id.songNameTextView)).setText(TickManager.GetInstance().GetCurrentSong().GetName());
        //PLAILIST
        if (TickManager.GetInstance().GetCurrentPlaylist() != null)
            ((TextView) findViewById(R.id.playlistNameTextView)).setText(TickManager.GetInstance().GetCurrentPlaylist().toString());
        //TAP2
        final Button tap = findViewById(R.id.TempoTap);
        // The tap button background changes with the skin through getResID.
        tap.setBackgroundResource(getResID("tap_background"));
        LinearLayout.LayoutParams tapParams = (LinearLayout.LayoutParams) tap.getLayoutParams();
        // New skin: a square half the screen width. Old skin: the same size test as the play
        // button at 50 %, so 540 × 357 px on a 1080 × 1764 screen.
        if (isNewSkin) {
            tapParams.height = tapParams.width = (int) (screenWidth * 0.5f);
        } else if ((screenHeight / 3) > (screenWidth / 2 / 1.51f)) { // da siê
            float marginscale = 0.5f;
            float width = screenWidth * marginscale;
            int height = (int) (width / 1.51f);
            tapParams.height = height;
            tapParams.width = (int) width;

        }
        tap.setLayoutParams(tapParams);
        // Tap tempo: the gap in milliseconds since the previous tap goes to SetTempoDelay when it
        // lies between 1 and 4999; taps 500 ms apart pass 500, while a gap of 5 s or more only
        // restarts timing.
        tap.setOnClickListener(v -> {
            hideSettingsDoesVisible();
            scaleAnimation(v);

            if (lastTap != null) {
                long diff = Calendar.getInstance().getTimeInMillis()
                        - lastTap.getTimeInMillis();
                if (diff > 0 && diff < 5000) {
                    TickManager.GetInstance().SetTempoDelay(diff);
                    refreshTempoDisplay();
                }
            }
            // Every tap becomes the new reference, including one whose gap was rejected.
            lastTap = Calendar.getInstance();
        });
        ((SeekBar) findViewById(R.id.TempoSeekBar))
                .setMax(220);

        //TEMPO PLUS
        final Button tempoplus = findViewById(R.id.TempoPlus);
        // A plain click adds exactly 1 BPM; holding the button repeats it through tempoPlusTask.
        tempoplus.setOnClickListener(v -> {
            scaleAnimation(v);
            hideSettingsDoesVisible();
            TickManager.GetInstance().SetTempoBpm(
                    TickManager.GetInstance().GetTempo() + 1);
            refreshTempoDisplay();

        });
        LinearLayout.LayoutParams tempoplusParams = (LinearLayout.LayoutParams) tempoplus
                .getLayoutParams();
        // New skin only swaps the background; the old skin sizes the button to 19 % of the width
        // at aspect 1.51, which is 205 × 135 px on a 1080 × 1764 screen.
        if (isNewSkin) {
            tempoplus.setBackgroundResource(R.drawable.plus_new);

        } else if ((screenHeight / 3) > (screenWidth / 2 / 1.51f)) { // da siê
            float marginscale = 0.19f;
            float width = screenWidth * marginscale;
            int height = (int) (width / 1.51f);
            tempoplusParams.height = height;
            tempoplusParams.width = (int) width;

        }
        tempoplus.setLayoutParams(tempoplusParams);
        // Press schedules the first repeat 100 ms ahead after removing any pending one; release or
        // cancel removes it. Returning false lets the normal click handling run too.
        tempoplus.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    tempoPlusHandler.removeCallbacks(tempoPlusTask);
                    tempoPlusHandler.postAtTime(tempoPlusTask,
                            SystemClock.uptimeMillis() + 100);
                    break;
                case MotionEvent.ACTION_UP:

                    tempoPlusHandler.removeCallbacks(tempoPlusTask);
                    break;
                case MotionEvent.ACTION_CANCEL:

                    tempoPlusHandler.removeCallbacks(tempoPlusTask);
                    break;
            }
            return false;
        });

        //TEMPO MINUS
        final Button tempominus = findViewById(R.id.TempoMinus);
        LinearLayout.LayoutParams tempominusParams = (LinearLayout.LayoutParams) tempominus
                .getLayoutParams();
        // Sized exactly like TempoPlus, so both buttons match.
        if (isNewSkin) {
            tempominus.setBackgroundResource(R.drawable.minus_new);

        } else if ((screenHeight / 3) > (screenWidth / 2 / 1.51f)) { // da siê
            float marginscale = 0.19f;
            float width = screenWidth * marginscale;
            int height = (int) (width / 1.51f);
            tempominusParams.height = height;
            tempominusParams.width = (int) width;

        }
        tempominus.setLayoutParams(tempominusParams);

        // Same press-and-hold handling as TempoPlus, with tempoMinusTask lowering the tempo.
        tempominus.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    tempoMinusHandler.removeCallbacks(tempoMinusTask);
                    tempoMinusHandler.postAtTime(tempoMinusTask,
                            SystemClock.uptimeMillis() + 100);
                    break;
                case MotionEvent.ACTION_UP:
                    tempoMinusHandler.removeCallbacks(tempoMinusTask);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    tempoMinusHandler.removeCallbacks(tempoMinusTask);
                    break;
            }
            return false;
        });
        // A plain click lowers the tempo by exactly 1 BPM.
        tempominus.setOnClickListener(v -> {
            scaleAnimation(v);
            hideSettingsDoesVisible();
            TickManager.GetInstance().SetTempoBpm(
                    TickManager.GetInstance().GetTempo() - 1);
            refreshTempoDisplay();

        });
        ((SeekBar) findViewById(R.id.TempoSeekBar))
                .setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar,
                                                  int progress, boolean fromUser) {
                        // Only user drags are applied; refreshTempoDisplay's own setProgress
                        // arrives with fromUser false, so it does not loop.
                        if (fromUser) {
                            Log.d("DATA RESTART", "TEMPO SEEKBAR");
                            hideSettingsDoesVisible();
                            // The bar runs from 0 to 220, and 20 is added, so it covers 20 to 240
                            // BPM: progress 100 sets 120 BPM.
                            TickManager.GetInstance().SetTempoBpm(progress + 20);

                            refreshTempoDisplay();
                        }
                    }
                });
        // Shows the initial tempo and puts the tempo bar in step with it before the user touches
        // anything.
        refreshTempoDisplay();
        //METRUM TOP/UPPER
        String[] metrum = new String[21];
        // Labels "1" to "21": position p stands for a bar of p + 1 beats, which
        // refreshDisplayedData reverses by subtracting 1.
        for (int i = 0; i < 21; i++) metrum[i] = "" + (i + 1); // 1-->21
        findViewById(R.id.spinnerMetrumUpper).setClickable(true);
        ((Spinner) findViewById(R.id.spinnerMetrumUpper))
                .setAdapter(new MetrumAdapter((Spinner) findViewById(R.id.spinnerMetrumUpper), this,
                        android.R.layout.simple_spinner_item, metrum));
        //dlaczego dodajê setTouchListener
        //poinewaz gdy na starcie zmuisz usera aby
        //kliknal ladowanie ze mniie cos underrdraw
        findViewById(R.id.spinnerMetrumUpper).setOnTouchListener((v, event) -> {
            // A real touch zeroes the counter and clears redraw so the selection that follows is
            // applied; returning false still lets the spinner open.
            listenersToFire = 0;
            redraw = false;
            return false;
        });
        ((Spinner) findViewById(R.id.spinnerMetrumUpper))
                .setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int pos, long id) {
                        Log.d("FIRELIST", "SpinnerMetrumUpper " + listenersToFire);
                        // Applied only when no callbacks remain to swallow and this class is not
                        // redrawing; otherwise one swallowed callback is counted off. Position 3
                        // sets the bar split {4}.
                        if (!(listenersToFire > 0) && !redraw) {
                            Log.d("DATA RESTART", "METRUM UPPER");
                            hideSettingsDoesVisible();
                            TickManager.GetInstance().SetBarSplit(new int[]{pos + 1});
                        } else {
                            listenersToFire--;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        // Another interface callback
                    }

                });

        //METRUM LOWER
        findViewById(R.id.spinnerMetrumLower).setClickable(true);
        ((Spinner) findViewById(R.id.spinnerMetrumLower))
                .setAdapter(new MetrumAdapter((Spinner) findViewById(R.id.spinnerMetrumLower), this,
                        android.R.layout.simple_spinner_item, new String[]{
                        "1", "2", "4", "8", "16"}));
        // Same touch handling as the upper spinner: the next lower-spinner pick is applied.
        findViewById(R.id.spinnerMetrumLower).setOnTouchListener((v, event) -> {
            listenersToFire = 0;
            redraw = false;
            return false;
        });
        ((Spinner) findViewById(R.id.spinnerMetrumLower))
                .setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int pos, long id) {
                        // Positions 0 to 4 map to note values 64, 32, 16, 8 and 4; afterwards the
                        // sound set is rebuilt and the subdivision choices redrawn, since their
                        // count depends on the note value.
                        if (!(listenersToFire > 0) && !redraw) {
                            hideSettingsDoesVisible();
                            switch (pos) {
                                case 0:
                                    TickManager.GetInstance().SetMetrumNote(64);
                                    break;
                                case 1:
                                    TickManager.GetInstance().SetMetrumNote(32);
                                    break;
                                case 2:
                                    TickManager.GetInstance().SetMetrumNote(16);
                                    break;
                                case 3:
                                    TickManager.GetInstance().SetMetrumNote(8);
                                    break;
                                case 4:
                                    TickManager.GetInstance().SetMetrumNote(4);
                                    break;

                            }
                            TickManager.GetInstance().generateSoundsSet();
                            refreshSubdivisionDisplay();
                        } else {
                            listenersToFire--;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        // Another interface callback
                    }

                });

        // The bar division screen is opened as an internal screen, so selfStop keeps playback
        // going.
        findViewById(R.id.barDivision).setOnClickListener(v -> {
            hideSettingsDoesVisible();

            startActivity(new Intent(MetronomeActivity.this, BarSplitBoxesActivity.class));
            selfStop = true;
        });
        // Swaps the button for the spinner and resets it to position 0 while redraw is up, so that
        // selection is not applied; then it clears the guards and opens the dropdown with
        // performClick.
        findViewById(R.id.SubdivisionButton).setOnClickListener(v -> {
            hideSettingsDoesVisible();
            redraw = true;
            findViewById(R.id.SubdivisionSpinner).setVisibility(View.VISIBLE);
            ((Spinner) findViewById(R.id.SubdivisionSpinner)).setSelection(0);
            findViewById(R.id.SubdivisionButton).setVisibility(View.GONE);
            findViewById(R.id.SubdivisionButton).invalidate();
            findViewById(R.id.SubdivisionSpinner).invalidate();
            listenersToFire = 0;
            redraw = false;
            findViewById(R.id.SubdivisionSpinner).performClick();
        });
        //SUBDIV SPINNER
        findViewById(R.id.SubdivisionSpinner).setOnTouchListener((v, event) -> {
            // Touching the spinner keeps it visible and clears both guards so the following pick
            // is applied.
            hideSettingsDoesVisible();
            redraw = true;
            findViewById(R.id.SubdivisionSpinner).setVisibility(View.VISIBLE);
            findViewById(R.id.SubdivisionButton).setVisibility(View.GONE);
            listenersToFire = 0;
            redraw = false;

            return false;
        });
        ((Spinner) findViewById(R.id.SubdivisionSpinner))
                .setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int pos, long id) {
                        // Stores the chosen subdivision and rebuilds the sound set; position 0
                        // means none and collapses the spinner back into SubdivisionButton.
                        if (!(listenersToFire > 0) && !redraw) {

                            TickManager.GetInstance().SetSubdivision(pos);
                            TickManager.GetInstance().generateSoundsSet();
                            if (pos == 0) {
                                findViewById(R.id.SubdivisionSpinner).setVisibility(View.GONE);
                                findViewById(R.id.SubdivisionButton).setVisibility(View.VISIBLE);
                            } else {
                                findViewById(R.id.SubdivisionSpinner).setVisibility(View.VISIBLE);
                                findViewById(R.id.SubdivisionButton).setVisibility(View.GONE);
                            }
                        } else {
                            listenersToFire--;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        // Another interface callback
                    }

                });
        // device parameters from preferences
        final SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(this);

        ((SeekBar) findViewById(R.id.seekBarVolume))
                .setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar,
                                                  int progress, boolean fromUser) {
                        // User changes are stored under "sound_volume" with commit, which writes
                        // synchronously, and the value read back with default 50 is passed to
                        // SetVolume.
                        if (fromUser) {
                            Log.d("DATA RESTART", "VOLUME SEEKBAR");
                            hideSettingsDoesVisible();
                            SharedPreferences.Editor edit = settings.edit();
                            edit.putInt("sound_volume", progress);
                            edit.commit();
                            TickManager.GetInstance().SetVolume(
                                    settings.getInt("sound_volume", 50));
                        }
                    }
                });
        ((SeekBar) findViewById(R.id.seekBarVolume)).setProgress(settings.getInt("sound_volume", 50));

        // init leaves _instance pointing at this screen, also when it was rerun from onResume.
        _instance = this;

    }

    /**
     * Resolves a drawable by name, adding "_new" for the new skin: "tap_background" becomes
     * "tap_background_new". getIdentifier returns 0 when no drawable has that name.
     */
    private int getResID(String name) {
        int result=0;
        if(TickManager.preferencesData.isNewSkin()){
            name=name+"_new";
            result=getResources().getIdentifier(name, "drawable", getPackageName());
        } else {
            result=getResources().getIdentifier(name, "drawable", getPackageName());
        }
        return result;
    }

    /**
     * Shows the tempo, sets the bar to tempo - 20, and picks a description by upper bound: up to
     * 40, 60, 66, 76, 108, 120, 132, 168 and 200 give tempo1 to tempo9, and above 200 gives
     * tempo10. For example, 100 BPM falls under 108 and shows tempo5.
     */
    private void refreshTempoDisplay() {
        ((TextView) findViewById(R.id.tempoValueTextView)).setText(TickManager.GetInstance().GetTempo() + "");
        ((SeekBar) findViewById(R.id.TempoSeekBar)).setProgress(TickManager.GetInstance().GetTempo() - 20);
        if (TickManager.GetInstance().GetTempo() <= 40) {
            ((TextView) findViewById(R.id.tempoDescriptionTextView)).setText(R.string.tempo1);
        } else if (TickManager.GetInstance().GetTempo() <= 60) {
            ((TextView) findViewById(R.id.tempoDescriptionTextView)).setText(R.string.tempo2);
        } else if (TickManager.GetInstance().GetTempo() <= 66) {
            ((TextView) findViewById(R.id.tempoDescriptionTextView)).setText(R.string.tempo3);
        } else if (TickManager.GetInstance().GetTempo() <= 76) {
            ((TextView) findViewById(R.id.tempoDescriptionTextView)).setText(R.string.tempo4);
        } else if (TickManager.GetInstance().GetTempo() <= 108) {
            ((TextView) findViewById(R.id.tempoDescriptionTextView)).setText(R.string.tempo5);
        } else if (TickManager.GetInstance().GetTempo() <= 120) {
            ((TextView) findViewById(R.id.tempoDescriptionTextView)).setText(R.string.tempo6);
        } else if (TickManager.GetInstance().GetTempo() <= 132) {
            ((TextView) findViewById(R.id.tempoDescriptionTextView)).setText(R.string.tempo7);
        } else if (TickManager.GetInstance().GetTempo() <= 168) {
            ((TextView) findViewById(R.id.tempoDescriptionTextView)).setText(R.string.tempo8);
        } else if (TickManager.GetInstance().GetTempo() <= 200) {
            ((TextView) findViewById(R.id.tempoDescriptionTextView)).setText(R.string.tempo9);
        } else {
            ((TextView) findViewById(R.id.tempoDescriptionTextView)).setText(R.string.tempo10);
        }
    }

    /**
     * Makes the subdivision spinner offer 6 choices for note values 64, 32 and 16, 4 for 8 and 2
     * for 4, matching the array lengths in SubdivisionAdapter. The adapter is replaced only when
     * the count differs, so switching from 64 to 32 keeps it. The adapter reads the note value
     * when drawing, so its images still change.
     */
    private void refreshSubdivisionDisplay() {
        Log.d("DB:SUB", "RFS1 " + TickManager.GetInstance().GetSubdivision() + " " + redraw + " " + listenersToFire);
        String[] data_values;
        int metrum = TickManager.GetInstance().GetMetrumNote();

        switch (metrum) {
            case 64: {
                if (((Spinner) findViewById(R.id.SubdivisionSpinner)).getCount() != 6) {
                    data_values = new String[]{"0", "1", "2", "3", "4", "5"};
                    ((Spinner) findViewById(R.id.SubdivisionSpinner)).setAdapter(new SubdivisionAdapter(this, R.layout.spinner_subdivison, data_values));
                }
                break;
            }
            case 32: {
                if (((Spinner) findViewById(R.id.SubdivisionSpinner)).getCount() != 6) {
                    data_values = new String[]{"0", "1", "2", "3", "4", "5",};
                    ((Spinner) findViewById(R.id.SubdivisionSpinner)).setAdapter(new SubdivisionAdapter(this, R.layout.spinner_subdivison, data_values));
                }
                break;
            }
            case 16: {
                if (((Spinner) findViewById(R.id.SubdivisionSpinner)).getCount() != 6) {
                    data_values = new String[]{"0", "1", "2", "3", "4", "5"};
                    ((Spinner) findViewById(R.id.SubdivisionSpinner)).setAdapter(new SubdivisionAdapter((this), R.layout.spinner_subdivison, data_values));
                }
                break;
            }
            case 8: {
                if (((Spinner) findViewById(R.id.SubdivisionSpinner)).getCount() != 4) {
                    data_values = new String[]{"0", "1", "2", "3"};
                    ((Spinner) findViewById(R.id.SubdivisionSpinner)).setAdapter(new SubdivisionAdapter(this, R.layout.spinner_subdivison, data_values));
                }
                break;
            }
            case 4: {
                if (((Spinner) findViewById(R.id.SubdivisionSpinner)).getCount() != 2) {
                    data_values = new String[]{"0", "1"};
                    ((Spinner) findViewById(R.id.SubdivisionSpinner)).setAdapter(new SubdivisionAdapter(this, R.layout.spinner_subdivison, data_values));
                }
                break;
            }
        }

        Log.d("DB:SUB", "RFS2 " + TickManager.GetInstance().GetSubdivision() + " " + redraw + " " + listenersToFire);

        ((Spinner) findViewById(R.id.SubdivisionSpinner)).setSelection(TickManager.GetInstance().GetSubdivision());
        if (TickManager.GetInstance().GetSubdivision() == 0) {
            findViewById(R.id.SubdivisionSpinner).setVisibility(View.GONE);
            findViewById(R.id.SubdivisionButton).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.SubdivisionSpinner).setVisibility(View.VISIBLE);
            findViewById(R.id.SubdivisionButton).setVisibility(View.GONE);
        }
        Log.d("DB:SUB", "RFS3 " + TickManager.GetInstance().GetSubdivision() + " " + redraw + " " + listenersToFire);
    }

    /**
     * New skin only: a 30 ms pulse from 0.975 to 1.025 of the view's size around its centre, with
     * resizeScale 0.05.
     */
    void scaleAnimation(View view) {
        if (TickManager.preferencesData.isNewSkin()) {
            ScaleAnimation animation = new ScaleAnimation(
                    1f - resizeScale / 2, 1f + resizeScale / 2,
                    1f - resizeScale / 2, 1f + resizeScale / 2,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(30);
            view.startAnimation(animation);
        }
    }

    /**
     * Row 0 holds the old-skin icons and row 1 the new-skin ones; the column is the instrument
     * from 0 to 3, and only the button of the active skin stays visible.
     */
    void refreshSoundImage() {
        int[][] sounds = new int[][]{
                new int[]{
                        R.drawable.ikony_dzwiekow_beep_2,
                        R.drawable.ikony_dzwiekow_metronom_2,
                        R.drawable.ikony_dzwiekow_dzwonek_2,
                        R.drawable.ikony_dzwiekow_drewno_2
                },
                new int[]{
                        R.drawable.ikony_dzwiekow_beep,
                        R.drawable.ikony_dzwiekow_metronom,
                        R.drawable.ikony_dzwiekow_dzwonek,
                        R.drawable.ikony_dzwiekow_drewno
                }
        };

        ImageView newButton = findViewById(R.id.main_sound_change_new);
        ImageView oldButton = findViewById(R.id.main_sound_change_old);
        if(TickManager.preferencesData.isNewSkin()){
            findViewById(R.id.old_layout).setVisibility(View.GONE);
            oldButton.setVisibility(View.GONE);
            newButton.setImageResource(sounds[1][TickManager.GetInstance().GetInstrument()]);
            newButton.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.old_layout).setVisibility(View.VISIBLE);
            newButton.setVisibility(View.GONE);
            oldButton.setImageResource(sounds[0][TickManager.GetInstance().GetInstrument()]);
            oldButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scales by display density and rounds: 2 dp at density 2.75 is 5.5, which gives 6 px.
     */
    public int dpToPx(int dp) {
        float density = getApplicationContext().getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    private FragmentTransaction fragmentTransaction;
    /**
     * A non-null value means the view pager is shown; isViewPagerOpened and onKeyDown's Back
     * handling rely on this.
     */
    private ViewPagerFragment viewPagerFragment;
    private boolean canCommitFragments;

    /**
     * Selects the first page of ViewPagerFragment before opening it.
     */
    private void openRating() {
        ViewPagerFragment.setCurrentItem(0);
        openViewPager();
    }

    /**
     * Dispatches by the clicked view's tag, which must be a String; "RateUsYes" is the one tag
     * handled and opens this app's store page.
     */
    public void buttonClick(View view) {
        String clickedViewTag = (String) view.getTag();
        switch (clickedViewTag) {
            case "RateUsYes":
                Utils.openMarketLink(this, getPackageName());
        }
    }

    /**
     * Puts a new ViewPagerFragment into the placeholder only while fragment commits are allowed;
     * commitAllowingStateLoss and the catch keep a failed commit from crashing, and the field then
     * reports the pager as open.
     */
    private void openViewPager() {
        try {
            if (canCommitFragments) {
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                viewPagerFragment = new ViewPagerFragment();
                fragmentTransaction.replace(R.id.fragments_placeholder, viewPagerFragment).commitAllowingStateLoss();
            }
        } catch (Exception ignored) {
        }
    }

    private boolean isViewPagerOpened() {
        return viewPagerFragment != null;
    }

    /**
     * Removes the pager and clears the reference, so the next Back toggles the drawer again; when
     * commits are blocked nothing changes and the pager still counts as open.
     */
    private void closeViewPagerFragment() {
        try {
            if (viewPagerFragment != null && canCommitFragments) {
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.remove(viewPagerFragment);
                fragmentTransaction.commitAllowingStateLoss();
                viewPagerFragment = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ICoreViewModelsFactory getViewModelFactory() {
        // A new factory is built on every call, bound to this activity.
        return new ViewModelFactory(this);
    }

    @Override
    public void hideAds() {
        // The separator line and the ad container are hidden together.
        findViewById(R.id.adsLine).setVisibility(View.GONE);
        findViewById(R.id.adsLayout).setVisibility(View.GONE);
    }

    @Override
    public void showAds() {
        findViewById(R.id.adsLine).setVisibility(View.VISIBLE);
        findViewById(R.id.adsLayout).setVisibility(View.VISIBLE);
    }

    @Override
    public void openSurveyFragment() {
    }

        /**
         * One flash per instance: onPreExecute, on the UI thread, shows the overlay with a color
         * chosen by flash mode; doInBackground sleeps 1 ms; onPostExecute hides the flasher again.
         * Each lookup goes through GetInstance, so nothing is drawn once the screen is paused or
         * stopped.
         */
        class FlashTask extends AsyncTask<Void, Void, Object> {
            @Override
            protected void onPreExecute() {
                if (MetronomeActivity.GetInstance() == null)
                    return;
                if (TickManager.GetInstance().GetFlashActive() > 0) {
                    MetronomeActivity.GetInstance().findViewById(R.id.flasherDim).setVisibility(View.VISIBLE);
                    MetronomeActivity.GetInstance().findViewById(R.id.flasher).setVisibility(View.VISIBLE);
                    // Modes 0 to 10 each set their own color; any other mode keeps the flasher's
                    // previous color.
                    switch (TickManager.GetInstance().GetFlashMode()) {
                        case 0:
                            MetronomeActivity.GetInstance().findViewById(R.id.flasher).setBackgroundColor(0x55555555);
                            break;
                        case 1:
                            MetronomeActivity.GetInstance().findViewById(R.id.flasher).setBackgroundColor(0x66666666);
                            break;
                        case 2:
                            MetronomeActivity.GetInstance().findViewById(R.id.flasher).setBackgroundColor(0x77777777);
                            break;
                        case 3:
                            MetronomeActivity.GetInstance().findViewById(R.id.flasher).setBackgroundColor(0x88888888);
                            break;
                        case 4:
                            MetronomeActivity.GetInstance().findViewById(R.id.flasher).setBackgroundColor(0x99999999);
                            break;
                        case 5:
                            MetronomeActivity.GetInstance().findViewById(R.id.flasher).setBackgroundColor(0xaaaaaaaa);
                            break;
                        case 6:
                            MetronomeActivity.GetInstance().findViewById(R.id.flasher).setBackgroundColor(0xbbbbbbbb);
                            break;
                        case 7:
                            MetronomeActivity.GetInstance().findViewById(R.id.flasher).setBackgroundColor(0xcccccccc);
                            break;
                        case 8:
                            MetronomeActivity.GetInstance().findViewById(R.id.flasher).setBackgroundColor(0xdddddddd);
                            break;
                        case 9:
                            MetronomeActivity.GetInstance().findViewById(R.id.flasher).setBackgroundColor(0xeeeeeeee);
                            break;
                        case 10:
                            MetronomeActivity.GetInstance().findViewById(R.id.flasher).setBackgroundColor(0xffffffff);
                            break;
                    }
                } else {
                    // Flash turned off between scheduling and running: only the dim layer is
                    // hidden.
                    MetronomeActivity.GetInstance().findViewById(R.id.flasherDim).setVisibility(View.GONE);
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                // The flasher is hidden only while a screen is still registered; after onPause the
                // view keeps its last state.
                if (MetronomeActivity.GetInstance() != null)
                    MetronomeActivity.GetInstance().findViewById(R.id.flasher).setVisibility(View.GONE);
            }

            @Override
            protected Object doInBackground(Void... params) {
                try {
                    // The 1 ms pause is the only background work; the visible flash lasts about as
                    // long as the round trip back to the UI thread.
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return new Object();
            }
        }



    /**
     * Spinner adapter for bar length and note value whose dropdown rows carry a radio button; the
     * closed spinner uses the default ArrayAdapter view.
     */
    public class MetrumAdapter extends ArrayAdapter<String> {
        Spinner spinner = null;
        String[] headers = null;

        public MetrumAdapter(Spinner spinner, Context context, int resId,
                             String[] objects) {
            super(context, resId, objects);
            this.spinner = spinner;
            headers = objects;
        }

        @Override
        public View getDropDownView(int position, View convertView,
                                    ViewGroup parent) {
            View v = getLayoutInflater().inflate(R.layout.spinner_singletextandradio, parent, false);

            TextView head = v.findViewById(R.id.spinner_singletextandradio_text);
            head.setText(headers[position]);
            RadioButton radio = v.findViewById(R.id.spinner_singletextandradio_radio);
            // Each row is inflated anew and its radio is checked only when its position is the
            // spinner's current selection.
            radio.setChecked(spinner.getSelectedItemPosition() == position);

            return v;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return super.getView(position, convertView, parent);
        }
    }

    /**
     * Draws subdivision choices for the current note value, which it reads from TickManager on
     * each call. Positions index the image and text arrays, so the item count set by
     * refreshSubdivisionDisplay must match their lengths: 6, 6, 6, 4 or 2.
     */
    public class SubdivisionAdapter extends ArrayAdapter<String> {

        public SubdivisionAdapter(Context context,
                                  int resId, String[] objects) {
            super(context, resId, objects);
        }

        @Override
        public View getDropDownView(int position, View convertView,
                                    ViewGroup parent) {
            View v = getLayoutInflater().inflate(R.layout.spinner_imagesingletext, parent, false);
            int[] images = null;
            int[] texts = null;
            // The switch covers the note values 64, 32, 16, 8 and 4 that the lower spinner can
            // set.
            switch (TickManager.GetInstance().GetMetrumNote()) {
                case 64: {
                    images = new int[]{R.drawable.note_none, R.drawable.note_2x2, R.drawable.note_3x2, R.drawable.note_4x4, R.drawable.note_5x4, R.drawable.note_6x4};
                    texts = new int[]{R.string.subDivNone, R.string.subDiv_0_1, R.string.subDiv_0_2, R.string.subDiv_0_3, R.string.subDiv_0_4, R.string.subDiv_0_5};
                    break;
                }
                case 32: {
                    images = new int[]{R.drawable.note_none, R.drawable.note_2x4, R.drawable.note_3x4, R.drawable.note_4x8, R.drawable.note_5x8, R.drawable.note_6x8};
                    texts = new int[]{R.string.subDivNone, R.string.subDiv_1_1, R.string.subDiv_1_2, R.string.subDiv_1_3, R.string.subDiv_1_4, R.string.subDiv_1_5};
                    break;
                }
                case 16: {
                    images = new int[]{R.drawable.note_none, R.drawable.note_2x8, R.drawable.note_3x8, R.drawable.note_4x16, R.drawable.note_5x16, R.drawable.note_6x16};
                    texts = new int[]{R.string.subDivNone, R.string.subDiv_2_1, R.string.subDiv_2_2, R.string.subDiv_2_3, R.string.subDiv_2_4, R.string.subDiv_2_5};
                    break;
                }
                case 8: {
                    images = new int[]{R.drawable.note_none, R.drawable.note_2x16, R.drawable.note_3x16, R.drawable.note_4x32};
                    texts = new int[]{R.string.subDivNone, R.string.subDiv_3_1, R.string.subDiv_3_2, R.string.subDiv_3_3};
                    break;
                }
                case 4: {
                    images = new int[]{R.drawable.note_none, R.drawable.note_2x32};
                    texts = new int[]{R.string.subDivNone, R.string.subDiv_4_1};
                    break;
                }
            }
            ((ImageView) v.findViewById(R.id.spinner_imagesingletext_image)).setImageResource(images[position]);
            ((TextView) v.findViewById(R.id.spinner_imagesingletext_header)).setText(getText(texts[position]));

            return v;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The closed spinner shows only the image for the selected position, from the same
            // per-note image arrays as the dropdown.
            View v = getLayoutInflater().inflate(R.layout.spinner_subdivison_pureimage, parent, false);
            int[] images = null;
            switch (TickManager.GetInstance().GetMetrumNote()) {
                case 64: {
                    images = new int[]{R.drawable.note_none, R.drawable.note_2x2, R.drawable.note_3x2, R.drawable.note_4x4, R.drawable.note_5x4, R.drawable.note_6x4};
                    break;
                }
                case 32: {
                    images = new int[]{R.drawable.note_none, R.drawable.note_2x4, R.drawable.note_3x4, R.drawable.note_4x8, R.drawable.note_5x8, R.drawable.note_6x8};
                    break;
                }
                case 16: {
                    images = new int[]{R.drawable.note_none, R.drawable.note_2x8, R.drawable.note_3x8, R.drawable.note_4x16, R.drawable.note_5x16, R.drawable.note_6x16};
                    break;
                }
                case 8: {
                    images = new int[]{R.drawable.note_none, R.drawable.note_2x16, R.drawable.note_3x16, R.drawable.note_4x32};
                    break;
                }
                case 4: {
                    images = new int[]{R.drawable.note_none, R.drawable.note_2x32};
                    break;
                }
            }
            ((ImageView) v.findViewById(R.id.spinner_subdivision_image)).setImageResource(images[position]);
            return v;
        }

    }

}
