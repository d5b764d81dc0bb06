/*
 * Extends the base dialog binding with editTextView, binding it after the shared views and
 * clearing it before them.
 */
package pl.weldevo.pianos.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import pl.weldevo.pianos.R;

public final class EditTextDialog_ViewBinding extends CustomDialog_ViewBinding {
  private EditTextDialog target;

  public EditTextDialog_ViewBinding(EditTextDialog target, View source) {
    super(target, source);
    this.target = target;

    // This is an optional lookup, so a layout without editTextView leaves the field null.
    target.editTextView = Utils.findOptionalViewAsType(source, R.id.editTextView, "field 'editTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    EditTextDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears its own field first and then lets super.unbind() clear the shared fields and the base
    // target.
    target.editTextView = null;

    super.unbind();
  }
}
