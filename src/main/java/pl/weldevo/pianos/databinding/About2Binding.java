/*
 * Binds the about2 layout: inflate builds the view tree from R.layout.about2 and hands the root to
 * bind. bind looks up three child views by ID and wraps them, with the root, in one immutable
 * holder. Callers reach the views through the public final fields and the whole tree through
 * getRoot.
 */
package pl.weldevo.pianos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.weldevo.pianos.R;

public final class About2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button aboutEmail;

  @NonNull
  public final ImageView aboutLogo;

  @NonNull
  public final Button aboutWww;

  /**
   * Refers to the same object as rootView, because bind casts the root to RelativeLayout for both,
   * so no lookup can fail for it.
   */
  @NonNull
  public final RelativeLayout enclosingLayout;

  private About2Binding(@NonNull RelativeLayout rootView, @NonNull Button aboutEmail,
      @NonNull ImageView aboutLogo, @NonNull Button aboutWww,
      @NonNull RelativeLayout enclosingLayout) {
    this.rootView = rootView;
    this.aboutEmail = aboutEmail;
    this.aboutLogo = aboutLogo;
    this.aboutWww = aboutWww;
    this.enclosingLayout = enclosingLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static About2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static About2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters that fit it. Attaching is done
    // by hand below, so when attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.about2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static About2Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error below while id still
    // holds the ID last tried. With about_email found but about_logo missing, the message names
    // about_logo.
    missingId: {
      id = R.id.about_email;
      Button aboutEmail = ViewBindings.findChildViewById(rootView, id);
      if (aboutEmail == null) {
        break missingId;
      }

      id = R.id.about_logo;
      ImageView aboutLogo = ViewBindings.findChildViewById(rootView, id);
      if (aboutLogo == null) {
        break missingId;
      }

      id = R.id.about_www;
      Button aboutWww = ViewBindings.findChildViewById(rootView, id);
      if (aboutWww == null) {
        break missingId;
      }

      RelativeLayout enclosingLayout = (RelativeLayout) rootView;

      return new About2Binding((RelativeLayout) rootView, aboutEmail, aboutLogo, aboutWww,
          enclosingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
