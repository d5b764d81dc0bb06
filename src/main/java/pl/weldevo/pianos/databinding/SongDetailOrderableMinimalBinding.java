/*
 * Binds the song_detail_orderable_minimal layout to typed fields: three buttons and two text views
 * under a LinearLayout root. The inflate overloads build the tree and forward its root to bind.
 * bind checks every id in turn and calls the private constructor only when all were found,
 * otherwise it throws naming the first missing id.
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

public final class SongDetailOrderableMinimalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field holds the child whose id corresponds to it; the constructor sets them once and
   * nothing reassigns them.
   */
  @NonNull
  public final Button songDetailDelete;

  @NonNull
  public final Button songDetailMoveDown;

  @NonNull
  public final Button songDetailMoveUp;

  @NonNull
  public final TextView songDetailSongNumber;

  @NonNull
  public final TextView songDetailTextViewTitle;

  private SongDetailOrderableMinimalBinding(@NonNull LinearLayout rootView,
      @NonNull Button songDetailDelete, @NonNull Button songDetailMoveDown,
      @NonNull Button songDetailMoveUp, @NonNull TextView songDetailSongNumber,
      @NonNull TextView songDetailTextViewTitle) {
    this.rootView = rootView;
    this.songDetailDelete = songDetailDelete;
    this.songDetailMoveDown = songDetailMoveDown;
    this.songDetailMoveUp = songDetailMoveUp;
    this.songDetailSongNumber = songDetailSongNumber;
    this.songDetailTextViewTitle = songDetailTextViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SongDetailOrderableMinimalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SongDetailOrderableMinimalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters to the inflater. Attaching happens separately
    // below and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.song_detail_orderable_minimal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SongDetailOrderableMinimalBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Leaving through break skips the constructor, so no partly filled binding is ever returned.
    missingId: {
      id = R.id.song_detail_delete;
      Button songDetailDelete = ViewBindings.findChildViewById(rootView, id);
      if (songDetailDelete == null) {
        break missingId;
      }

      // The ids song_detail_MoveDown and song_detail_MoveUp are spelled with capital letters, and
      // the lookup needs the R.id constant exactly as written.
      id = R.id.song_detail_MoveDown;
      Button songDetailMoveDown = ViewBindings.findChildViewById(rootView, id);
      if (songDetailMoveDown == null) {
        break missingId;
      }

      id = R.id.song_detail_MoveUp;
      Button songDetailMoveUp = ViewBindings.findChildViewById(rootView, id);
      if (songDetailMoveUp == null) {
        break missingId;
      }

      id = R.id.song_detail_songNumber;
      TextView songDetailSongNumber = ViewBindings.findChildViewById(rootView, id);
      if (songDetailSongNumber == null) {
        break missingId;
      }

      // The same R.id.song_detail_textViewTitle constant is also looked up by SongDetailBinding.
      // Each bind searches only under its own root, so the two layouts do not interfere.
      id = R.id.song_detail_textViewTitle;
      TextView songDetailTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (songDetailTextViewTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; its type is checked only here, after all
      // five lookups.
      return new SongDetailOrderableMinimalBinding((LinearLayout) rootView, songDetailDelete,
          songDetailMoveDown, songDetailMoveUp, songDetailSongNumber, songDetailTextViewTitle);
    }
    // getResourceName gives the full name of the id that failed, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
