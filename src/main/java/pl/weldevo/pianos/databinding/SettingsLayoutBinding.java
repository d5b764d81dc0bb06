/*
 * Connects the views of the settings_layout resource to typed public fields, so a caller reaches
 * each control without its own findViewById calls. Either inflate overload builds the view tree
 * from that resource and passes its root to bind. bind can also be called directly on a tree
 * inflated elsewhere. bind looks up all twenty-one ids in a fixed order and only then calls the
 * private constructor, so an instance exists only when every view was found. The object holds
 * nothing beyond the root and these view references, which are assigned once and never change.
 */
package pl.weldevo.pianos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.weldevo.pianos.R;

public final class SettingsLayoutBinding implements ViewBinding {
  /**
   * Root of the tree this binding was made from. It is typed as RelativeLayout because bind casts
   * the supplied view to that class, and it is reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below holds the child view whose id matches its name in settings_layout. All
   * are final and set only by the constructor, so they refer to the same view objects for the life
   * of the binding.
   */
  @NonNull
  public final Button centsArrowLeftButton;

  @NonNull
  public final Button centsArrowRightButton;

  @NonNull
  public final TextView centsTitleTextView;

  @NonNull
  public final TextView centsValueTextView;

  @NonNull
  public final Button concertPitchBackArrowButton;

  @NonNull
  public final Button concertPitchFastBackArrowButton;

  @NonNull
  public final Button concertPitchFastForwardArrowButton;

  @NonNull
  public final Button concertPitchForwardArrowButton;

  @NonNull
  public final TextView concertPitchTitleTextView;

  @NonNull
  public final TextView concertPitchValueTextView;

  @NonNull
  public final Spinner instrumentSpinner;

  @NonNull
  public final TextView instrumentTitleTextView;

  @NonNull
  public final Spinner noteNamingSpinner;

  @NonNull
  public final TextView noteNamingTitleTextView;

  @NonNull
  public final Button resetSettingsButton;

