/*
 * Wraps one inflated list-row layout and keeps a direct reference to each of its seven required
 * child views, so callers can reach them without searching by id again. Either inflate method
 * builds the view tree and hands its root to bind. bind looks up every child by id in a fixed
 * order and then calls the private constructor. bind can also be called on its own for a view that
 * was inflated elsewhere.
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

public final class PlaylistUserElementLikesBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the root to RelativeLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ImageView deleteSongButton;

  @NonNull
  public final ImageView editNameButton;

  /**
   * likeSongButton and likesCountTextView are the two views this row has that the share row lacks;
   * that row has shareButton in their place.
   */
  @NonNull
  public final ImageView likeSongButton;

  @NonNull
  public final AppCompatTextView likesCountTextView;

  @NonNull
  public final AppCompatTextView playlistTextView;

  @NonNull
  public final AppCompatTextView timeTextView;

  private PlaylistUserElementLikesBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonsLayout, @NonNull ImageView deleteSongButton,
      @NonNull ImageView editNameButton, @NonNull ImageView likeSongButton,
      @NonNull AppCompatTextView likesCountTextView, @NonNull AppCompatTextView playlistTextView,
      @NonNull AppCompatTextView timeTextView) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.deleteSongButton = deleteSongButton;
    this.editNameButton = editNameButton;
    this.likeSongButton = likeSongButton;
    this.likesCountTextView = likesCountTextView;
    this.playlistTextView = playlistTextView;
    this.timeTextView = timeTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistUserElementLikesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the row comes back detached, and the inflater has no
    // parent from which to build the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistUserElementLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is passed for attaching, the inflater returns the layout's own root rather
    // than the parent, which is what bind needs. The parent is still passed so that the root gets
    // layout params that suit it.
    View root = inflater.inflate(R.layout.playlist_user_element_likes, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistUserElementLikesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block at the first null and leaves id set to that
    // view's id. The block ends in a return, so the code after it runs only on failure.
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

      id = R.id.likeSongButton;
      ImageView likeSongButton = ViewBindings.findChildViewById(rootView, id);
      if (likeSongButton == null) {
        break missingId;
      }

      id = R.id.likesCountTextView;
      AppCompatTextView likesCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (likesCountTextView == null) {
        break missingId;
      }

      id = R.id.playlistTextView;
      AppCompatTextView playlistTextView = ViewBindings.findChildViewById(rootView, id);
      if (playlistTextView == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      AppCompatTextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      return new PlaylistUserElementLikesBinding((RelativeLayout) rootView, buttonsLayout,
          deleteSongButton, editNameButton, likeSongButton, likesCountTextView, playlistTextView,
          timeTextView);
    }
    // getResourceName turns the int id into its full name, so a missing timeTextView gives
    // "Missing required view with ID: <package>:id/timeTextView". Only the first missing view in
    // lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
