/*
 * Binds the playlist_detail layout, a LinearLayout root with a single Button, to a typed field.
 * inflate inflates the layout and hands the root to bind, which is the only caller of the private
 * constructor.
 */
package pl.weldevo.pianos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.weldevo.pianos.R;

public final class PlaylistDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button playlistDetailTitle;

  private PlaylistDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button playlistDetailTitle) {
    this.rootView = rootView;
    this.playlistDetailTitle = playlistDetailTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the value passed to bind is the inflated LinearLayout.
    // Attaching happens below and requires a non-null parent.
    View root = inflater.inflate(R.layout.playlist_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistDetailBinding bind(@NonNull View rootView) {
    // With only one view to find, a plain if stands in for a labeled block, and id is read
    // directly when the Button is absent.
    int id = R.id.playlist_detail_title;
    Button playlistDetailTitle = ViewBindings.findChildViewById(rootView, id);
    if (playlistDetailTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the root to be a LinearLayout; a different root type throws
    // ClassCastException.
    return new PlaylistDetailBinding((LinearLayout) rootView, playlistDetailTitle);
  }
}
