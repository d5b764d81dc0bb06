/*
 * Binds the dialog_fragment layout, a ConstraintLayout holding a title, a message, a divider image
 * and two buttons. inflate produces the tree and defers to bind, which checks each child ID in
 * turn. bind builds the holder only when all five are present; otherwise it throws with the name
 * of the first ID it failed to find.
 */
package pl.weldevo.pianos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.weldevo.pianos.R;

public final class DialogFragmentBinding implements ViewBinding {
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

  private DialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dialogTextView, @NonNull AppCompatTextView dialogTitleTextView,
      @NonNull AppCompatButton firstButton, @NonNull ImageView linePopup,
      @NonNull AppCompatButton secondButton) {
    this.rootView = rootView;
    this.dialogTextView = dialogTextView;
    this.dialogTitleTextView = dialogTitleTextView;
    this.firstButton = firstButton;
    this.linePopup = linePopup;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, leaving placement of the root to the caller.
   */
  @NonNull
  public static DialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned View is the layout root itself, not the
    // parent. That lets bind receive the right view in both cases.
    View root = inflater.inflate(R.layout.dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed lookup skips the constructor and lands on the throw with id holding
    // that lookup's ID. If firstButton is missing, linePopup and secondButton are never searched.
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

      // The cast assumes the layout root is a ConstraintLayout; another root type throws
      // ClassCastException here, after all five lookups passed.
      return new DialogFragmentBinding((ConstraintLayout) rootView, dialogTextView,
          dialogTitleTextView, firstButton, linePopup, secondButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
