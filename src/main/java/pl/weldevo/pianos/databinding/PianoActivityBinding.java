/*
 * Binds piano_activity, a RelativeLayout root that holds an ads RelativeLayout, an adsLine
 * ImageView, a FrameLayout for main content and a FragmentContainerView. inflate loads the layout
 * and calls bind. bind finds those four children by id, uses the root itself as mainLayout, and
 * builds the instance. A missing child ends bind with a NullPointerException naming its resource
 * id.
 */
package pl.weldevo.pianos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.weldevo.pianos.R;

public final class PianoActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adsLayout;

  @NonNull
  public final ImageView adsLine;

  @NonNull
  public final FrameLayout mainFragmentLayout;

  /**
   * bind sets this to the root view, so mainLayout and getRoot() are the same object.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private PianoActivityBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout adsLayout,
      @NonNull ImageView adsLine, @NonNull FrameLayout mainFragmentLayout,
      @NonNull RelativeLayout mainLayout, @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.adsLayout = adsLayout;
    this.adsLine = adsLine;
    this.mainFragmentLayout = mainFragmentLayout;
    this.mainLayout = mainLayout;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PianoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PianoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the parent only supplies layout params; attaching happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.piano_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PianoActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so a break carries the missing view's id out of
    // the block.
    missingId: {
      id = R.id.adsLayout;
      RelativeLayout adsLayout = ViewBindings.findChildViewById(rootView, id);
      if (adsLayout == null) {
        break missingId;
      }

      id = R.id.adsLine;
      ImageView adsLine = ViewBindings.findChildViewById(rootView, id);
      if (adsLine == null) {
        break missingId;
      }

      id = R.id.mainFragmentLayout;
      FrameLayout mainFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentLayout == null) {
        break missingId;
      }

      // The root is taken by cast, because the child search skips it. A wrong root type throws
      // ClassCastException here, after the first three lookups succeed but before
      // nav_host_fragment is checked.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      return new PianoActivityBinding((RelativeLayout) rootView, adsLayout, adsLine,
          mainFragmentLayout, mainLayout, navHostFragment);
    }
    // getResourceName gives the package:type/entry name, so the exception names the missing view
    // in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
