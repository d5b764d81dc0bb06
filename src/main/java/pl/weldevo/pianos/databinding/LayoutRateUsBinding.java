/*
 * Binds layout_rate_us, a LinearLayout root with an ImageView under the button_rate_us_stars id
 * and a title TextView. inflate loads the layout and calls bind, which looks up both children by
 * id. If either child is missing, bind throws a NullPointerException naming that child's resource;
 * otherwise it returns a binding holding both.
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

public final class LayoutRateUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonRateUsStars;

  @NonNull
  public final TextView title;

  private LayoutRateUsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonRateUsStars, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonRateUsStars = buttonRateUsStars;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root gets parent's layout params but is added only by
    // the step below. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_rate_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRateUsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it identifies whichever of the two views was
    // not found.
    missingId: {
      id = R.id.button_rate_us_stars;
      ImageView buttonRateUsStars = ViewBindings.findChildViewById(rootView, id);
      if (buttonRateUsStars == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutRateUsBinding((LinearLayout) rootView, buttonRateUsStars, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
