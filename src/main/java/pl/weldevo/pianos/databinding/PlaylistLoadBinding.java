/*
 * Wraps the playlist_load layout: a LinearLayout root with a back Button and a ListView, kept as
 * public final fields. It looks up the same two ids as PlaylistEditLoadBinding in the same order;
 * only the layout resource inflated differs. inflate goes through bind, which throws
 * NullPointerException naming the first id not found.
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

public final class PlaylistLoadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button playlistLoadButtonBack;

  @NonNull
  public final ListView playlistLoadListView;

  private PlaylistLoadBinding(@NonNull LinearLayout rootView,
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
  public static PlaylistLoadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning parent, so bind receives the LinearLayout
    // root.
    View root = inflater.inflate(R.layout.playlist_load, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistLoadBinding bind(@NonNull View rootView) {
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

      return new PlaylistLoadBinding((LinearLayout) rootView, playlistLoadButtonBack,
          playlistLoadListView);
    }
    // If both views are absent, only playlist_load_buttonBack is reported, since its lookup runs
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
