/*
 * Extends the base dialog binding with the starsLayout LinearLayout, bound after the shared views
 * and released before them.
 */
package pl.weldevo.pianos.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import pl.weldevo.pianos.R;

public final class WinStarsDialog_ViewBinding extends CustomDialog_ViewBinding {
  private WinStarsDialog target;

  public WinStarsDialog_ViewBinding(WinStarsDialog target, View source) {
    super(target, source);
    this.target = target;

    // This is an optional lookup, so a layout lacking starsLayout leaves the field null.
    target.starsLayout = Utils.findOptionalViewAsType(source, R.id.starsLayout, "field 'starsLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WinStarsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This class has its own target, so a repeated unbind() throws here before reaching
    // super.unbind().
    target.starsLayout = null;

    super.unbind();
  }
}
