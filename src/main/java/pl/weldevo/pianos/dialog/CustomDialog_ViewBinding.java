/*
 * Wires a CustomDialog's title, text and two button views from a source View into the dialog's
 * fields, and clears them again on unbind. The binding keeps the dialog in target until unbind(),
 * which can succeed only once. Subclasses bind their extra views after calling this constructor
 * and clear them before delegating to this unbind().
 */
package pl.weldevo.pianos.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.weldevo.pianos.R;

public class CustomDialog_ViewBinding implements Unbinder {
  private CustomDialog target;

  public CustomDialog_ViewBinding(CustomDialog target, View source) {
    this.target = target;

    // These are optional lookups: a layout without one of these ids leaves that field null instead
    // of failing.
    target.dialogTitleTextView = Utils.findOptionalViewAsType(source, R.id.dialogTitleTextView, "field 'dialogTitleTextView'", TextView.class);
    target.firstButton = Utils.findOptionalViewAsType(source, R.id.firstButton, "field 'firstButton'", TextView.class);
    target.dialogTextView = Utils.findOptionalViewAsType(source, R.id.dialogTextView, "field 'dialogTextView'", TextView.class);
    target.secondButton = Utils.findOptionalViewAsType(source, R.id.secondButton, "field 'secondButton'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomDialog target = this.target;
    // Clearing target first means a second unbind() call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTitleTextView = null;
    target.firstButton = null;
    target.dialogTextView = null;
    target.secondButton = null;
  }
}
