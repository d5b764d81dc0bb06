/*
 * Binds the song_detail layout, a LinearLayout root holding a delete button, a clickable inner
 * LinearLayout and four text views, to typed fields. Both inflate overloads end in bind, and bind
 * is the only path to the private constructor. So a SongDetailBinding exists only after all six
 * ids were found under the root, and its fields keep those views for its whole life.
 */
package pl.weldevo.pianos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.weldevo.pianos.R;

public final class SongDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button songDetailButtonDelete;

  /**
   * Located by id among the root's descendants, so it is a separate LinearLayout nested inside
   * rootView and not the root itself.
   */
  @NonNull
  public final LinearLayout songDetailClickableEnclosing;

  @NonNull
  public final TextView songDetailDivision;

  @NonNull
  public final TextView songDetailMetrum;

  @NonNull
  public final TextView songDetailTempo;

  @NonNull
  public final TextView songDetailTextViewTitle;

  private SongDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button songDetailButtonDelete, @NonNull LinearLayout songDetailClickableEnclosing,
      @NonNull TextView songDetailDivision, @NonNull TextView songDetailMetrum,
      @NonNull TextView songDetailTempo, @NonNull TextView songDetailTextViewTitle) {
    this.rootView = rootView;
    this.songDetailButtonDelete = songDetailButtonDelete;
    this.songDetailClickableEnclosing = songDetailClickableEnclosing;
    this.songDetailDivision = songDetailDivision;
    this.songDetailMetrum = songDetailMetrum;
    this.songDetailTempo = songDetailTempo;
    this.songDetailTextViewTitle = songDetailTextViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to bind; for the inflate overloads, that is the inflated
    // song_detail root.
    return rootView;
  }

  @NonNull
  public static SongDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SongDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches afterwards, so the returned view is the layout root
    // even when a parent is given. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.song_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the six children in the order below and stops at the first one that is missing. The
   * supplied view must be a LinearLayout for the final cast to succeed.
   */
  @NonNull
  public static SongDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Layout ids use underscores while fields are camel case. Lookup goes by the R.id constant,
      // so renaming a field alone does not change which view it receives.
      id = R.id.song_detail_buttonDelete;
      Button songDetailButtonDelete = ViewBindings.findChildViewById(rootView, id);
      if (songDetailButtonDelete == null) {
        break missingId;
      }

      id = R.id.song_detail_clickableEnclosing;
      LinearLayout songDetailClickableEnclosing = ViewBindings.findChildViewById(rootView, id);
      if (songDetailClickableEnclosing == null) {
        break missingId;
      }

      id = R.id.song_detail_division;
      TextView songDetailDivision = ViewBindings.findChildViewById(rootView, id);
      if (songDetailDivision == null) {
        break missingId;
      }

      id = R.id.song_detail_metrum;
      TextView songDetailMetrum = ViewBindings.findChildViewById(rootView, id);
      if (songDetailMetrum == null) {
        break missingId;
      }

      // Example: when the first four lookups succeed and this one returns null, id stays
      // R.id.song_detail_tempo, and the exception names song_detail_tempo even if the title view
      // is missing as well.
      id = R.id.song_detail_tempo;
      TextView songDetailTempo = ViewBindings.findChildViewById(rootView, id);
      if (songDetailTempo == null) {
        break missingId;
      }

      id = R.id.song_detail_textViewTitle;
      TextView songDetailTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (songDetailTextViewTitle == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new SongDetailBinding((LinearLayout) rootView, songDetailButtonDelete,
          songDetailClickableEnclosing, songDetailDivision, songDetailMetrum, songDetailTempo,
          songDetailTextViewTitle);
    }
    // id holds the failing lookup's constant here, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
