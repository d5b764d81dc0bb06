/*
 * Wraps the playlist_midi_element layout: a RelativeLayout root holding two AppCompatTextViews and
 * a LinearLayout named starsLayout. Callers either use an inflate overload, which hands the new
 * root to bind, or call bind on an existing view. bind checks the three ids in order and throws
 * NullPointerException naming the first missing one.
 */
package pl.weldevo.pianos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.weldevo.pianos.R;

public final class PlaylistMidiElementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView playlistTextView;

  @NonNull
  public final LinearLayout starsLayout;

  @NonNull
  public final AppCompatTextView timeTextView;

  /**
   * Reached only from bind, after all three lookups succeeded.
   */
  private PlaylistMidiElementBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView playlistTextView, @NonNull LinearLayout starsLayout,
      @NonNull AppCompatTextView timeTextView) {
    this.rootView = rootView;
    this.playlistTextView = playlistTextView;
    this.starsLayout = starsLayout;
    this.timeTextView = timeTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistMidiElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistMidiElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the RelativeLayout itself is returned and can be cast in
    // bind.
    View root = inflater.inflate(R.layout.playlist_midi_element, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistMidiElementBinding bind(@NonNull View rootView) {
    // Each required view is looked up among the root's children; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.playlistTextView;
      AppCompatTextView playlistTextView = ViewBindings.findChildViewById(rootView, id);
      if (playlistTextView == null) {
        break missingId;
      }

      id = R.id.starsLayout;
      // starsLayout is only checked to exist as a LinearLayout; its own children are not looked up
      // here.
      LinearLayout starsLayout = ViewBindings.findChildViewById(rootView, id);
      if (starsLayout == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      AppCompatTextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException after all
      // three children were found.
      return new PlaylistMidiElementBinding((RelativeLayout) rootView, playlistTextView, starsLayout,
          timeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
