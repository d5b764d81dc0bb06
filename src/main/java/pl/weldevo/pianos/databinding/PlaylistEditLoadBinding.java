/*
 * Inflates or wraps the playlist_edit_load layout and hands back its LinearLayout root with a back
 * Button and a ListView as public final fields. Both inflate overloads end in bind, and bind can
 * also be called on a view inflated elsewhere. It resolves the two ids in a fixed order and
 * reaches the private constructor only once both are found, so a returned instance has no null
 * fields.
 */
package pl.weldevo.pianos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.weldevo.pianos.R;

public final class PlaylistEditLoadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button playlistLoadButtonBack;

  @NonNull
  public final ListView playlistLoadListView;

  private PlaylistEditLoadBinding(@NonNull LinearLayout rootView,
      @NonNull Button playlistLoadButtonBack, @NonNull ListView playlistLoadListView) {
    this.rootView = rootView;
    this.playlistLoadButtonBack = playlistLoadButtonBack;
    this.playlistLoadListView = playlistLoadListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistEditLoadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistEditLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so this call returns the layout's own root, which
    // bind needs, instead of parent; parent only supplies layout params.
    View root = inflater.inflate(R.layout.playlist_edit_load, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistEditLoadBinding bind(@NonNull View rootView) {
    // Each required view is looked up among the root's children; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.playlist_load_buttonBack;
      Button playlistLoadButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (playlistLoadButtonBack == null) {
        break missingId;
      }

      id = R.id.playlist_load_listView;
      ListView playlistLoadListView = ViewBindings.findChildViewById(rootView, id);
      if (playlistLoadListView == null) {
        break missingId;
      }

      return new PlaylistEditLoadBinding((LinearLayout) rootView, playlistLoadButtonBack,
          playlistLoadListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
