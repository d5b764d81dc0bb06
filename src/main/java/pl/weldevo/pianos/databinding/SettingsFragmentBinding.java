/*
 * Binds the settings screen, whose root is a ConstraintLayout, to twenty-four required child
 * views: seven buttons, eight text views, four image views, two compat image views and three
 * compat linear layouts. The inflate methods create the tree and pass its root to bind. bind
 * resolves the children one by one in alphabetical field order, and its final call passes them to
 * the private constructor in the same order. bind throws at the first missing child, so a binding
 * exists only when every view was found. The binding itself holds references and no settings
 * state.
 */
package pl.weldevo.pianos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.weldevo.pianos.R;

public final class SettingsFragmentBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts it to ConstraintLayout, so a layout with any other root
   * type fails at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Seven fields are typed AppCompatButton, whatever their names say; code that needs text-view
   * behaviour from them gets it through the button class.
   */
  @NonNull
  public final AppCompatButton aboutUsTextView;

  @NonNull
  public final AppCompatTextView changeLanguage;

  @NonNull
  public final AppCompatTextView disabledKey;

  @NonNull
  public final AppCompatTextView enabledKey;

  @NonNull
  public final ImageView horizontalLine;

  /**
   * keysCountLayout, languagesLayout and notesNamingLayout are LinearLayoutCompat containers.
   * Their children that are listed here are bound as separate fields, not reached through the
   * container.
   */
  @NonNull
  public final LinearLayoutCompat keysCountLayout;

  @NonNull
  public final ImageView keysCountMinusImageView;

  @NonNull
  public final ImageView keysCountPlusImageView;

  @NonNull
  public final AppCompatTextView keysCountTitleTextView;

  @NonNull
  public final AppCompatTextView keysCountValueTextView;

  @NonNull
  public final LinearLayoutCompat languagesLayout;

  @NonNull
  public final AppCompatTextView languagesTitleTextView;

  @NonNull
  public final ImageView leftPanelBg;

  /**
   * line1 and line2 are AppCompatImageView, while the other four image fields are plain ImageView.
   * Each lookup's declared type must match the class in the layout, or the typed assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView line1;

  @NonNull
  public final AppCompatImageView line2;

  @NonNull
  public final AppCompatButton menuTitle;

  @NonNull
  public final AppCompatButton moreAppsTextView;

  @NonNull
  public final AppCompatButton noAdsButton;

  @NonNull
  public final AppCompatTextView noteNamesTitleTextView;

  @NonNull
  public final LinearLayoutCompat notesNamingLayout;

  @NonNull
  public final AppCompatButton rateUsTextView;

  @NonNull
  public final AppCompatButton settingsTextView;

  @NonNull
  public final AppCompatButton surveyTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * The parameter order matches the return statement in bind. Many parameters share a type, for
   * example eight AppCompatTextView and seven AppCompatButton, so moving an argument within a
   * same-type run would compile but store views in the wrong fields.
   */
  private SettingsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton aboutUsTextView, @NonNull AppCompatTextView changeLanguage,
      @NonNull AppCompatTextView disabledKey, @NonNull AppCompatTextView enabledKey,
      @NonNull ImageView horizontalLine, @NonNull LinearLayoutCompat keysCountLayout,
      @NonNull ImageView keysCountMinusImageView, @NonNull ImageView keysCountPlusImageView,
      @NonNull AppCompatTextView keysCountTitleTextView,
      @NonNull AppCompatTextView keysCountValueTextView,
      @NonNull LinearLayoutCompat languagesLayout,
      @NonNull AppCompatTextView languagesTitleTextView, @NonNull ImageView leftPanelBg,
      @NonNull AppCompatImageView line1, @NonNull AppCompatImageView line2,
      @NonNull AppCompatButton menuTitle, @NonNull AppCompatButton moreAppsTextView,
      @NonNull AppCompatButton noAdsButton, @NonNull AppCompatTextView noteNamesTitleTextView,
      @NonNull LinearLayoutCompat notesNamingLayout, @NonNull AppCompatButton rateUsTextView,
      @NonNull AppCompatButton settingsTextView, @NonNull AppCompatButton surveyTextView,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.aboutUsTextView = aboutUsTextView;
    this.changeLanguage = changeLanguage;
    this.disabledKey = disabledKey;
    this.enabledKey = enabledKey;
    this.horizontalLine = horizontalLine;
    this.keysCountLayout = keysCountLayout;
    this.keysCountMinusImageView = keysCountMinusImageView;
    this.keysCountPlusImageView = keysCountPlusImageView;
    this.keysCountTitleTextView = keysCountTitleTextView;
    this.keysCountValueTextView = keysCountValueTextView;
    this.languagesLayout = languagesLayout;
    this.languagesTitleTextView = languagesTitleTextView;
    this.leftPanelBg = leftPanelBg;
    this.line1 = line1;
    this.line2 = line2;
    this.menuTitle = menuTitle;
    this.moreAppsTextView = moreAppsTextView;
    this.noAdsButton = noAdsButton;
    this.noteNamesTitleTextView = noteNamesTitleTextView;
    this.notesNamingLayout = notesNamingLayout;
    this.rateUsTextView = rateUsTextView;
    this.settingsTextView = settingsTextView;
    this.surveyTextView = surveyTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the screen detached: the parent is null and nothing is attached, so the caller
    // decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is passed as false so the root returned is the screen's own ConstraintLayout,
    // which bind casts. The parent is passed only so the root gets layout params that suit it.
    View root = inflater.inflate(R.layout.settings_fragment, parent, false);
    // When attaching, the parent is needed; if it is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup assigns id before searching, so when one returns null and breaks out, id names
    // that view. The block's only normal exit is the return, so reaching the code after it means a
    // view was missing.
    missingId: {
      id = R.id.aboutUsTextView;
      AppCompatButton aboutUsTextView = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsTextView == null) {
        break missingId;
      }

      id = R.id.changeLanguage;
      AppCompatTextView changeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (changeLanguage == null) {
        break missingId;
      }

      id = R.id.disabledKey;
      AppCompatTextView disabledKey = ViewBindings.findChildViewById(rootView, id);
      if (disabledKey == null) {
        break missingId;
      }

      id = R.id.enabledKey;
      AppCompatTextView enabledKey = ViewBindings.findChildViewById(rootView, id);
      if (enabledKey == null) {
        break missingId;
      }

      id = R.id.horizontalLine;
      ImageView horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.keysCountLayout;
      LinearLayoutCompat keysCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (keysCountLayout == null) {
        break missingId;
      }

      // Two ids are in snake_case (keys_count_minus_image_view and keys_count_plus_image_view)
      // while the rest match their field names exactly. The field is named keysCountMinusImageView
      // either way, and renaming an id in the layout requires changing it here too.
      id = R.id.keys_count_minus_image_view;
      ImageView keysCountMinusImageView = ViewBindings.findChildViewById(rootView, id);
      if (keysCountMinusImageView == null) {
        break missingId;
      }

      id = R.id.keys_count_plus_image_view;
      ImageView keysCountPlusImageView = ViewBindings.findChildViewById(rootView, id);
      if (keysCountPlusImageView == null) {
        break missingId;
      }

      id = R.id.keysCountTitleTextView;
      AppCompatTextView keysCountTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (keysCountTitleTextView == null) {
        break missingId;
      }

      id = R.id.keysCountValueTextView;
      AppCompatTextView keysCountValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (keysCountValueTextView == null) {
        break missingId;
      }

      id = R.id.languagesLayout;
      LinearLayoutCompat languagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (languagesLayout == null) {
        break missingId;
      }

      id = R.id.languagesTitleTextView;
      AppCompatTextView languagesTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (languagesTitleTextView == null) {
        break missingId;
      }

      id = R.id.leftPanelBg;
      ImageView leftPanelBg = ViewBindings.findChildViewById(rootView, id);
      if (leftPanelBg == null) {
        break missingId;
      }

      id = R.id.line1;
      AppCompatImageView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      AppCompatImageView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.menuTitle;
      AppCompatButton menuTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      id = R.id.moreAppsTextView;
      AppCompatButton moreAppsTextView = ViewBindings.findChildViewById(rootView, id);
      if (moreAppsTextView == null) {
        break missingId;
      }

      id = R.id.noAdsButton;
      AppCompatButton noAdsButton = ViewBindings.findChildViewById(rootView, id);
      if (noAdsButton == null) {
        break missingId;
      }

      id = R.id.noteNamesTitleTextView;
      AppCompatTextView noteNamesTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (noteNamesTitleTextView == null) {
        break missingId;
      }

      id = R.id.notesNamingLayout;
      LinearLayoutCompat notesNamingLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesNamingLayout == null) {
        break missingId;
      }

      id = R.id.rateUsTextView;
      AppCompatButton rateUsTextView = ViewBindings.findChildViewById(rootView, id);
      if (rateUsTextView == null) {
        break missingId;
      }

      id = R.id.settingsTextView;
      AppCompatButton settingsTextView = ViewBindings.findChildViewById(rootView, id);
      if (settingsTextView == null) {
        break missingId;
      }

      id = R.id.surveyTextView;
      AppCompatButton surveyTextView = ViewBindings.findChildViewById(rootView, id);
      if (surveyTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned views. The order of the arguments must
      // follow the constructor's parameters one for one.
      return new SettingsFragmentBinding((ConstraintLayout) rootView, aboutUsTextView, changeLanguage,
          disabledKey, enabledKey, horizontalLine, keysCountLayout, keysCountMinusImageView,
          keysCountPlusImageView, keysCountTitleTextView, keysCountValueTextView, languagesLayout,
          languagesTitleTextView, leftPanelBg, line1, line2, menuTitle, moreAppsTextView,
          noAdsButton, noteNamesTitleTextView, notesNamingLayout, rateUsTextView, settingsTextView,
          surveyTextView, titleTextView);
    }
    // Only the first missing view in alphabetical field order is reported: if both menuTitle and
    // titleTextView are absent, the message names menuTitle as "<package>:id/menuTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
