/*
 * Binds the edit_text_dialog_fragment layout: the same title, message and two buttons as the plain
 * dialog layout, plus an editable text field and a second divider image. inflate builds the tree
 * and calls bind, which resolves seven child IDs in order. bind constructs the holder only when
 * every one is found, otherwise throwing with the name of the first that is missing.
 */
package pl.weldevo.pianos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.weldevo.pianos.R;

public final class EditTextDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dialogTextView;

  @NonNull
  public final AppCompatTextView dialogTitleTextView;

  /**
   * Typed as AppCompatEditText, so callers read and change the entered text through it directly.
   */
  @NonNull
  public final AppCompatEditText editTextView;

  @NonNull
  public final AppCompatButton firstButton;

  @NonNull
  public final ImageView linePopup;

  @NonNull
  public final ImageView linePopup2;

  @NonNull
  public final AppCompatButton secondButton;

  private EditTextDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dialogTextView, @NonNull AppCompatTextView dialogTitleTextView,
      @NonNull AppCompatEditText editTextView, @NonNull AppCompatButton firstButton,
      @NonNull ImageView linePopup, @NonNull ImageView linePopup2,
      @NonNull AppCompatButton secondButton) {
    this.rootView = rootView;
    this.dialogTextView = dialogTextView;
    this.dialogTitleTextView = dialogTitleTextView;
    this.editTextView = editTextView;
    this.firstButton = firstButton;
    this.linePopup = linePopup;
    this.linePopup2 = linePopup2;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the only combination that cannot
    // reach the addView call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root rather than the parent, which
    // is the view bind must receive. Attaching, if asked for, happens afterwards through addView
    // on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.edit_text_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups set id before each search so the throw names the first gap. For example, a layout
    // with linePopup but no linePopup2 reports linePopup2 and never searches for secondButton.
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

      id = R.id.editTextView;
      AppCompatEditText editTextView = ViewBindings.findChildViewById(rootView, id);
      if (editTextView == null) {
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

      id = R.id.linePopup2;
      ImageView linePopup2 = ViewBindings.findChildViewById(rootView, id);
      if (linePopup2 == null) {
        break missingId;
      }

      id = R.id.secondButton;
      AppCompatButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root is cast, not searched, and a root
      // other than ConstraintLayout throws ClassCastException here.
      return new EditTextDialogFragmentBinding((ConstraintLayout) rootView, dialogTextView,
          dialogTitleTextView, editTextView, firstButton, linePopup, linePopup2, secondButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
