/*
 * Binds the barsplit_choose layout: inflate builds the tree, and bind collects a scroll view, two
 * linear containers, an approve button and the root into one holder. Lookups run in a fixed order,
 * and the first absent ID ends binding with an exception naming it.
 */
package pl.weldevo.pianos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.weldevo.pianos.R;

public final class BarsplitChooseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout barsplitChooseContainer;

  /**
   * Same object as rootView; bind takes it from the root by cast rather than by ID.
   */
  @NonNull
  public final RelativeLayout barsplitChooseEnclosingLayout;

  @NonNull
  public final HorizontalScrollView barsplitChooseHsv;

  @NonNull
  public final LinearLayout barsplitContainerTop;

  @NonNull
  public final Button splitApprove;

  private BarsplitChooseBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout barsplitChooseContainer,
      @NonNull RelativeLayout barsplitChooseEnclosingLayout,
      @NonNull HorizontalScrollView barsplitChooseHsv,
      @NonNull LinearLayout barsplitContainerTop, @NonNull Button splitApprove) {
    this.rootView = rootView;
    this.barsplitChooseContainer = barsplitChooseContainer;
    this.barsplitChooseEnclosingLayout = barsplitChooseEnclosingLayout;
    this.barsplitChooseHsv = barsplitChooseHsv;
    this.barsplitContainerTop = barsplitContainerTop;
    this.splitApprove = splitApprove;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarsplitChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarsplitChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here. The real attach is the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.barsplit_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarsplitChooseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barsplit_choose_container;
      LinearLayout barsplitChooseContainer = ViewBindings.findChildViewById(rootView, id);
      if (barsplitChooseContainer == null) {
        break missingId;
      }

      // Taken between the first and second lookups, so the cast runs only after
      // barsplit_choose_container is found. It throws ClassCastException if the root is not a
      // RelativeLayout, before barsplit_choose_hsv is even searched.
      RelativeLayout barsplitChooseEnclosingLayout = (RelativeLayout) rootView;

      id = R.id.barsplit_choose_hsv;
      HorizontalScrollView barsplitChooseHsv = ViewBindings.findChildViewById(rootView, id);
      if (barsplitChooseHsv == null) {
        break missingId;
      }

      id = R.id.barsplit_container_top;
      LinearLayout barsplitContainerTop = ViewBindings.findChildViewById(rootView, id);
      if (barsplitContainerTop == null) {
        break missingId;
      }

      id = R.id.split_approve;
      Button splitApprove = ViewBindings.findChildViewById(rootView, id);
      if (splitApprove == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. A missing split_approve, for example, leaves
      // id at R.id.split_approve and falls through to the throw.
      return new BarsplitChooseBinding((RelativeLayout) rootView, barsplitChooseContainer,
          barsplitChooseEnclosingLayout, barsplitChooseHsv, barsplitContainerTop, splitApprove);
    }
    // This local shares its name with the block label; Java keeps labels and variables apart, so
    // the two do not clash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
