/*
 * Binds the playlist_cloud_element layout: a RelativeLayout root with two image views, a
 * LinearLayout and three text views. inflate inflates the layout, adds it to a parent if asked,
 * and hands the root to bind. bind looks up all six children in a fixed order and throws on the
 * first one that is absent. It passes only found views to the private constructor, so every public
 * field is non-null on any instance.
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

public final class PlaylistCloudElementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addSongButton;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ImageView likeSongButton;

  @NonNull
  public final AppCompatTextView likesCountTextView;

  @NonNull
  public final AppCompatTextView playlistTextView;

  @NonNull
  public final AppCompatTextView timeTextView;

  /**
   * The parameters repeat types (three AppCompatTextView and two ImageView), so the argument order
   * in bind is what keeps each field on the right view.
   */
  private PlaylistCloudElementBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addSongButton, @NonNull LinearLayout buttonsLayout,
      @NonNull ImageView likeSongButton, @NonNull AppCompatTextView likesCountTextView,
      @NonNull AppCompatTextView playlistTextView, @NonNull AppCompatTextView timeTextView) {
    this.rootView = rootView;
    this.addSongButton = addSongButton;
    this.buttonsLayout = buttonsLayout;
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
  public static PlaylistCloudElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistCloudElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not parent, reaches bind. A true
    // attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.playlist_cloud_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistCloudElementBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.addSongButton;
      ImageView addSongButton = ViewBindings.findChildViewById(rootView, id);
      if (addSongButton == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.likeSongButton;
      ImageView likeSongButton = ViewBindings.findChildViewById(rootView, id);
      if (likeSongButton == null) {
        break missingId;
      }

      // Uses the same R.id.likesCountTextView as PianoFragmentBinding. The lookup stays inside the
      // rootView passed to bind, so a view with that id in another tree is not picked up.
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

      // The cast requires the root to be a RelativeLayout; a different root type throws
      // ClassCastException here.
      return new PlaylistCloudElementBinding((RelativeLayout) rootView, addSongButton, buttonsLayout,
          likeSongButton, likesCountTextView, playlistTextView, timeTextView);
    }
    // id holds the id of the first view that was not found, so the message reports exactly that
    // view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
