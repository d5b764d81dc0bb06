/*
 * Wraps the playlist_load_button layout: a LinearLayout root with five Buttons, a back button and
 * four more bound to the ids playlist_load_pl_a through playlist_load_pl_d. Both inflate overloads
 * inflate the resource and delegate to bind. bind finds the five ids in the order back, a, b, c, d
 * and builds the binding only once all are present. The back button's id is the same one the two
 * load bindings look up.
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

public final class PlaylistLoadButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button playlistLoadButtonBack;

  @NonNull
  public final Button playlistLoadPlA;

  @NonNull
  public final Button playlistLoadPlB;

  @NonNull
  public final Button playlistLoadPlC;

  @NonNull
  public final Button playlistLoadPlD;

  /**
   * Private; bind passes it five lookups that have all succeeded, so none of the Button fields is
   * null.
   */
  private PlaylistLoadButtonBinding(@NonNull LinearLayout rootView,
      @NonNull Button playlistLoadButtonBack, @NonNull Button playlistLoadPlA,
      @NonNull Button playlistLoadPlB, @NonNull Button playlistLoadPlC,
      @NonNull Button playlistLoadPlD) {
    this.rootView = rootView;
    this.playlistLoadButtonBack = playlistLoadButtonBack;
    this.playlistLoadPlA = playlistLoadPlA;
    this.playlistLoadPlB = playlistLoadPlB;
    this.playlistLoadPlC = playlistLoadPlC;
    this.playlistLoadPlD = playlistLoadPlD;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistLoadButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistLoadButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the LinearLayout root that bind expects instead
    // of parent.
    View root = inflater.inflate(R.layout.playlist_load_button, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistLoadButtonBinding bind(@NonNull View rootView) {
    // Each required view is looked up among the root's children; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.playlist_load_buttonBack;
      Button playlistLoadButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (playlistLoadButtonBack == null) {
        break missingId;
      }

      id = R.id.playlist_load_pl_a;
      // Declared as Button, so a view with this id of any other class throws ClassCastException on
      // assignment rather than being reported as missing.
      Button playlistLoadPlA = ViewBindings.findChildViewById(rootView, id);
      if (playlistLoadPlA == null) {
        break missingId;
      }

      id = R.id.playlist_load_pl_b;
      Button playlistLoadPlB = ViewBindings.findChildViewById(rootView, id);
      if (playlistLoadPlB == null) {
        break missingId;
      }

      id = R.id.playlist_load_pl_c;
      Button playlistLoadPlC = ViewBindings.findChildViewById(rootView, id);
      if (playlistLoadPlC == null) {
        break missingId;
      }

      id = R.id.playlist_load_pl_d;
      Button playlistLoadPlD = ViewBindings.findChildViewById(rootView, id);
      if (playlistLoadPlD == null) {
        break missingId;
      }

      return new PlaylistLoadButtonBinding((LinearLayout) rootView, playlistLoadButtonBack,
          playlistLoadPlA, playlistLoadPlB, playlistLoadPlC, playlistLoadPlD);
    }
    // Lookups stop at the first failure: a layout missing both pl_b and pl_d reports only
    // playlist_load_pl_b.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
