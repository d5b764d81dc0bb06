/*
 * Binds the picker_layout tree, whose root is a DrawerLayout, to typed references for its ten
 * required children and for the root itself. inflate inflates the layout and passes the root to
 * bind. bind checks each required id in turn and throws, naming the first one that is absent, so a
 * constructed instance has every field set. The root is held twice: as rootView behind getRoot and
 * as the public drawerLayout field. Both point at the same object.
 */
package pl.weldevo.pianos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.weldevo.pianos.R;

public final class PickerLayoutBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LinearLayout adFrame;

  @NonNull
  public final RelativeLayout adsLayout;

  @NonNull
  public final ImageView butMetro;

  @NonNull
  public final ImageView butPiano;

  @NonNull
  public final ImageView butTuner;

  /**
   * Same object as rootView; bind takes it from the root by a cast, not by an id lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout fragmentsPlaceholder;

  @NonNull
  public final ListView leftDrawer;

  @NonNull
  public final RelativeLayout pickerMainLayout;

  @NonNull
  public final ImageView resetAdPreferences;

  @NonNull
  public final FrameLayout splashContainer;

  /**
   * Receives rootView and drawerLayout as separate parameters, although bind passes the same
   * object for both.
   */
  private PickerLayoutBinding(@NonNull DrawerLayout rootView, @NonNull LinearLayout adFrame,
      @NonNull RelativeLayout adsLayout, @NonNull ImageView butMetro, @NonNull ImageView butPiano,
      @NonNull ImageView butTuner, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout fragmentsPlaceholder, @NonNull ListView leftDrawer,
      @NonNull RelativeLayout pickerMainLayout, @NonNull ImageView resetAdPreferences,
      @NonNull FrameLayout splashContainer) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.adsLayout = adsLayout;
    this.butMetro = butMetro;
    this.butPiano = butPiano;
    this.butTuner = butTuner;
    this.drawerLayout = drawerLayout;
    this.fragmentsPlaceholder = fragmentsPlaceholder;
    this.leftDrawer = leftDrawer;
    this.pickerMainLayout = pickerMainLayout;
    this.resetAdPreferences = resetAdPreferences;
    this.splashContainer = splashContainer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the inflated DrawerLayout rather than parent.
    // The attaching below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.adFrame;
      LinearLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.adsLayout;
      RelativeLayout adsLayout = ViewBindings.findChildViewById(rootView, id);
      if (adsLayout == null) {
        break missingId;
      }

      // Resource ids with underscores, such as but_metro, are held in camel-case fields such as
      // butMetro. Renaming the id in the layout means changing the R.id used here.
      id = R.id.but_metro;
      ImageView butMetro = ViewBindings.findChildViewById(rootView, id);
      if (butMetro == null) {
        break missingId;
      }

      id = R.id.but_piano;
      ImageView butPiano = ViewBindings.findChildViewById(rootView, id);
      if (butPiano == null) {
        break missingId;
      }

      id = R.id.but_tuner;
      ImageView butTuner = ViewBindings.findChildViewById(rootView, id);
      if (butTuner == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only below the
      // view it is given. This step cannot break out, so id is left unchanged. A root that is not
      // a DrawerLayout fails here with ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fragments_placeholder;
      FrameLayout fragmentsPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentsPlaceholder == null) {
        break missingId;
      }

      id = R.id.left_drawer;
      ListView leftDrawer = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawer == null) {
        break missingId;
      }

      id = R.id.picker_main_layout;
      RelativeLayout pickerMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickerMainLayout == null) {
        break missingId;
      }

      id = R.id.reset_ad_preferences;
      ImageView resetAdPreferences = ViewBindings.findChildViewById(rootView, id);
      if (resetAdPreferences == null) {
        break missingId;
      }

      id = R.id.splashContainer;
      FrameLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashContainer == null) {
        break missingId;
      }

      return new PickerLayoutBinding((DrawerLayout) rootView, adFrame, adsLayout, butMetro, butPiano,
          butTuner, drawerLayout, fragmentsPlaceholder, leftDrawer, pickerMainLayout,
          resetAdPreferences, splashContainer);
    }
    // id still holds the last value assigned before the break, which is the missing view's id; the
    // drawer cast never changes it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
