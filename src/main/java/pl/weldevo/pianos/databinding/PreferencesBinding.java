/*
 * Binds the preferences layout, whose root is a LinearLayout, to ten required child views: two
 * check boxes, two seek bars, two spinners and four text views. Inflating goes through bind, which
 * finds each child by id, stops at the first one it cannot find, and otherwise builds the binding.
 * The binding only holds references; reading or writing the controls' values is up to the caller.
 */
package pl.weldevo.pianos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.weldevo.pianos.R;

public final class PreferencesBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts it to LinearLayout, so the layout's top element has to be a
   * LinearLayout or a subclass of it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox preferencesAccent;

  @NonNull
  public final CheckBox preferencesFlash;

  /**
   * Both seek bars are looked up by id and typed as SeekBar; a view under that id of any other
   * class fails the typed assignment in bind with ClassCastException.
   */
  @NonNull
  public final SeekBar preferencesFlashPower;

  /**
   * The two spinners are bound as plain Spinner views; filling them with entries is left to the
   * caller.
   */
  @NonNull
  public final Spinner preferencesInstrumentPack;

  @NonNull
  public final Spinner preferencesSkinPack;

  @NonNull
  public final TextView preferencesVibraText;

  @NonNull
  public final SeekBar preferencesVibration;

  /**
   * textView1 to textView3 are required like every other field: if any of them is missing from the
   * layout, bind throws.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  private PreferencesBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox preferencesAccent, @NonNull CheckBox preferencesFlash,
      @NonNull SeekBar preferencesFlashPower, @NonNull Spinner preferencesInstrumentPack,
      @NonNull Spinner preferencesSkinPack, @NonNull TextView preferencesVibraText,
      @NonNull SeekBar preferencesVibration, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.preferencesAccent = preferencesAccent;
    this.preferencesFlash = preferencesFlash;
    this.preferencesFlashPower = preferencesFlashPower;
    this.preferencesInstrumentPack = preferencesInstrumentPack;
    this.preferencesSkinPack = preferencesSkinPack;
    this.preferencesVibraText = preferencesVibraText;
    this.preferencesVibration = preferencesVibration;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the panel comes back detached, and the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed for attaching so that the returned view is the panel's root and not the
    // parent. The parent is still given so the root's layout params match it.
    View root = inflater.inflate(R.layout.preferences, parent, false);
    // A true attachToParent with a null parent fails at addView, so that combination is not
    // allowed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferencesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The block returns on success. Any null lookup breaks out of it with id still holding the id
    // that failed, and only the code below the block handles failure.
    missingId: {
      // Ids here are snake_case and fields are camelCase: R.id.preferences_flash_power is stored
      // in preferencesFlashPower. Lookups follow alphabetical field order, so this one runs first.
      id = R.id.preferences_accent;
      CheckBox preferencesAccent = ViewBindings.findChildViewById(rootView, id);
      if (preferencesAccent == null) {
        break missingId;
      }

      id = R.id.preferences_flash;
      CheckBox preferencesFlash = ViewBindings.findChildViewById(rootView, id);
      if (preferencesFlash == null) {
        break missingId;
      }

      id = R.id.preferences_flash_power;
      SeekBar preferencesFlashPower = ViewBindings.findChildViewById(rootView, id);
      if (preferencesFlashPower == null) {
        break missingId;
      }

      id = R.id.preferences_instrument_pack;
      Spinner preferencesInstrumentPack = ViewBindings.findChildViewById(rootView, id);
      if (preferencesInstrumentPack == null) {
        break missingId;
      }

      id = R.id.preferences_skin_pack;
      Spinner preferencesSkinPack = ViewBindings.findChildViewById(rootView, id);
      if (preferencesSkinPack == null) {
        break missingId;
      }

      id = R.id.preferences_vibra_text;
      TextView preferencesVibraText = ViewBindings.findChildViewById(rootView, id);
      if (preferencesVibraText == null) {
        break missingId;
      }

      id = R.id.preferences_vibration;
      SeekBar preferencesVibration = ViewBindings.findChildViewById(rootView, id);
      if (preferencesVibration == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // Arguments must stay in constructor order. The pairs of CheckBox, SeekBar and Spinner
      // parameters share a type, so swapping either member of a pair would still compile but bind
      // the wrong view.
      return new PreferencesBinding((LinearLayout) rootView, preferencesAccent, preferencesFlash,
          preferencesFlashPower, preferencesInstrumentPack, preferencesSkinPack,
          preferencesVibraText, preferencesVibration, textView1, textView2, textView3);
    }
    // If preferences_vibration is the first missing view, the message ends with the full name
    // "<package>:id/preferences_vibration".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