  /**
   * Found by id beneath the root, so this is a different object from rootView, which is the
   * RelativeLayout returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootLinearLayout;

  @NonNull
  public final Button saveSettingButton;

  @NonNull
  public final LinearLayout settingsTitlesLayout;

  @NonNull
  public final Spinner temperamentSpinner;

  @NonNull
  public final TextView temperamentTitleTextView;

  @NonNull
  public final TextView titletextView;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null; the constructor itself copies the references without checks.
   */
  private SettingsLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button centsArrowLeftButton,
      @NonNull Button centsArrowRightButton, @NonNull TextView centsTitleTextView,
      @NonNull TextView centsValueTextView, @NonNull Button concertPitchBackArrowButton,
      @NonNull Button concertPitchFastBackArrowButton,
      @NonNull Button concertPitchFastForwardArrowButton,
      @NonNull Button concertPitchForwardArrowButton, @NonNull TextView concertPitchTitleTextView,
      @NonNull TextView concertPitchValueTextView, @NonNull Spinner instrumentSpinner,
      @NonNull TextView instrumentTitleTextView, @NonNull Spinner noteNamingSpinner,
      @NonNull TextView noteNamingTitleTextView, @NonNull Button resetSettingsButton,
      @NonNull LinearLayout rootLinearLayout, @NonNull Button saveSettingButton,
      @NonNull LinearLayout settingsTitlesLayout, @NonNull Spinner temperamentSpinner,
      @NonNull TextView temperamentTitleTextView, @NonNull TextView titletextView) {
    this.rootView = rootView;
    this.centsArrowLeftButton = centsArrowLeftButton;
    this.centsArrowRightButton = centsArrowRightButton;
    this.centsTitleTextView = centsTitleTextView;
    this.centsValueTextView = centsValueTextView;
    this.concertPitchBackArrowButton = concertPitchBackArrowButton;
    this.concertPitchFastBackArrowButton = concertPitchFastBackArrowButton;
    this.concertPitchFastForwardArrowButton = concertPitchFastForwardArrowButton;
    this.concertPitchForwardArrowButton = concertPitchForwardArrowButton;
    this.concertPitchTitleTextView = concertPitchTitleTextView;
    this.concertPitchValueTextView = concertPitchValueTextView;
    this.instrumentSpinner = instrumentSpinner;
    this.instrumentTitleTextView = instrumentTitleTextView;
    this.noteNamingSpinner = noteNamingSpinner;
    this.noteNamingTitleTextView = noteNamingTitleTextView;
    this.resetSettingsButton = resetSettingsButton;
    this.rootLinearLayout = rootLinearLayout;
    this.saveSettingButton = saveSettingButton;
    this.settingsTitlesLayout = settingsTitlesLayout;
    this.temperamentSpinner = temperamentSpinner;
    this.temperamentTitleTextView = temperamentTitleTextView;
    this.titletextView = titletextView;
  }

  /**
   * Returns the same view that was passed to bind; for the inflate overloads that is the root of
   * the freshly inflated settings_layout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a
   * container; use the three-argument overload when those are needed.
   */
  @NonNull
  public static SettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is always deferred here, so the returned view is the layout root and not the
    // parent.
    View root = inflater.inflate(R.layout.settings_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; the root is appended as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if an id is missing the exception is thrown while the root
    // is already inside the parent.
    return bind(root);
  }

  /**
   * Looks up each required child by id in the listed order and fails fast. A NullPointerException
   * is thrown for the first id that does not resolve, even if later ones are missing too.
   */
  @NonNull
  public static SettingsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Every successful path ends in the return inside this block, so the code after the block runs
    // only after a break, with id naming the view that was not found.
    missingId: {
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null rather than throwing when the id is absent. The result is cast to the type of the
      // variable, so a view of another class fails here with ClassCastException.
      id = R.id.centsArrowLeftButton;
      Button centsArrowLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (centsArrowLeftButton == null) {
        break missingId;
      }

      id = R.id.centsArrowRightButton;
      Button centsArrowRightButton = ViewBindings.findChildViewById(rootView, id);
      if (centsArrowRightButton == null) {
        break missingId;
      }

      // Example: if both cents arrow buttons resolve but this lookup returns null, the break
      // leaves id equal to R.id.centsTitleTextView. The message then names that entry and no later
      // missing one.
      id = R.id.centsTitleTextView;
      TextView centsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (centsTitleTextView == null) {
        break missingId;
      }

      id = R.id.centsValueTextView;
      TextView centsValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (centsValueTextView == null) {
        break missingId;
      }

      id = R.id.concertPitchBackArrowButton;
      Button concertPitchBackArrowButton = ViewBindings.findChildViewById(rootView, id);
      if (concertPitchBackArrowButton == null) {
        break missingId;
      }

      id = R.id.concertPitchFastBackArrowButton;
      Button concertPitchFastBackArrowButton = ViewBindings.findChildViewById(rootView, id);
      if (concertPitchFastBackArrowButton == null) {
        break missingId;
      }

      id = R.id.concertPitchFastForwardArrowButton;
      Button concertPitchFastForwardArrowButton = ViewBindings.findChildViewById(rootView, id);
      if (concertPitchFastForwardArrowButton == null) {
        break missingId;
      }

      id = R.id.concertPitchForwardArrowButton;
      Button concertPitchForwardArrowButton = ViewBindings.findChildViewById(rootView, id);
      if (concertPitchForwardArrowButton == null) {
        break missingId;
      }

      id = R.id.concertPitchTitleTextView;
      TextView concertPitchTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (concertPitchTitleTextView == null) {
        break missingId;
      }

      id = R.id.concertPitchValueTextView;
      TextView concertPitchValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (concertPitchValueTextView == null) {
        break missingId;
      }

      id = R.id.instrumentSpinner;
      Spinner instrumentSpinner = ViewBindings.findChildViewById(rootView, id);
      if (instrumentSpinner == null) {
        break missingId;
      }

      id = R.id.instrumentTitleTextView;
      TextView instrumentTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (instrumentTitleTextView == null) {
        break missingId;
      }

      id = R.id.noteNamingSpinner;
      Spinner noteNamingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (noteNamingSpinner == null) {
        break missingId;
      }

      id = R.id.noteNamingTitleTextView;
      TextView noteNamingTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (noteNamingTitleTextView == null) {
        break missingId;
      }

      id = R.id.resetSettingsButton;
      Button resetSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (resetSettingsButton == null) {
        break missingId;
      }

      id = R.id.rootLinearLayout;
      LinearLayout rootLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLinearLayout == null) {
        break missingId;
      }

      id = R.id.saveSettingButton;
      Button saveSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (saveSettingButton == null) {
        break missingId;
      }

      id = R.id.settingsTitlesLayout;
      LinearLayout settingsTitlesLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsTitlesLayout == null) {
        break missingId;
      }

      id = R.id.temperamentSpinner;
      Spinner temperamentSpinner = ViewBindings.findChildViewById(rootView, id);
      if (temperamentSpinner == null) {
        break missingId;
      }

      id = R.id.temperamentTitleTextView;
      TextView temperamentTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (temperamentTitleTextView == null) {
        break missingId;
      }

      id = R.id.titletextView;
      TextView titletextView = ViewBindings.findChildViewById(rootView, id);
      if (titletextView == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast requires the caller's
      // view to be a RelativeLayout, or a ClassCastException is thrown after all lookups have
      // succeeded.
      return new SettingsLayoutBinding((RelativeLayout) rootView, centsArrowLeftButton,
          centsArrowRightButton, centsTitleTextView, centsValueTextView, concertPitchBackArrowButton,
          concertPitchFastBackArrowButton, concertPitchFastForwardArrowButton,
          concertPitchForwardArrowButton, concertPitchTitleTextView, concertPitchValueTextView,
          instrumentSpinner, instrumentTitleTextView, noteNamingSpinner, noteNamingTitleTextView,
          resetSettingsButton, rootLinearLayout, saveSettingButton, settingsTitlesLayout,
          temperamentSpinner, temperamentTitleTextView, titletextView);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a resource name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is created on this path, so callers get either a complete binding or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
