/*
 * Binds the song_list_selectable layout, a LinearLayout root containing a back button and a
 * ListView, to typed fields. The inflate overloads create the tree and pass it to bind, which
 * finds both ids before constructing the binding and otherwise throws naming the missing one.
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

public final class SongListSelectableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button songListLoadButtonBack;

  /**
   * Only the ListView itself is bound here; its rows are not part of this layout.
   */
  @NonNull
  public final ListView songListLoadListViewSongs;

  private SongListSelectableBinding(@NonNull LinearLayout rootView,
      @NonNull Button songListLoadButtonBack, @NonNull ListView songListLoadListViewSongs) {
    this.rootView = rootView;
    this.songListLoadButtonBack = songListLoadButtonBack;
    this.songListLoadListViewSongs = songListLoadListViewSongs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SongListSelectableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SongListSelectableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always unattached, and the root is appended to parent afterwards only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.song_list_selectable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SongListSelectableBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // If the back button is missing, the message names it even when the ListView is missing too,
    // because the button is checked first.
    missingId: {
      id = R.id.song_list_load_buttonBack;
      Button songListLoadButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (songListLoadButtonBack == null) {
        break missingId;
      }

      id = R.id.song_list_load_listViewSongs;
      ListView songListLoadListViewSongs = ViewBindings.findChildViewById(rootView, id);
      if (songListLoadListViewSongs == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the supplied root is a LinearLayout.
      return new SongListSelectableBinding((LinearLayout) rootView, songListLoadButtonBack,
          songListLoadListViewSongs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
