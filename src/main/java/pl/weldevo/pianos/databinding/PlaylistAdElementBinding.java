/*
 * Binds the playlist_ad_element layout, a RelativeLayout root holding an image view and a text
 * view, to typed final fields. inflate builds the tree and passes it to bind. bind requires both
 * children and throws a NullPointerException naming the first one that is missing.
 */
package pl.weldevo.pianos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.weldevo.pianos.R;

public final class PlaylistAdElementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView adImageView;

  @NonNull
  public final AppCompatTextView playlistAdTextView;

  /**
   * Private, so instances come only from bind, after both lookups have succeeded.
   */
  private PlaylistAdElementBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView adImageView, @NonNull AppCompatTextView playlistAdTextView) {
    this.rootView = rootView;
    this.adImageView = adImageView;
    this.playlistAdTextView = playlistAdTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistAdElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistAdElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the return value is this element's own root. When attachToParent is
    // true, the element is added to parent, which then must not be null.
    View root = inflater.inflate(R.layout.playlist_ad_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistAdElementBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.adImageView;
      ImageView adImageView = ViewBindings.findChildViewById(rootView, id);
      if (adImageView == null) {
        break missingId;
      }

      // Reached only when adImageView was found, so if both views are missing the message names
      // adImageView.
      id = R.id.playlistAdTextView;
      AppCompatTextView playlistAdTextView = ViewBindings.findChildViewById(rootView, id);
      if (playlistAdTextView == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, so binding a tree with another root type throws
      // ClassCastException.
      return new PlaylistAdElementBinding((RelativeLayout) rootView, adImageView,
          playlistAdTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
