/*
 * Binds the song_listed_element layout to typed fields. Its root LinearLayout is itself exposed as
 * songListedEnclosing, beside an image view and two text views found beneath it. Both inflate
 * overloads end in bind, which checks the three child ids in order and builds the binding only
 * when all are present.
 */
package pl.weldevo.pianos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.weldevo.pianos.R;

public final class SongListedElementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, so songListedEnclosing and getRoot return the identical
   * view.
   */
  @NonNull
  public final LinearLayout songListedEnclosing;

  @NonNull
  public final ImageView songListedNote;

  @NonNull
  public final TextView songListedNumber;

  @NonNull
  public final TextView songListedTitle;

  private SongListedElementBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout songListedEnclosing, @NonNull ImageView songListedNote,
      @NonNull TextView songListedNumber, @NonNull TextView songListedTitle) {
    this.rootView = rootView;
    this.songListedEnclosing = songListedEnclosing;
    this.songListedNote = songListedNote;
    this.songListedNumber = songListedNumber;
    this.songListedTitle = songListedTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SongListedElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SongListedElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; the root is added to it afterwards
    // if attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.song_listed_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SongListedElementBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The root is taken directly rather than looked up, so this field can never be reported
      // missing. Because the cast comes before any lookup, a root that is not a LinearLayout fails
      // with ClassCastException before any id is searched.
      LinearLayout songListedEnclosing = (LinearLayout) rootView;

      // From here on, a null result breaks out with id set to the lookup that failed, starting
      // with song_listed_note.
      id = R.id.song_listed_note;
      ImageView songListedNote = ViewBindings.findChildViewById(rootView, id);
      if (songListedNote == null) {
        break missingId;
      }

      id = R.id.song_listed_number;
      TextView songListedNumber = ViewBindings.findChildViewById(rootView, id);
      if (songListedNumber == null) {
        break missingId;
      }

      id = R.id.song_listed_title;
      TextView songListedTitle = ViewBindings.findChildViewById(rootView, id);
      if (songListedTitle == null) {
        break missingId;
      }

      // rootView and songListedEnclosing are the same object, so the constructor stores that view
      // in two fields.
      return new SongListedElementBinding((LinearLayout) rootView, songListedEnclosing,
          songListedNote, songListedNumber, songListedTitle);
    }
    // id is always assigned before any break, so it names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
