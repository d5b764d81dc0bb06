/*
 * Gives typed access to the four child views of the single_button_dialog_fragment layout, whose
 * root must be a ConstraintLayout. The inflate overloads build the tree and pass it to bind. bind
 * resolves the ids in order and constructs the binding only when all of them are present;
 * otherwise it throws with the name of the first missing id.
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

public final class SingleButtonDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These fields use the AppCompat view classes, so the view found for each id must be an instance
   * of that exact type, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView dialogTextView;

  @NonNull
  public final AppCompatTextView dialogTitleTextView;

  @NonNull
  public final AppCompatButton firstButton;

  @NonNull
  public final ImageView linePopup;

  private SingleButtonDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dialogTextView, @NonNull AppCompatTextView dialogTitleTextView,
      @NonNull AppCompatButton firstButton, @NonNull ImageView linePopup) {
    this.rootView = rootView;
    this.dialogTextView = dialogTextView;
    this.dialogTitleTextView = dialogTitleTextView;
    this.firstButton = firstButton;
    this.linePopup = linePopup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleButtonDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes get no container to build parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleButtonDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout parameters. Attaching happens below through addView,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.single_button_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleButtonDialogFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // A null from any lookup breaks out with id still set to that lookup's id. For example, if the
    // two text views resolve but firstButton does not, the message names R.id.firstButton.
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

      // The cast requires the bound root to be a ConstraintLayout; the child lookups above do not
      // check the root's own type.
      return new SingleButtonDialogFragmentBinding((ConstraintLayout) rootView, dialogTextView,
          dialogTitleTextView, firstButton, linePopup);
    }
    // Converts the id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
