/*
 * Wraps the playlist_fragment layout: a ConstraintLayout root with eleven required children,
 * namely five AppCompatButtons, three ImageViews, a ListView, an AppCompatEditText and a Spinner,
 * each kept in a public final field. Both inflate overloads funnel into bind, which looks the
 * children up one by one in a fixed order and builds the binding only after all eleven are found.
 * A missing child ends the lookup at once with a NullPointerException naming its resource, while a
 * child or root of the wrong class fails with ClassCastException instead.
 */
package pl.weldevo.pianos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.weldevo.pianos.R;

public final class PlaylistFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton classicsTitleTextView;

  @NonNull
  public final AppCompatButton cloudListTitleTextView;

  @NonNull
  public final ImageView horizontalLine;

  @NonNull
  public final ImageView leftPanelBg;

  @NonNull
  public final AppCompatButton noAdsButton;

  @NonNull
  public final ImageView pianoLogo;

  @NonNull
  public final ListView playlistListView;

  @NonNull
  public final AppCompatButton playlistTitleTextView;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final AppCompatButton songBookTitle;

  @NonNull
  public final Spinner sortInfoSpinner;

  /**
   * Private, so bind is the only way in; by the time it runs, all eleven views have been checked
   * non-null.
   */
  private PlaylistFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton classicsTitleTextView,
      @NonNull AppCompatButton cloudListTitleTextView, @NonNull ImageView horizontalLine,
      @NonNull ImageView leftPanelBg, @NonNull AppCompatButton noAdsButton,
      @NonNull ImageView pianoLogo, @NonNull ListView playlistListView,
      @NonNull AppCompatButton playlistTitleTextView,
      @NonNull AppCompatEditText searchEditText, @NonNull AppCompatButton songBookTitle,
      @NonNull Spinner sortInfoSpinner) {
    this.rootView = rootView;
    this.classicsTitleTextView = classicsTitleTextView;
    this.cloudListTitleTextView = cloudListTitleTextView;
    this.horizontalLine = horizontalLine;
    this.leftPanelBg = leftPanelBg;
    this.noAdsButton = noAdsButton;
    this.pianoLogo = pianoLogo;
    this.playlistListView = playlistListView;
    this.playlistTitleTextView = playlistTitleTextView;
    this.searchEditText = searchEditText;
    this.songBookTitle = songBookTitle;
    this.sortInfoSpinner = sortInfoSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the ConstraintLayout itself rather than
    // parent; parent, when given, only lends layout params.
    View root = inflater.inflate(R.layout.playlist_fragment, parent, false);
    if (attachToParent) {
      // Attachment happens manually here; attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up among the root's children; the first missing one is reported.
    int id;
    // Breaking out of this labeled block skips the constructor call and lands on the error code
    // after it; the block can only be left normally through its return.
    missingId: {
      id = R.id.classicsTitleTextView;
      // findChildViewById is generic, so the result is checked against the declared type on
      // assignment; a view with this id but another class throws ClassCastException.
      AppCompatButton classicsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (classicsTitleTextView == null) {
        break missingId;
      }

      id = R.id.cloudListTitleTextView;
      AppCompatButton cloudListTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (cloudListTitleTextView == null) {
        break missingId;
      }

      id = R.id.horizontalLine;
      ImageView horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.leftPanelBg;
      ImageView leftPanelBg = ViewBindings.findChildViewById(rootView, id);
      if (leftPanelBg == null) {
        break missingId;
      }

      id = R.id.noAdsButton;
      AppCompatButton noAdsButton = ViewBindings.findChildViewById(rootView, id);
      if (noAdsButton == null) {
        break missingId;
      }

      id = R.id.pianoLogo;
      ImageView pianoLogo = ViewBindings.findChildViewById(rootView, id);
      if (pianoLogo == null) {
        break missingId;
      }

      id = R.id.playlistListView;
      ListView playlistListView = ViewBindings.findChildViewById(rootView, id);
      if (playlistListView == null) {
        break missingId;
      }

      id = R.id.playlistTitleTextView;
      AppCompatButton playlistTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (playlistTitleTextView == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      AppCompatEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.songBookTitle;
      AppCompatButton songBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (songBookTitle == null) {
        break missingId;
      }

      id = R.id.sortInfoSpinner;
      Spinner sortInfoSpinner = ViewBindings.findChildViewById(rootView, id);
      if (sortInfoSpinner == null) {
        break missingId;
      }

      // If the layout root is not a ConstraintLayout this cast throws ClassCastException, even
      // though every child was found.
      return new PlaylistFragmentBinding((ConstraintLayout) rootView, classicsTitleTextView,
          cloudListTitleTextView, horizontalLine, leftPanelBg, noAdsButton, pianoLogo,
          playlistListView, playlistTitleTextView, searchEditText, songBookTitle, sortInfoSpinner);
    }
    // id holds the last id tried, which is the one that failed; if searchEditText and
    // sortInfoSpinner were both absent, only searchEditText is named, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
