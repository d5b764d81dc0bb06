/*
 * Holds typed references to the views of the end_play_stars_dialog layout: a ConstraintLayout root
 * with two text views, two buttons, an image and a LinearLayout of stars. Either inflate overload
 * loads the layout and passes its root to bind. bind looks up each required child by id and builds
 * the instance, so every field is set once in the private constructor. If a child cannot be found,
 * bind throws a NullPointerException naming the first missing one.
 */
package pl.weldevo.pianos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.weldevo.pianos.R;

public final class EndPlayStarsDialogBinding implements ViewBinding {
  /**
   * The inflated root. It is private and exposed through getRoot, which returns the concrete
   * ConstraintLayout type rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dialogTextView;

  @NonNull
  public final AppCompatTextView dialogTitleTextView;

  @NonNull
  public final AppCompatButton firstButton;

  @NonNull
  public final ImageView linePopup;

  @NonNull
  public final AppCompatButton secondButton;

  /**
   * Only the container is bound; the star views inside it are reached through this layout.
   */
  @NonNull
  public final LinearLayout starsLayout;

  private EndPlayStarsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dialogTextView, @NonNull AppCompatTextView dialogTitleTextView,
      @NonNull AppCompatButton firstButton, @NonNull ImageView linePopup,
      @NonNull AppCompatButton secondButton, @NonNull LinearLayout starsLayout) {
    this.rootView = rootView;
    this.dialogTextView = dialogTextView;
    this.dialogTitleTextView = dialogTitleTextView;
    this.firstButton = firstButton;
    this.linePopup = linePopup;
    this.secondButton = secondButton;
    this.starsLayout = starsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EndPlayStarsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EndPlayStarsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so root gets layout params from parent without
    // being added to it. Adding happens below only when asked. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.end_play_stars_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EndPlayStarsDialogBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each step stores its id before the lookup, so a break leaves id holding the
    // missing view's id for the error after the block.
    missingId: {
      id = R.id.dialogTextView;
      AppCompatTextView dialogTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogTextView == null) {
        break missingId;
      }

      id = R.id.dialogTitleTextView;
      AppCompatTextView dialogTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTextView == null) {
        break missingId;
      }

      id = R.id.firstButton;
      AppCompatButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.linePopup;
      ImageView linePopup = ViewBindings.findChildViewById(rootView, id);
      if (linePopup == null) {
        break missingId;
      }

      id = R.id.secondButton;
      AppCompatButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.starsLayout;
      LinearLayout starsLayout = ViewBindings.findChildViewById(rootView, id);
      if (starsLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new EndPlayStarsDialogBinding((ConstraintLayout) rootView, dialogTextView,
          dialogTitleTextView, firstButton, linePopup, secondButton, starsLayout);
    }
    // getResourceName turns the numeric id into package:type/entry form, for example
    // pl.weldevo.pianos:id/firstButton when firstButton is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
