/*
 * Binds mini_piano_fragment, a ConstraintLayout root with a frame image, two shadow images, a keys
 * image, and left and right button images. inflate loads the layout and calls bind. bind finds
 * those six children by id, fills miniPianoLayout with the root itself, and builds the instance. A
 * missing child ends bind with a NullPointerException naming its resource id.
 */
package pl.weldevo.pianos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.weldevo.pianos.R;

public final class MiniPianoFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView frame;

  @NonNull
  public final ImageView leftShadow;

  @NonNull
  public final ImageView miniPianoKeys;

  /**
   * bind sets this to the root view, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout miniPianoLayout;

  @NonNull
  public final ImageView miniPianoLeftButton;

  @NonNull
  public final ImageView miniPianoRightButton;

  @NonNull
  public final ImageView rightShadow;

  private MiniPianoFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView frame,
      @NonNull ImageView leftShadow, @NonNull ImageView miniPianoKeys,
      @NonNull ConstraintLayout miniPianoLayout, @NonNull ImageView miniPianoLeftButton,
      @NonNull ImageView miniPianoRightButton, @NonNull ImageView rightShadow) {
    this.rootView = rootView;
    this.frame = frame;
    this.leftShadow = leftShadow;
    this.miniPianoKeys = miniPianoKeys;
    this.miniPianoLayout = miniPianoLayout;
    this.miniPianoLeftButton = miniPianoLeftButton;
    this.miniPianoRightButton = miniPianoRightButton;
    this.rightShadow = rightShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniPianoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniPianoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is sized for parent but added only by the explicit step
    // below. That step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mini_piano_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniPianoFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow a fixed order, and id is set before each one, so a break leaves id on the
    // first view in that order that is missing.
    missingId: {
      id = R.id.frame;
      ImageView frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.leftShadow;
      ImageView leftShadow = ViewBindings.findChildViewById(rootView, id);
      if (leftShadow == null) {
        break missingId;
      }

      id = R.id.miniPianoKeys;
      ImageView miniPianoKeys = ViewBindings.findChildViewById(rootView, id);
      if (miniPianoKeys == null) {
        break missingId;
      }

      // The child search does not return the root, so the root's own field comes from a cast. The
      // cast sits between lookups: a root of the wrong type throws ClassCastException only after
      // frame, leftShadow and miniPianoKeys are found, and a missing one of those is reported
      // first instead.
      ConstraintLayout miniPianoLayout = (ConstraintLayout) rootView;

      id = R.id.miniPianoLeftButton;
      ImageView miniPianoLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (miniPianoLeftButton == null) {
        break missingId;
      }

      id = R.id.miniPianoRightButton;
      ImageView miniPianoRightButton = ViewBindings.findChildViewById(rootView, id);
      if (miniPianoRightButton == null) {
        break missingId;
      }

      id = R.id.rightShadow;
      ImageView rightShadow = ViewBindings.findChildViewById(rootView, id);
      if (rightShadow == null) {
        break missingId;
      }

      return new MiniPianoFragmentBinding((ConstraintLayout) rootView, frame, leftShadow,
          miniPianoKeys, miniPianoLayout, miniPianoLeftButton, miniPianoRightButton, rightShadow);
    }
    // Resolves the remembered id, for example pl.weldevo.pianos:id/rightShadow, so the message
    // names the missing view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
