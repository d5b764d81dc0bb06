/*
 * Gives typed access to the view_pager layout, whose root is a ViewPager with one required
 * PagerTabStrip child. The inflate overloads build the tree and hand it to bind. bind casts the
 * root, looks up the strip, and throws with the strip's resource name if it is absent.
 */
package pl.weldevo.pianos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import pl.weldevo.pianos.R;

public final class ViewPagerBinding implements ViewBinding {
  @NonNull
  private final ViewPager rootView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final PagerTabStrip pagerTitleStrip;

  private ViewPagerBinding(@NonNull ViewPager rootView, @NonNull ViewPager pager,
      @NonNull PagerTabStrip pagerTitleStrip) {
    this.rootView = rootView;
    this.pager = pager;
    this.pagerTitleStrip = pagerTitleStrip;
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerBinding bind(@NonNull View rootView) {
    // Casting first means a root of another type fails with a ClassCastException before the strip
    // lookup runs.
    ViewPager pager = (ViewPager) rootView;

    int id;
    missingId: {
      // Unlike the longer pattern that sets id before each lookup, id is set only on the failure
      // path, which works because there is one lookup.
      PagerTabStrip pagerTitleStrip = ViewBindings.findChildViewById(rootView, R.id.pager_title_strip);
      if (pagerTitleStrip == null) {
        id = R.id.pager_title_strip;
        break missingId;
      }

      // pager and rootView are the same object, so getRoot() and pager return the same view.
      return new ViewPagerBinding(pager, pager, pagerTitleStrip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
