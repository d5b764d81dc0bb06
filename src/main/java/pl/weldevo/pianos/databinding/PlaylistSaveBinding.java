/*
 * Wraps the playlist_save layout: a LinearLayout root with seven required views, namely two
 * Buttons, a Spinner, a ListView and three TextViews. The inflate overloads inflate the resource
 * and pass the root to bind, which resolves the seven ids in a fixed order inside a labeled block.
 * It calls the private constructor only when all are found. The first lookup that returns null
 * skips to the error code, which names that id and throws NullPointerException.
 */
package pl.weldevo.pianos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.weldevo.pianos.R;

public final class PlaylistSaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button playlistSaveButtonAddSong;

  @NonNull
  public final Button playlistSaveButtonSave;

  @NonNull
  public final Spinner playlistSaveChoosePlaylist;

  @NonNull
  public final TextView playlistSaveHeader;

  @NonNull
  public final ListView playlistSaveListViewSongs;

  @NonNull
  public final TextView playlistSaveSongCount;

  @NonNull
  public final TextView playlistSaveSongTitle;

  /**
   * Private, so instances exist only through bind, and every field has been checked non-null
   * beforehand.
   */
  private PlaylistSaveBinding(@NonNull LinearLayout rootView,
      @NonNull Button playlistSaveButtonAddSong, @NonNull Button playlistSaveButtonSave,
      @NonNull Spinner playlistSaveChoosePlaylist, @NonNull TextView playlistSaveHeader,
      @NonNull ListView playlistSaveListViewSongs, @NonNull TextView playlistSaveSongCount,
      @NonNull TextView playlistSaveSongTitle) {
    this.rootView = rootView;
    this.playlistSaveButtonAddSong = playlistSaveButtonAddSong;
    this.playlistSaveButtonSave = playlistSaveButtonSave;
    this.playlistSaveChoosePlaylist = playlistSaveChoosePlaylist;
    this.playlistSaveHeader = playlistSaveHeader;
    this.playlistSaveListViewSongs = playlistSaveListViewSongs;
    this.playlistSaveSongCount = playlistSaveSongCount;
    this.playlistSaveSongTitle = playlistSaveSongTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning parent; bind needs the LinearLayout root to
    // cast.
    View root = inflater.inflate(R.layout.playlist_save, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistSaveBinding bind(@NonNull View rootView) {
    // Each required view is looked up among the root's children; the first missing one is reported.
    int id;
    // Every break in this block leads to the error code below; the only normal exit is the return.
    missingId: {
      id = R.id.playlist_save_buttonAddSong;
      Button playlistSaveButtonAddSong = ViewBindings.findChildViewById(rootView, id);
      if (playlistSaveButtonAddSong == null) {
        break missingId;
      }

      id = R.id.playlist_save_buttonSave;
      Button playlistSaveButtonSave = ViewBindings.findChildViewById(rootView, id);
      if (playlistSaveButtonSave == null) {
        break missingId;
      }

      id = R.id.playlist_save_choosePlaylist;
      // Typed as Spinner, so a view of another class with this id throws ClassCastException on
      // assignment.
      Spinner playlistSaveChoosePlaylist = ViewBindings.findChildViewById(rootView, id);
      if (playlistSaveChoosePlaylist == null) {
        break missingId;
      }

      id = R.id.playlist_save_header;
      TextView playlistSaveHeader = ViewBindings.findChildViewById(rootView, id);
      if (playlistSaveHeader == null) {
        break missingId;
      }

      id = R.id.playlist_save_listViewSongs;
      ListView playlistSaveListViewSongs = ViewBindings.findChildViewById(rootView, id);
      if (playlistSaveListViewSongs == null) {
        break missingId;
      }

      id = R.id.playlist_save_song_count;
      TextView playlistSaveSongCount = ViewBindings.findChildViewById(rootView, id);
      if (playlistSaveSongCount == null) {
        break missingId;
      }

      id = R.id.playlist_save_song_title;
      TextView playlistSaveSongTitle = ViewBindings.findChildViewById(rootView, id);
      if (playlistSaveSongTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout, even with all seven
      // children present.
      return new PlaylistSaveBinding((LinearLayout) rootView, playlistSaveButtonAddSong,
          playlistSaveButtonSave, playlistSaveChoosePlaylist, playlistSaveHeader,
          playlistSaveListViewSongs, playlistSaveSongCount, playlistSaveSongTitle);
    }
    // Lookups stop at the first failure, so if the header and the song count were both absent,
    // only playlist_save_header is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
