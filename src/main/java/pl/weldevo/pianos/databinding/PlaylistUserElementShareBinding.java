/*
 * Binds the share variant of a list row: one inflated layout plus direct references to its six
 * required child views. The inflate methods build the tree and pass its root to bind. bind
 * resolves each child by id and then constructs the binding. A view inflated elsewhere can be
 * passed to bind directly.
 */
package pl.weldevo.pianos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.weldevo.pianos.R;

public final class PlaylistUserElementShareBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to RelativeLayout, so any other root type fails there
   * with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ImageView deleteSongButton;

  @NonNull
  public final ImageView editNameButton;

  @NonNull
  public final AppCompatTextView playlistTextView;

  /**
   * Takes the place of likeSongButton and likesCountTextView in the likes variant of this row.
   */
  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final AppCompatTextView timeTextView;

  private PlaylistUserElementShareBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonsLayout, @NonNull ImageView deleteSongButton,
      @NonNull ImageView editNameButton, @NonNull AppCompatTextView playlistTextView,
      @NonNull ImageView shareButton, @NonNull AppCompatTextView timeTextView) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.deleteSongButton = deleteSongButton;
    this.editNameButton = editNameButton;
    this.playlistTextView = playlistTextView;
    this.shareButton = shareButton;
    this.timeTextView = timeTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistUserElementShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached row with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistUserElementShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching is false keeps the returned view the row's root and still
    // sizes its layout params for that parent.
    View root = inflater.inflate(R.layout.playlist_user_element_share, parent, false);
    // When attaching, the parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistUserElementShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in alphabetical order of field name, so if both shareButton and timeTextView are
    // missing, only shareButton is named in the error.
    missingId: {
      id = R.id.buttonsLayout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.deleteSongButton;
      ImageView deleteSongButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteSongButton == null) {
        break missingId;
      }

      id = R.id.editNameButton;
      ImageView editNameButton = ViewBindings.findChildViewById(rootView, id);
      if (editNameButton == null) {
        break missingId;
      }

      id = R.id.playlistTextView;
      AppCompatTextView playlistTextView = ViewBindings.findChildViewById(rootView, id);
      if (playlistTextView == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      AppCompatTextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null views.
      return new PlaylistUserElementShareBinding((RelativeLayout) rootView, buttonsLayout,
          deleteSongButton, editNameButton, playlistTextView, shareButton, timeTextView);
    }
    // The int id becomes a name such as "<package>:id/shareButton" for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
