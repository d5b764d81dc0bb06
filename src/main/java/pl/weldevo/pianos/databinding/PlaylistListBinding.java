/*
 * Wraps the playlist_list layout, whose LinearLayout root must contain a back Button, two
 * TextViews and a ListView. The inflate overloads inflate the resource and pass its root to bind.
 * bind resolves the four ids in declaration order and either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package pl.weldevo.pianos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.weldevo.pianos.R;

public final class PlaylistListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button playlistListBack;

  @NonNull
  public final TextView playlistListEdit;

  @NonNull
  public final ListView playlistListListView;

  @NonNull
  public final TextView playlistListListenum;

  /**
   * Only bind calls this, after all four lookups returned non-null views.
   */
  private PlaylistListBinding(@NonNull LinearLayout rootView, @NonNull Button playlistListBack,
      @NonNull TextView playlistListEdit, @NonNull ListView playlistListListView,
      @NonNull TextView playlistListListenum) {
    this.rootView = rootView;
    this.playlistListBack = playlistListBack;
    this.playlistListEdit = playlistListEdit;
    this.playlistListListView = playlistListListView;
    this.playlistListListenum = playlistListListenum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the LinearLayout itself, which bind casts;
    // attaching happens on the next lines instead.
    View root = inflater.inflate(R.layout.playlist_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistListBinding bind(@NonNull View rootView) {
    // Each required view is looked up among the root's children; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.playlist_list_back;
      Button playlistListBack = ViewBindings.findChildViewById(rootView, id);
      if (playlistListBack == null) {
        break missingId;
      }

      id = R.id.playlist_list_edit;
      // Declared as a plain TextView, so any TextView subclass with this id, such as a Button,
      // passes the check.
      TextView playlistListEdit = ViewBindings.findChildViewById(rootView, id);
      if (playlistListEdit == null) {
        break missingId;
      }

      id = R.id.playlist_list_listView;
      ListView playlistListListView = ViewBindings.findChildViewById(rootView, id);
      if (playlistListListView == null) {
        break missingId;
      }

      id = R.id.playlist_list_listenum;
      TextView playlistListListenum = ViewBindings.findChildViewById(rootView, id);
      if (playlistListListenum == null) {
        break missingId;
      }

      return new PlaylistListBinding((LinearLayout) rootView, playlistListBack, playlistListEdit,
          playlistListListView, playlistListListenum);
    }
    // For instance, a layout lacking playlist_list_listenum but holding the other three reaches
    // here with id set to that resource, and the message ends in its package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
