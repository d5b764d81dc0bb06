/*
 * Holds typed references to the views of the about_fragment layout, whose root is a
 * ConstraintLayout. Either inflate overload builds the tree and passes its root to bind. bind
 * resolves twenty child views by ID in a fixed order and stops at the first that is absent,
 * constructing the holder only when all are found. The fields are final and set once in the
 * private constructor, so a holder never points at a partial set of views.
 */
package pl.weldevo.pianos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.weldevo.pianos.R;

public final class AboutFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot with its concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView about1TextView;

  @NonNull
  public final AppCompatTextView about2TextView;

  @NonNull
  public final AppCompatTextView about3TextView;

  @NonNull
  public final AppCompatTextView about4TextView;

  /**
   * Button-typed fields such as this one are found by ID in bind and cast at assignment. A view of
   * another class under that ID raises ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final AppCompatButton aboutUsTextView;

  @NonNull
  public final ImageView horizontalLine;

  @NonNull
  public final ImageView iconFb;

  @NonNull
  public final ImageView iconInst;

  @NonNull
  public final ImageView iconWeldevo;

  @NonNull
  public final ImageView iconPiano;

  @NonNull
  public final ImageView iconYT;

  @NonNull
  public final ImageView leftPanelBg;

  @NonNull
  public final AppCompatImageView line1;

  @NonNull
  public final AppCompatButton menuTitle;

  @NonNull
  public final AppCompatButton moreAppsTextView;

  @NonNull
  public final AppCompatButton noAdsButton;

  @NonNull
  public final AppCompatButton rateUsTextView;

  @NonNull
  public final AppCompatButton settingsTextView;

  @NonNull
  public final AppCompatButton surveyTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, which is what makes the
   * NonNull markers on each field hold.
   */
  private AboutFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView about1TextView, @NonNull AppCompatTextView about2TextView,
      @NonNull AppCompatTextView about3TextView, @NonNull AppCompatTextView about4TextView,
      @NonNull AppCompatButton aboutUsTextView, @NonNull ImageView horizontalLine,
      @NonNull ImageView iconFb, @NonNull ImageView iconInst, @NonNull ImageView iconWeldevo,
      @NonNull ImageView iconPiano, @NonNull ImageView iconYT, @NonNull ImageView leftPanelBg,
      @NonNull AppCompatImageView line1, @NonNull AppCompatButton menuTitle,
      @NonNull AppCompatButton moreAppsTextView, @NonNull AppCompatButton noAdsButton,
      @NonNull AppCompatButton rateUsTextView, @NonNull AppCompatButton settingsTextView,
      @NonNull AppCompatButton surveyTextView, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.about1TextView = about1TextView;
    this.about2TextView = about2TextView;
    this.about3TextView = about3TextView;
    this.about4TextView = about4TextView;
    this.aboutUsTextView = aboutUsTextView;
    this.horizontalLine = horizontalLine;
    this.iconFb = iconFb;
    this.iconInst = iconInst;
    this.iconWeldevo = iconWeldevo;
    this.iconPiano = iconPiano;
    this.iconYT = iconYT;
    this.leftPanelBg = leftPanelBg;
    this.line1 = line1;
    this.menuTitle = menuTitle;
    this.moreAppsTextView = moreAppsTextView;
    this.noAdsButton = noAdsButton;
    this.rateUsTextView = rateUsTextView;
    this.settingsTextView = settingsTextView;
    this.surveyTextView = surveyTextView;
    this.titleTextView = titleTextView;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout; the object is the one bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static AboutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for that
    // parent's type without adding the view. The addView step then attaches it, and requires
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.about_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so when a break leaves this block the
    // message below names exactly the first absent view. For instance, if every view up to
    // iconInst exists and iconWeldevo does not, the lookups for iconPiano and later never run.
    missingId: {
      // The order here only decides which missing ID is reported first; it has no effect on the
      // holder once all twenty are found.
      id = R.id.about1TextView;
      AppCompatTextView about1TextView = ViewBindings.findChildViewById(rootView, id);
      if (about1TextView == null) {
        break missingId;
      }

      id = R.id.about2TextView;
      AppCompatTextView about2TextView = ViewBindings.findChildViewById(rootView, id);
      if (about2TextView == null) {
        break missingId;
      }

      id = R.id.about3TextView;
      AppCompatTextView about3TextView = ViewBindings.findChildViewById(rootView, id);
      if (about3TextView == null) {
        break missingId;
      }

      id = R.id.about4TextView;
      AppCompatTextView about4TextView = ViewBindings.findChildViewById(rootView, id);
      if (about4TextView == null) {
        break missingId;
      }

      id = R.id.aboutUsTextView;
      AppCompatButton aboutUsTextView = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsTextView == null) {
        break missingId;
      }

      id = R.id.horizontalLine;
      ImageView horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.iconFb;
      ImageView iconFb = ViewBindings.findChildViewById(rootView, id);
      if (iconFb == null) {
        break missingId;
      }

      id = R.id.iconInst;
      ImageView iconInst = ViewBindings.findChildViewById(rootView, id);
      if (iconInst == null) {
        break missingId;
      }

      id = R.id.iconWeldevo;
      ImageView iconWeldevo = ViewBindings.findChildViewById(rootView, id);
      if (iconWeldevo == null) {
        break missingId;
      }

      id = R.id.iconPiano;
      ImageView iconPiano = ViewBindings.findChildViewById(rootView, id);
      if (iconPiano == null) {
        break missingId;
      }

      id = R.id.iconYT;
      ImageView iconYT = ViewBindings.findChildViewById(rootView, id);
      if (iconYT == null) {
        break missingId;
      }

      id = R.id.leftPanelBg;
      ImageView leftPanelBg = ViewBindings.findChildViewById(rootView, id);
      if (leftPanelBg == null) {
        break missingId;
      }

      id = R.id.line1;
      AppCompatImageView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.menuTitle;
      AppCompatButton menuTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      id = R.id.moreAppsTextView;
      AppCompatButton moreAppsTextView = ViewBindings.findChildViewById(rootView, id);
      if (moreAppsTextView == null) {
        break missingId;
      }

      id = R.id.noAdsButton;
      AppCompatButton noAdsButton = ViewBindings.findChildViewById(rootView, id);
      if (noAdsButton == null) {
        break missingId;
      }

      id = R.id.rateUsTextView;
      AppCompatButton rateUsTextView = ViewBindings.findChildViewById(rootView, id);
      if (rateUsTextView == null) {
        break missingId;
      }

      id = R.id.settingsTextView;
      AppCompatButton settingsTextView = ViewBindings.findChildViewById(rootView, id);
      if (settingsTextView == null) {
        break missingId;
      }

      id = R.id.surveyTextView;
      AppCompatButton surveyTextView = ViewBindings.findChildViewById(rootView, id);
      if (surveyTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root itself is cast, not searched for. A layout whose top view is not a
      // ConstraintLayout fails here with ClassCastException after all lookups pass.
      return new AboutFragmentBinding((ConstraintLayout) rootView, about1TextView, about2TextView,
          about3TextView, about4TextView, aboutUsTextView, horizontalLine, iconFb, iconInst,
          iconWeldevo, iconPiano, iconYT, leftPanelBg, line1, menuTitle, moreAppsTextView,
          noAdsButton, rateUsTextView, settingsTextView, surveyTextView, titleTextView);
    }
    // getResourceName turns the integer ID back into its package-qualified name so the message is
    // readable instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as NullPointerException, matching the non-null contract of the
    // fields that could not be filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
