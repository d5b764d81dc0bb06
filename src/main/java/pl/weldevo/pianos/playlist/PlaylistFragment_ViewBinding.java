/*
 * ButterKnife binding that looks up seven views of a PlaylistFragment layout and stores them in
 * the fragment's fields. unbind clears those fields so the fragment no longer holds the view
 * hierarchy.
 */
package pl.weldevo.pianos.playlist;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.weldevo.pianos.R;

public final class PlaylistFragment_ViewBinding implements Unbinder {
  private PlaylistFragment target;

  public PlaylistFragment_ViewBinding(PlaylistFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type, and the quoted
    // field name labels that error.
    target.playlistListView = Utils.findRequiredViewAsType(source, R.id.playlistListView, "field 'playlistListView'", ListView.class);
    target.playlistTitleTextView = Utils.findRequiredViewAsType(source, R.id.playlistTitleTextView, "field 'playlistTitleTextView'", TextView.class);
    target.cloudListTitleTextView = Utils.findRequiredViewAsType(source, R.id.cloudListTitleTextView, "field 'cloudListTitleTextView'", TextView.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", AppCompatEditText.class);
    target.songBookTitle = Utils.findRequiredViewAsType(source, R.id.songBookTitle, "field 'songBookTitle'", TextView.class);
    target.noAdsButton = Utils.findRequiredViewAsType(source, R.id.noAdsButton, "field 'noAdsButton'", TextView.class);
    target.sortInfoSpinner = Utils.findRequiredViewAsType(source, R.id.sortInfoSpinner, "field 'sortInfoSpinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    // Reads and clears target first, so a second unbind throws instead of nulling the fields
    // twice.
    PlaylistFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to its views, so they can be freed once
    // the view is gone.
    target.playlistListView = null;
    target.playlistTitleTextView = null;
    target.cloudListTitleTextView = null;
    target.searchEditText = null;
    target.songBookTitle = null;
    target.noAdsButton = null;
    target.sortInfoSpinner = null;
  }
}
