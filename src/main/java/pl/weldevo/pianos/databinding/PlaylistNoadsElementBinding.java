/*
 * Wraps the playlist_noads_element layout: a RelativeLayout root with an ImageView and an
 * AppCompatTextView as public final fields. inflate delegates to bind, which looks up the two ids
 * in order and builds the binding only when both exist, otherwise throwing NullPointerException
 * with the missing id's resource name.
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

public final class PlaylistNoadsElementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView adImageView;

  @NonNull
  public final AppCompatTextView playlistAdTextView;

  private PlaylistNoadsElementBinding(@NonNull RelativeLayout rootView,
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
  public static PlaylistNoadsElementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistNoadsElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the RelativeLayout root rather than
    // parent.
    View root = inflater.inflate(R.layout.playlist_noads_element, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistNoadsElementBinding bind(@NonNull View rootView) {
    // Each required view is looked up among the root's children; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.adImageView;
      ImageView adImageView = ViewBindings.findChildViewById(rootView, id);
      if (adImageView == null) {
        break missingId;
      }

      id = R.id.playlistAdTextView;
      AppCompatTextView playlistAdTextView = ViewBindings.findChildViewById(rootView, id);
      if (playlistAdTextView == null) {
        break missingId;
      }

      return new PlaylistNoadsElementBinding((RelativeLayout) rootView, adImageView,
          playlistAdTextView);
    }
    // If only playlistAdTextView is missing, id still holds its value from the last assignment and
    // the message ends in its package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
