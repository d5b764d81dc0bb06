/*
 * Holds typed references to the views of the tuner_layout resource, so callers can reach each view
 * without looking it up by id. Both inflate overloads build the view tree from that layout and
 * pass it to bind. bind can also be called on a tree that is already inflated. It checks every
 * listed id in a fixed order and then builds the instance through the private constructor. The
 * root must be a DrawerLayout, and if any listed view is absent bind throws instead of returning a
 * partial binding.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.weldevo.guitarstuner.GraphView;
import pl.weldevo.guitarstuner.NotesListView;
import pl.weldevo.pianos.R;

public final class TunerLayoutBinding implements ViewBinding {
  /**
   * Holds the same object as drawerLayout. It stays private because getRoot is the accessor the
   * ViewBinding interface requires.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LinearLayout adFrame;

  @NonNull
  public final RelativeLayout adsLayout;

  @NonNull
  public final ImageView autoStartImageView;

  /**
   * Refers to the root view itself, not a child, so bind fills it by casting the root instead of
   * searching by id.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView drumsAdImageView;

  @NonNull
  public final ImageView electricGuitarAdImageView;

  @NonNull
  public final FrameLayout fragmentsPlaceholder;

  @NonNull
  public final GraphView graphView;

  /**
   * Six numbered pairs start here, each a LinearLayout plus a TextView, bound from ids
   * guitarSound1Layout to guitarSound6TextView. bind requires all twelve views to exist.
   */
  @NonNull
  public final LinearLayout guitarSound1Layout;

  @NonNull
  public final TextView guitarSound1TextView;

  @NonNull
  public final LinearLayout guitarSound2Layout;

  @NonNull
  public final TextView guitarSound2TextView;

  @NonNull
  public final LinearLayout guitarSound3Layout;

  @NonNull
  public final TextView guitarSound3TextView;

  @NonNull
  public final LinearLayout guitarSound4Layout;

  @NonNull
  public final TextView guitarSound4TextView;

  @NonNull
  public final LinearLayout guitarSound5Layout;

  @NonNull
  public final TextView guitarSound5TextView;

  @NonNull
  public final LinearLayout guitarSound6Layout;

  @NonNull
  public final TextView guitarSound6TextView;

  @NonNull
  public final RelativeLayout guitarSymbolLayout;

  @NonNull
  public final ImageView instrumentIconImageView;

  @NonNull
  public final Spinner instrumentSpinner;

  @NonNull
  public final LinearLayout layRoot;

  @NonNull
  public final ListView leftDrawer;

  @NonNull
  public final ImageView manualImageView;

  @NonNull
  public final ImageView playImageView;

  @NonNull
  public final ImageView settingsButton;

  @NonNull
  public final ImageView soundChangeLeftArrowImageView;

  @NonNull
  public final ImageView soundChangeRightArrowImageView;

  @NonNull
  public final NotesListView soundsListView;

  /**
   * Private, so an instance can only come from bind, which passes an argument only after its
   * lookup returned non-null.
   */
  private TunerLayoutBinding(@NonNull DrawerLayout rootView, @NonNull LinearLayout adFrame,
      @NonNull RelativeLayout adsLayout, @NonNull ImageView autoStartImageView,
      @NonNull DrawerLayout drawerLayout, @NonNull ImageView drumsAdImageView,
      @NonNull ImageView electricGuitarAdImageView, @NonNull FrameLayout fragmentsPlaceholder,
      @NonNull GraphView graphView, @NonNull LinearLayout guitarSound1Layout,
      @NonNull TextView guitarSound1TextView, @NonNull LinearLayout guitarSound2Layout,
      @NonNull TextView guitarSound2TextView, @NonNull LinearLayout guitarSound3Layout,
      @NonNull TextView guitarSound3TextView, @NonNull LinearLayout guitarSound4Layout,
      @NonNull TextView guitarSound4TextView, @NonNull LinearLayout guitarSound5Layout,
      @NonNull TextView guitarSound5TextView, @NonNull LinearLayout guitarSound6Layout,
      @NonNull TextView guitarSound6TextView, @NonNull RelativeLayout guitarSymbolLayout,
      @NonNull ImageView instrumentIconImageView, @NonNull Spinner instrumentSpinner,
      @NonNull LinearLayout layRoot, @NonNull ListView leftDrawer, @NonNull ImageView manualImageView,
      @NonNull ImageView playImageView, @NonNull ImageView settingsButton,
      @NonNull ImageView soundChangeLeftArrowImageView,
      @NonNull ImageView soundChangeRightArrowImageView, @NonNull NotesListView soundsListView) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.adsLayout = adsLayout;
    this.autoStartImageView = autoStartImageView;
    this.drawerLayout = drawerLayout;
    this.drumsAdImageView = drumsAdImageView;
    this.electricGuitarAdImageView = electricGuitarAdImageView;
    this.fragmentsPlaceholder = fragmentsPlaceholder;
    this.graphView = graphView;
    this.guitarSound1Layout = guitarSound1Layout;
    this.guitarSound1TextView = guitarSound1TextView;
    this.guitarSound2Layout = guitarSound2Layout;
    this.guitarSound2TextView = guitarSound2TextView;
    this.guitarSound3Layout = guitarSound3Layout;
    this.guitarSound3TextView = guitarSound3TextView;
    this.guitarSound4Layout = guitarSound4Layout;
    this.guitarSound4TextView = guitarSound4TextView;
    this.guitarSound5Layout = guitarSound5Layout;
    this.guitarSound5TextView = guitarSound5TextView;
    this.guitarSound6Layout = guitarSound6Layout;
    this.guitarSound6TextView = guitarSound6TextView;
    this.guitarSymbolLayout = guitarSymbolLayout;
    this.instrumentIconImageView = instrumentIconImageView;
    this.instrumentSpinner = instrumentSpinner;
    this.layRoot = layRoot;
    this.leftDrawer = leftDrawer;
    this.manualImageView = manualImageView;
    this.playImageView = playImageView;
    this.settingsButton = settingsButton;
    this.soundChangeLeftArrowImageView = soundChangeLeftArrowImageView;
    this.soundChangeRightArrowImageView = soundChangeRightArrowImageView;
    this.soundsListView = soundsListView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TunerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach. The root then gets no LayoutParams from a parent, so its
    // layout_ attributes in the XML take no effect until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TunerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and passes parent only so matching LayoutParams can
    // be made. Attaching by hand keeps root as the inflated view, because LayoutInflater.inflate
    // with attach set to true would return the parent instead.
    View root = inflater.inflate(R.layout.tuner_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TunerLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup. When a lookup returns null, the break leaves id naming
    // that view, and the code after the block reads it. For example, if adFrame and adsLayout are
    // found but autoStartImageView is not, the block exits with id equal to
    // R.id.autoStartImageView. The lookups run in the listed order and stop at the first miss, so
    // only one missing id is ever reported.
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

      id = R.id.autoStartImageView;
      ImageView autoStartImageView = ViewBindings.findChildViewById(rootView, id);
      if (autoStartImageView == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root of any other type fails here with a
      // ClassCastException before the remaining lookups run.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.drumsAdImageView;
      ImageView drumsAdImageView = ViewBindings.findChildViewById(rootView, id);
      if (drumsAdImageView == null) {
        break missingId;
      }

      id = R.id.electricGuitarAdImageView;
      ImageView electricGuitarAdImageView = ViewBindings.findChildViewById(rootView, id);
      if (electricGuitarAdImageView == null) {
        break missingId;
      }

      id = R.id.fragments_placeholder;
      FrameLayout fragmentsPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentsPlaceholder == null) {
        break missingId;
      }

      id = R.id.graph_view;
      GraphView graphView = ViewBindings.findChildViewById(rootView, id);
      if (graphView == null) {
        break missingId;
      }

      id = R.id.guitarSound1Layout;
      LinearLayout guitarSound1Layout = ViewBindings.findChildViewById(rootView, id);
      if (guitarSound1Layout == null) {
        break missingId;
      }

      id = R.id.guitarSound1TextView;
      TextView guitarSound1TextView = ViewBindings.findChildViewById(rootView, id);
      if (guitarSound1TextView == null) {
        break missingId;
      }

      id = R.id.guitarSound2Layout;
      LinearLayout guitarSound2Layout = ViewBindings.findChildViewById(rootView, id);
      if (guitarSound2Layout == null) {
        break missingId;
      }

      id = R.id.guitarSound2TextView;
      TextView guitarSound2TextView = ViewBindings.findChildViewById(rootView, id);
      if (guitarSound2TextView == null) {
        break missingId;
      }

      id = R.id.guitarSound3Layout;
      LinearLayout guitarSound3Layout = ViewBindings.findChildViewById(rootView, id);
      if (guitarSound3Layout == null) {
        break missingId;
      }

      id = R.id.guitarSound3TextView;
      TextView guitarSound3TextView = ViewBindings.findChildViewById(rootView, id);
      if (guitarSound3TextView == null) {
        break missingId;
      }

      id = R.id.guitarSound4Layout;
      LinearLayout guitarSound4Layout = ViewBindings.findChildViewById(rootView, id);
      if (guitarSound4Layout == null) {
        break missingId;
      }

      id = R.id.guitarSound4TextView;
      TextView guitarSound4TextView = ViewBindings.findChildViewById(rootView, id);
      if (guitarSound4TextView == null) {
        break missingId;
      }

      id = R.id.guitarSound5Layout;
      LinearLayout guitarSound5Layout = ViewBindings.findChildViewById(rootView, id);
      if (guitarSound5Layout == null) {
        break missingId;
      }

      id = R.id.guitarSound5TextView;
      TextView guitarSound5TextView = ViewBindings.findChildViewById(rootView, id);
      if (guitarSound5TextView == null) {
        break missingId;
      }

      id = R.id.guitarSound6Layout;
      LinearLayout guitarSound6Layout = ViewBindings.findChildViewById(rootView, id);
      if (guitarSound6Layout == null) {
        break missingId;
      }

      id = R.id.guitarSound6TextView;
      TextView guitarSound6TextView = ViewBindings.findChildViewById(rootView, id);
      if (guitarSound6TextView == null) {
        break missingId;
      }

      id = R.id.guitarSymbolLayout;
      RelativeLayout guitarSymbolLayout = ViewBindings.findChildViewById(rootView, id);
      if (guitarSymbolLayout == null) {
        break missingId;
      }

      id = R.id.instrumentIconImageView;
      ImageView instrumentIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (instrumentIconImageView == null) {
        break missingId;
      }

      id = R.id.instrumentSpinner;
      Spinner instrumentSpinner = ViewBindings.findChildViewById(rootView, id);
      if (instrumentSpinner == null) {
        break missingId;
      }

      id = R.id.lay_root;
      LinearLayout layRoot = ViewBindings.findChildViewById(rootView, id);
      if (layRoot == null) {
        break missingId;
      }

      id = R.id.left_drawer;
      ListView leftDrawer = ViewBindings.findChildViewById(rootView, id);
      if (leftDrawer == null) {
        break missingId;
      }

      id = R.id.manualImageView;
      ImageView manualImageView = ViewBindings.findChildViewById(rootView, id);
      if (manualImageView == null) {
        break missingId;
      }

      id = R.id.playImageView;
      ImageView playImageView = ViewBindings.findChildViewById(rootView, id);
      if (playImageView == null) {
        break missingId;
      }

      id = R.id.settings_button;
      ImageView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.soundChangeLeftArrowImageView;
      ImageView soundChangeLeftArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (soundChangeLeftArrowImageView == null) {
        break missingId;
      }

      id = R.id.soundChangeRightArrowImageView;
      ImageView soundChangeRightArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (soundChangeRightArrowImageView == null) {
        break missingId;
      }

      id = R.id.soundsListView;
      NotesListView soundsListView = ViewBindings.findChildViewById(rootView, id);
      if (soundsListView == null) {
        break missingId;
      }

      // rootView is cast again, so the first and fifth arguments are the same object, which makes
      // getRoot() and drawerLayout interchangeable.
      return new TunerLayoutBinding((DrawerLayout) rootView, adFrame, adsLayout, autoStartImageView,
          drawerLayout, drumsAdImageView, electricGuitarAdImageView, fragmentsPlaceholder,
          graphView, guitarSound1Layout, guitarSound1TextView, guitarSound2Layout,
          guitarSound2TextView, guitarSound3Layout, guitarSound3TextView, guitarSound4Layout,
          guitarSound4TextView, guitarSound5Layout, guitarSound5TextView, guitarSound6Layout,
          guitarSound6TextView, guitarSymbolLayout, instrumentIconImageView, instrumentSpinner,
          layRoot, leftDrawer, manualImageView, playImageView, settingsButton,
          soundChangeLeftArrowImageView, soundChangeRightArrowImageView, soundsListView);
    }
    // Reached only through a break from the block above. getResourceName turns the int id into its
    // package:type/entry name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException, since the fields are all declared
    // non-null and none may be left empty.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
