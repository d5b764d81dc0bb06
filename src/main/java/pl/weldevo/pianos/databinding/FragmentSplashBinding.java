/*
 * Binds the fragment_splash layout: a RelativeLayout root holding a FrameLayout, a text view and
 * three image views. inflate loads the layout and hands the root to bind. bind finds the five
 * children by id, reuses the root itself as loaderRoot, and passes everything to the private
 * constructor. A missing child ends bind with a NullPointerException that names the view's
 * resource.
 */
package pl.weldevo.pianos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.weldevo.pianos.R;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentRodo;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ImageView loaderBg;

  @NonNull
  public final ImageView loaderLogo;

  @NonNull
  public final ImageView loaderWeldevo;

  /**
   * bind sets this to the root view itself, so loaderRoot and getRoot() return the same object.
   */
  @NonNull
  public final RelativeLayout loaderRoot;

  private FragmentSplashBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentRodo, @NonNull TextView infoText, @NonNull ImageView loaderBg,
      @NonNull ImageView loaderLogo, @NonNull ImageView loaderWeldevo,
      @NonNull RelativeLayout loaderRoot) {
    this.rootView = rootView;
    this.fragmentRodo = fragmentRodo;
    this.infoText = infoText;
    this.loaderBg = loaderBg;
    this.loaderLogo = loaderLogo;
    this.loaderWeldevo = loaderWeldevo;
    this.loaderRoot = loaderRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; this keeps parent's layout params on root and leaves attaching
    // to the check below. That check needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so on any break id names the view that was not found.
    missingId: {
      id = R.id.fragmentRodo;
      FrameLayout fragmentRodo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRodo == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.loader_bg;
      ImageView loaderBg = ViewBindings.findChildViewById(rootView, id);
      if (loaderBg == null) {
        break missingId;
      }

      id = R.id.loader_logo;
      ImageView loaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (loaderLogo == null) {
        break missingId;
      }

      id = R.id.loader_weldevo;
      ImageView loaderWeldevo = ViewBindings.findChildViewById(rootView, id);
      if (loaderWeldevo == null) {
        break missingId;
      }

      // The child search only looks below the root, so the root's own field is filled by a cast
      // instead of a lookup. This step sets no id and has no null case.
      RelativeLayout loaderRoot = (RelativeLayout) rootView;

      return new FragmentSplashBinding((RelativeLayout) rootView, fragmentRodo, infoText, loaderBg,
          loaderLogo, loaderWeldevo, loaderRoot);
    }
    // Resolves the remembered id to its resource name, so the message shows a readable name
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
