/*
 * Gives typed access to the named child views of the main layout resource, so the rest of the app
 * can use them without repeated lookups. The path is inflate, then bind, then the private
 * constructor: inflate builds the view tree from R.layout.main, and bind looks up each id in a
 * fixed order. If every id resolves, bind passes all the views, by position, to the constructor,
 * which stores them in final fields. If any id is missing, bind throws a NullPointerException
 * naming that id, and no partial binding is ever returned. getRoot hands back the top view that
 * bind was given.
 */
package pl.weldevo.pianos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.weldevo.pianos.R;

/**
 * Implements ViewBinding, so getRoot returns the whole tree and callers can pass it to code that
 * expects any binding. Every view field is public and final and is set once in the constructor, so
 * a binding keeps pointing at the same view objects for its whole life.
 */
public final class MainBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind, cast to RelativeLayout. It differs from rootLayout, which
   * is a separate descendant found by its own id under this root.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as AppCompatButton, so bind casts whatever the layout has under this id to that
   * class. A plain Button there would pass the null check but fail the cast with a
   * ClassCastException.
   */
  @NonNull
  public final AppCompatButton SubdivisionButton;

  @NonNull
  public final Spinner SubdivisionSpinner;

  @NonNull
  public final Button TempoMinus;

  @NonNull
  public final Button TempoPlus;

  /**
   * The tempo slider; it is distinct from seekBarVolume, which is looked up under its own id later
   * in bind.
   */
  @NonNull
  public final SeekBar TempoSeekBar;

  @NonNull
  public final Button TempoTap;

  @NonNull
  public final RelativeLayout adsLayout;

  @NonNull
  public final LinearLayout adsLine;

  @NonNull
  public final Button barDivision;

  @NonNull
  public final TextView barTitleTextView;

  @NonNull
  public final TextView beatTitleTextView;

  @NonNull
  public final LinearLayout bottomLinearLayout;

  @NonNull
  public final TextView bpmTextView;

  @NonNull
  public final LinearLayout buyPro;

  @NonNull
  public final LinearLayout centerLinearLayout;

  @NonNull
  public final LinearLayout close;

  @NonNull
  public final LinearLayout counterLinearLayout;

  @NonNull
  public final TextView counterTitleTextView;

  @NonNull
  public final LinearLayout facebook;

  @NonNull
  public final TextView flashLedTextView;

  @NonNull
  public final LinearLayout flasher;

  @NonNull
  public final LinearLayout flasherDim;

  /**
   * Bound like the other ToggleButton fields (mainToggleFlash, mainToggleVibro, play). Their
   * checked state lives in the view itself, not in this binding.
   */
  @NonNull
  public final ToggleButton hidden;

  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final LinearLayout line2;

  @NonNull
  public final LinearLayout line3;

  @NonNull
  public final LinearLayout mainLinearLayout;

  @NonNull
  public final LinearLayout mainMenuAbout;

  @NonNull
  public final LinearLayout mainMenuPlaylistCreate;

  @NonNull
  public final LinearLayout mainMenuPlaylistLoad;

  @NonNull
  public final LinearLayout mainMenuSettings;

  @NonNull
  public final LinearLayout mainMenuSongLoad;

  @NonNull
  public final LinearLayout mainMenuSongSave;

  @NonNull
  public final LinearLayout mainPlaylistList;

  @NonNull
  public final ImageView mainSoundChangeNew;

  @NonNull
  public final ImageView mainSoundChangeOld;

  @NonNull
  public final LinearLayout mainTempoLayout;

  @NonNull
  public final RelativeLayout mainTempoSeekBarRelativeLayout;

  @NonNull
  public final ToggleButton mainToggleFlash;

  @NonNull
  public final ToggleButton mainToggleVibro;

  @NonNull
  public final RelativeLayout mainVolunmeSeekBarRelativeLayout;

  @NonNull
  public final TextView measureBeatTextView;

  @NonNull
  public final TextView measureCurrentTextView;

  @NonNull
  public final LinearLayout moreApps;

  @NonNull
  public final ImageView weldevoAddsImage;

  /**
   * Found by the snake_case resource id old_layout; only the Java field name is camelCase.
   */
  @NonNull
  public final RelativeLayout oldLayout;

  @NonNull
  public final ToggleButton play;

  @NonNull
  public final TextView playlistNameTextView;

  @NonNull
  public final TextView playlistTitleTextView;

  /**
   * A child RelativeLayout reached through R.id.rootLayout. It is not the same reference as the
   * one getRoot returns, unless the layout places that id on a descendant that happens to be the
   * root's content.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final SeekBar seekBarVolume;

  @NonNull
  public final LinearLayout settings;

  @NonNull
  public final ImageView shopIcon;

  @NonNull
  public final TextView songNameTextView;

  @NonNull
  public final TextView songtTitleTextView;

  @NonNull
  public final TextView soundChangeTextView;

  @NonNull
  public final Spinner spinnerMetrumLower;

  /**
   * Typed as AppCompatSpinner while spinnerMetrumLower is a plain Spinner. The declared type
   * decides the cast in bind, so the layout must supply an AppCompatSpinner or a subclass under
   * this id.
   */
  @NonNull
  public final AppCompatSpinner spinnerMetrumUpper;

  @NonNull
  public final TextView tempoDescriptionTextView;

  @NonNull
  public final LinearLayout tempoLinearLayout;

  @NonNull
  public final TextView tempoTitleTextView;

  @NonNull
  public final TextView tempoValueTextView;

  @NonNull
  public final TextView timeSignatureTitleTextView;

  @NonNull
  public final LinearLayout topLinearLayout;

  @NonNull
  public final TextView vibrateTextView;

  @NonNull
  public final LinearLayout vibroLayout;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup returned non-null. Parameters are matched by position, and many share a type
   * (LinearLayout, TextView). Swapping two of them in either this list or the call in bind still
   * compiles, but silently binds the wrong views.
   */
  private MainBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton SubdivisionButton,
      @NonNull Spinner SubdivisionSpinner, @NonNull Button TempoMinus, @NonNull Button TempoPlus,
      @NonNull SeekBar TempoSeekBar, @NonNull Button TempoTap,
      @NonNull RelativeLayout adsLayout, @NonNull LinearLayout adsLine, @NonNull Button barDivision,
      @NonNull TextView barTitleTextView, @NonNull TextView beatTitleTextView,
      @NonNull LinearLayout bottomLinearLayout, @NonNull TextView bpmTextView,
      @NonNull LinearLayout buyPro, @NonNull LinearLayout centerLinearLayout,
      @NonNull LinearLayout close, @NonNull LinearLayout counterLinearLayout,
      @NonNull TextView counterTitleTextView, @NonNull LinearLayout facebook,
      @NonNull TextView flashLedTextView, @NonNull LinearLayout flasher,
      @NonNull LinearLayout flasherDim, @NonNull ToggleButton hidden, @NonNull LinearLayout line1,
      @NonNull LinearLayout line2, @NonNull LinearLayout line3,
      @NonNull LinearLayout mainLinearLayout, @NonNull LinearLayout mainMenuAbout,
      @NonNull LinearLayout mainMenuPlaylistCreate, @NonNull LinearLayout mainMenuPlaylistLoad,
      @NonNull LinearLayout mainMenuSettings, @NonNull LinearLayout mainMenuSongLoad,
      @NonNull LinearLayout mainMenuSongSave, @NonNull LinearLayout mainPlaylistList,
      @NonNull ImageView mainSoundChangeNew, @NonNull ImageView mainSoundChangeOld,
      @NonNull LinearLayout mainTempoLayout,
      @NonNull RelativeLayout mainTempoSeekBarRelativeLayout,
      @NonNull ToggleButton mainToggleFlash, @NonNull ToggleButton mainToggleVibro,
      @NonNull RelativeLayout mainVolunmeSeekBarRelativeLayout,
      @NonNull TextView measureBeatTextView, @NonNull TextView measureCurrentTextView,
      @NonNull LinearLayout moreApps, @NonNull ImageView weldevoAddsImage,
      @NonNull RelativeLayout oldLayout, @NonNull ToggleButton play,
      @NonNull TextView playlistNameTextView, @NonNull TextView playlistTitleTextView,
      @NonNull RelativeLayout rootLayout, @NonNull SeekBar seekBarVolume,
      @NonNull LinearLayout settings, @NonNull ImageView shopIcon,
      @NonNull TextView songNameTextView, @NonNull TextView songtTitleTextView,
      @NonNull TextView soundChangeTextView, @NonNull Spinner spinnerMetrumLower,
      @NonNull AppCompatSpinner spinnerMetrumUpper, @NonNull TextView tempoDescriptionTextView,
      @NonNull LinearLayout tempoLinearLayout, @NonNull TextView tempoTitleTextView,
      @NonNull TextView tempoValueTextView, @NonNull TextView timeSignatureTitleTextView,
      @NonNull LinearLayout topLinearLayout, @NonNull TextView vibrateTextView,
      @NonNull LinearLayout vibroLayout) {
    // Kept apart from the public fields because getRoot exposes it through the ViewBinding
    // interface rather than as a field.
    this.rootView = rootView;
    this.SubdivisionButton = SubdivisionButton;
    this.SubdivisionSpinner = SubdivisionSpinner;
    this.TempoMinus = TempoMinus;
    this.TempoPlus = TempoPlus;
    this.TempoSeekBar = TempoSeekBar;
    this.TempoTap = TempoTap;
    this.adsLayout = adsLayout;
    this.adsLine = adsLine;
    this.barDivision = barDivision;
    this.barTitleTextView = barTitleTextView;
    this.beatTitleTextView = beatTitleTextView;
    this.bottomLinearLayout = bottomLinearLayout;
    this.bpmTextView = bpmTextView;
    this.buyPro = buyPro;
    this.centerLinearLayout = centerLinearLayout;
    this.close = close;
    this.counterLinearLayout = counterLinearLayout;
    this.counterTitleTextView = counterTitleTextView;
    this.facebook = facebook;
    this.flashLedTextView = flashLedTextView;
    this.flasher = flasher;
    this.flasherDim = flasherDim;
    this.hidden = hidden;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.mainLinearLayout = mainLinearLayout;
    this.mainMenuAbout = mainMenuAbout;
    this.mainMenuPlaylistCreate = mainMenuPlaylistCreate;
    this.mainMenuPlaylistLoad = mainMenuPlaylistLoad;
    this.mainMenuSettings = mainMenuSettings;
    this.mainMenuSongLoad = mainMenuSongLoad;
    this.mainMenuSongSave = mainMenuSongSave;
    this.mainPlaylistList = mainPlaylistList;
    this.mainSoundChangeNew = mainSoundChangeNew;
    this.mainSoundChangeOld = mainSoundChangeOld;
    this.mainTempoLayout = mainTempoLayout;
    this.mainTempoSeekBarRelativeLayout = mainTempoSeekBarRelativeLayout;
    this.mainToggleFlash = mainToggleFlash;
    this.mainToggleVibro = mainToggleVibro;
    this.mainVolunmeSeekBarRelativeLayout = mainVolunmeSeekBarRelativeLayout;
    this.measureBeatTextView = measureBeatTextView;
    this.measureCurrentTextView = measureCurrentTextView;
    this.moreApps = moreApps;
    this.weldevoAddsImage = weldevoAddsImage;
    this.oldLayout = oldLayout;
    this.play = play;
    this.playlistNameTextView = playlistNameTextView;
    this.playlistTitleTextView = playlistTitleTextView;
    this.rootLayout = rootLayout;
    this.seekBarVolume = seekBarVolume;
    this.settings = settings;
    this.shopIcon = shopIcon;
    this.songNameTextView = songNameTextView;
    this.songtTitleTextView = songtTitleTextView;
    this.soundChangeTextView = soundChangeTextView;
    this.spinnerMetrumLower = spinnerMetrumLower;
    this.spinnerMetrumUpper = spinnerMetrumUpper;
    this.tempoDescriptionTextView = tempoDescriptionTextView;
    this.tempoLinearLayout = tempoLinearLayout;
    this.tempoTitleTextView = tempoTitleTextView;
    this.tempoValueTextView = tempoValueTextView;
    this.timeSignatureTitleTextView = timeSignatureTitleTextView;
    this.topLinearLayout = topLinearLayout;
    this.vibrateTextView = vibrateTextView;
    this.vibroLayout = vibroLayout;
  }

  /**
   * Returns the same stored object on every call. For the inflate paths that is the freshly
   * inflated tree, and for direct bind calls it is the caller's own view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the inflated tree stands alone. The caller must
   * place it on screen, for example through setContentView(binding.getRoot()).
   */
  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies the layout parameters for the root element during inflation.
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach set to false, even when attaching is requested. With attach
    // true, LayoutInflater.inflate returns the parent instead of the inflated root, and bind would
    // then search the wrong tree.
    View root = inflater.inflate(R.layout.main, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's own top view. Only
    // then is the same view added to the parent, so bind and addView both work on the inflated
    // tree.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a missing or mistyped view fails in the same way no
    // matter how the binding was made.
    return bind(root);
  }

  /**
   * rootView must be a ViewGroup whose descendants carry every required id, and it must itself be
   * a RelativeLayout. That cast happens only at the end, after all lookups succeed.
   * ViewBindings.findChildViewById searches the root's children and their subtrees, not the root
   * view itself, and returns the first match it finds.
   */
  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labeled block turns each failed lookup into a jump past the return statement. Control
    // then reaches the error path with id still holding the resource that failed. The label and
    // the local int share the name missingId, which Java allows because labels have their own
    // namespace.
    missingId: {
      // The lookup order fixes which id is reported when several are absent. For example, if both
      // TempoMinus and vibroLayout are missing, the break fires at TempoMinus first, and the
      // message never mentions vibroLayout.
      id = R.id.SubdivisionButton;
      AppCompatButton SubdivisionButton = ViewBindings.findChildViewById(rootView, id);
      if (SubdivisionButton == null) {
        break missingId;
      }

      id = R.id.SubdivisionSpinner;
      Spinner SubdivisionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (SubdivisionSpinner == null) {
        break missingId;
      }

      id = R.id.TempoMinus;
      Button TempoMinus = ViewBindings.findChildViewById(rootView, id);
      if (TempoMinus == null) {
        break missingId;
      }

      id = R.id.TempoPlus;
      Button TempoPlus = ViewBindings.findChildViewById(rootView, id);
      if (TempoPlus == null) {
        break missingId;
      }

      id = R.id.TempoSeekBar;
      SeekBar TempoSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (TempoSeekBar == null) {
        break missingId;
      }

      id = R.id.TempoTap;
      Button TempoTap = ViewBindings.findChildViewById(rootView, id);
      if (TempoTap == null) {
        break missingId;
      }

      id = R.id.adsLayout;
      RelativeLayout adsLayout = ViewBindings.findChildViewById(rootView, id);
      if (adsLayout == null) {
        break missingId;
      }

      id = R.id.adsLine;
      LinearLayout adsLine = ViewBindings.findChildViewById(rootView, id);
      if (adsLine == null) {
        break missingId;
      }

      id = R.id.barDivision;
      Button barDivision = ViewBindings.findChildViewById(rootView, id);
      if (barDivision == null) {
        break missingId;
      }

      id = R.id.barTitleTextView;
      TextView barTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (barTitleTextView == null) {
        break missingId;
      }

      id = R.id.beatTitleTextView;
      TextView beatTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (beatTitleTextView == null) {
        break missingId;
      }

      id = R.id.bottomLinearLayout;
      LinearLayout bottomLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLinearLayout == null) {
        break missingId;
      }

      id = R.id.bpmTextView;
      TextView bpmTextView = ViewBindings.findChildViewById(rootView, id);
      if (bpmTextView == null) {
        break missingId;
      }

      // Resource ids written in snake_case map to camelCase locals and fields. Here R.id.buy_pro
      // becomes buyPro, and the error message would show the resource form, ending in id/buy_pro.
      id = R.id.buy_pro;
      LinearLayout buyPro = ViewBindings.findChildViewById(rootView, id);
      if (buyPro == null) {
        break missingId;
      }

      id = R.id.centerLinearLayout;
      LinearLayout centerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerLinearLayout == null) {
        break missingId;
      }

      id = R.id.close;
      LinearLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.counterLinearLayout;
      LinearLayout counterLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (counterLinearLayout == null) {
        break missingId;
      }

      id = R.id.counterTitleTextView;
      TextView counterTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (counterTitleTextView == null) {
        break missingId;
      }

      id = R.id.facebook;
      LinearLayout facebook = ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.flashLedTextView;
      TextView flashLedTextView = ViewBindings.findChildViewById(rootView, id);
      if (flashLedTextView == null) {
        break missingId;
      }

      id = R.id.flasher;
      LinearLayout flasher = ViewBindings.findChildViewById(rootView, id);
      if (flasher == null) {
        break missingId;
      }

      id = R.id.flasherDim;
      LinearLayout flasherDim = ViewBindings.findChildViewById(rootView, id);
      if (flasherDim == null) {
        break missingId;
      }

      id = R.id.hidden;
      ToggleButton hidden = ViewBindings.findChildViewById(rootView, id);
      if (hidden == null) {
        break missingId;
      }

      id = R.id.line1;
      LinearLayout line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      LinearLayout line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      LinearLayout line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.mainLinearLayout;
      LinearLayout mainLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLinearLayout == null) {
        break missingId;
      }

      // The main_menu_* lookups follow the same pattern. Each one breaks out on null before the
      // next id is tried, so any earlier failure means these are never looked up.
      id = R.id.main_menu_about;
      LinearLayout mainMenuAbout = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuAbout == null) {
        break missingId;
      }

      id = R.id.main_menu_playlist_create;
      LinearLayout mainMenuPlaylistCreate = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuPlaylistCreate == null) {
        break missingId;
      }

      id = R.id.main_menu_playlist_load;
      LinearLayout mainMenuPlaylistLoad = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuPlaylistLoad == null) {
        break missingId;
      }

      id = R.id.main_menu_settings;
      LinearLayout mainMenuSettings = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuSettings == null) {
        break missingId;
      }

      id = R.id.main_menu_song_load;
      LinearLayout mainMenuSongLoad = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuSongLoad == null) {
        break missingId;
      }

      id = R.id.main_menu_song_save;
      LinearLayout mainMenuSongSave = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuSongSave == null) {
        break missingId;
      }

      id = R.id.main_playlist_list;
      LinearLayout mainPlaylistList = ViewBindings.findChildViewById(rootView, id);
      if (mainPlaylistList == null) {
        break missingId;
      }

      id = R.id.main_sound_change_new;
      ImageView mainSoundChangeNew = ViewBindings.findChildViewById(rootView, id);
      if (mainSoundChangeNew == null) {
        break missingId;
      }

      id = R.id.main_sound_change_old;
      ImageView mainSoundChangeOld = ViewBindings.findChildViewById(rootView, id);
      if (mainSoundChangeOld == null) {
        break missingId;
      }

      id = R.id.mainTempoLayout;
      LinearLayout mainTempoLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainTempoLayout == null) {
        break missingId;
      }

      id = R.id.mainTempoSeekBarRelativeLayout;
      RelativeLayout mainTempoSeekBarRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainTempoSeekBarRelativeLayout == null) {
        break missingId;
      }

      // The assignment to ToggleButton performs the generic cast. A view with this id of another
      // class causes a ClassCastException here rather than the NullPointerException used for
      // missing ids.
      id = R.id.main_toggle_flash;
      ToggleButton mainToggleFlash = ViewBindings.findChildViewById(rootView, id);
      if (mainToggleFlash == null) {
        break missingId;
      }

      id = R.id.main_toggle_vibro;
      ToggleButton mainToggleVibro = ViewBindings.findChildViewById(rootView, id);
      if (mainToggleVibro == null) {
        break missingId;
      }

      id = R.id.mainVolunmeSeekBarRelativeLayout;
      RelativeLayout mainVolunmeSeekBarRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainVolunmeSeekBarRelativeLayout == null) {
        break missingId;
      }

      id = R.id.measureBeatTextView;
      TextView measureBeatTextView = ViewBindings.findChildViewById(rootView, id);
      if (measureBeatTextView == null) {
        break missingId;
      }

      id = R.id.measureCurrentTextView;
      TextView measureCurrentTextView = ViewBindings.findChildViewById(rootView, id);
      if (measureCurrentTextView == null) {
        break missingId;
      }

      id = R.id.more_apps;
      LinearLayout moreApps = ViewBindings.findChildViewById(rootView, id);
      if (moreApps == null) {
        break missingId;
      }

      id = R.id.weldevo_adds_image;
      ImageView weldevoAddsImage = ViewBindings.findChildViewById(rootView, id);
      if (weldevoAddsImage == null) {
        break missingId;
      }

      id = R.id.old_layout;
      RelativeLayout oldLayout = ViewBindings.findChildViewById(rootView, id);
      if (oldLayout == null) {
        break missingId;
      }

      id = R.id.play;
      ToggleButton play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.playlistNameTextView;
      TextView playlistNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (playlistNameTextView == null) {
        break missingId;
      }

      id = R.id.playlistTitleTextView;
      TextView playlistTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (playlistTitleTextView == null) {
        break missingId;
      }

      // Searched under rootView like every other id. A layout that puts R.id.rootLayout only on
      // the top element itself would not be found by this child search, and would fail here.
      id = R.id.rootLayout;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.seekBarVolume;
      SeekBar seekBarVolume = ViewBindings.findChildViewById(rootView, id);
      if (seekBarVolume == null) {
        break missingId;
      }

      id = R.id.settings;
      LinearLayout settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.shop_icon;
      ImageView shopIcon = ViewBindings.findChildViewById(rootView, id);
      if (shopIcon == null) {
        break missingId;
      }

      id = R.id.songNameTextView;
      TextView songNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (songNameTextView == null) {
        break missingId;
      }

      id = R.id.songtTitleTextView;
      TextView songtTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (songtTitleTextView == null) {
        break missingId;
      }

      id = R.id.soundChangeTextView;
      TextView soundChangeTextView = ViewBindings.findChildViewById(rootView, id);
      if (soundChangeTextView == null) {
        break missingId;
      }

      id = R.id.spinnerMetrumLower;
      Spinner spinnerMetrumLower = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMetrumLower == null) {
        break missingId;
      }

      // The found view is cast to AppCompatSpinner to match the field type. A plain Spinner in the
      // layout would throw a ClassCastException at this point.
      id = R.id.spinnerMetrumUpper;
      AppCompatSpinner spinnerMetrumUpper = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMetrumUpper == null) {
        break missingId;
      }

      id = R.id.tempoDescriptionTextView;
      TextView tempoDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (tempoDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.tempoLinearLayout;
      LinearLayout tempoLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (tempoLinearLayout == null) {
        break missingId;
      }

      id = R.id.tempoTitleTextView;
      TextView tempoTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (tempoTitleTextView == null) {
        break missingId;
      }

      id = R.id.tempoValueTextView;
      TextView tempoValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (tempoValueTextView == null) {
        break missingId;
      }

      id = R.id.timeSignatureTitleTextView;
      TextView timeSignatureTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeSignatureTitleTextView == null) {
        break missingId;
      }

      id = R.id.topLinearLayout;
      LinearLayout topLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLinearLayout == null) {
        break missingId;
      }

      id = R.id.vibrateTextView;
      TextView vibrateTextView = ViewBindings.findChildViewById(rootView, id);
      if (vibrateTextView == null) {
        break missingId;
      }

      // Last lookup in the chain. Reaching the return below means every earlier check passed, so
      // no null is ever handed to the constructor.
      id = R.id.vibroLayout;
      LinearLayout vibroLayout = ViewBindings.findChildViewById(rootView, id);
      if (vibroLayout == null) {
        break missingId;
      }

      // The cast of rootView to RelativeLayout runs only here, after all lookups. A root of
      // another ViewGroup type that contains every id still fails, with a ClassCastException
      // instead of the missing-view error. The argument order must mirror the constructor's
      // parameter list exactly.
      return new MainBinding((RelativeLayout) rootView, SubdivisionButton, SubdivisionSpinner,
          TempoMinus, TempoPlus, TempoSeekBar, TempoTap, adsLayout, adsLine, barDivision,
          barTitleTextView, beatTitleTextView, bottomLinearLayout, bpmTextView, buyPro,
          centerLinearLayout, close, counterLinearLayout, counterTitleTextView, facebook,
          flashLedTextView, flasher, flasherDim, hidden, line1, line2, line3, mainLinearLayout,
          mainMenuAbout, mainMenuPlaylistCreate, mainMenuPlaylistLoad, mainMenuSettings,
          mainMenuSongLoad, mainMenuSongSave, mainPlaylistList, mainSoundChangeNew,
          mainSoundChangeOld, mainTempoLayout, mainTempoSeekBarRelativeLayout, mainToggleFlash,
          mainToggleVibro, mainVolunmeSeekBarRelativeLayout, measureBeatTextView,
          measureCurrentTextView, moreApps, weldevoAddsImage, oldLayout, play, playlistNameTextView,
          playlistTitleTextView, rootLayout, seekBarVolume, settings, shopIcon, songNameTextView,
          songtTitleTextView, soundChangeTextView, spinnerMetrumLower, spinnerMetrumUpper,
          tempoDescriptionTextView, tempoLinearLayout, tempoTitleTextView, tempoValueTextView,
          timeSignatureTitleTextView, topLinearLayout, vibrateTextView, vibroLayout);
    }
    // Reached only through a break, so id is the first id that was not found. getResourceName
    // returns the full package:type/entry form; for a missing R.id.play the name ends in id/play.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null. A caller that inflates or binds gets the failure at
    // creation time, with the view named, rather than a later null dereference on some field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
