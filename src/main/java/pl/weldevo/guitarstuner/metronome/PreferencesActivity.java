/*
 * Shows and edits the metronome preferences held by the TickManager singleton: accent, flash on or
 * off, flash power, instrument pack and skin. It also edits a vibration length kept apart in the
 * default SharedPreferences. onCreate wires every widget once through init, and onResume copies
 * the current TickManager values into the widgets through setValues. The redraw flag stays true
 * during those programmatic updates so that most listeners ignore them. Flash-power and instrument
 * changes set modified, which onStop turns into a confirmation toast. Skin changes go straight
 * into TickManager.preferencesData and set MetronomeActivity.refreshSkin only when the choice
 * really differs.
 */
package pl.weldevo.guitarstuner.metronome;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import pl.weldevo.guitarstuner.metronome.DataSource.MainDS;
import pl.weldevo.pianos.R;

/**
 *
 * This Activity is used to modify the metronomes behaviour
 *
 */
public class PreferencesActivity extends AppCompatActivity {
    MainDS ds;
    /**
     * Set true only by the flash-power and instrument listeners; onStop reads it to decide on the
     * toast.
     */
    Boolean modified = false;
    /**
     * True while widgets are filled from TickManager; the accent, flash, flash-power and
     * instrument listeners return early while it is set, but the vibration bar and skin spinner do
     * not check it.
     */
    Boolean redraw = true;
    /**
     * Number of instrument spinner selections to swallow. Spinner reports a selection after
     * layout, when redraw is already false again, so the first callback after each create, or
     * after a resume that changes the shown instrument, is skipped here instead.
     */
    int listenersToFire = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preferences);


        // Both guards are reset for each new creation so that the instrument spinner's first
        // layout-time selection is swallowed and setValues' updates are ignored.
        listenersToFire = 1;
        redraw = true;

        init();
    }

    @Override
    protected void onResume() {
        // The guards are set before setValues so the programmatic widget updates of this resume
        // are not taken as user changes. The counter is set only when setValues changes the shown
        // instrument: an unchanged selection fires no callback, so there is nothing to swallow.
        ds = MainDS.GetInstance(this);

        redraw = true;
        if (((Spinner) findViewById(R.id.preferences_instrument_pack)).getSelectedItemPosition() != TickManager.GetInstance().GetInstrument()) {
            listenersToFire = 1;
        }

        setValues();
        super.onResume();
        redraw = false;
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Only flash-power and instrument edits count here, so changing accent, flash or skin
        // alone shows no toast.
        if (modified) {
            Toast.makeText(this, R.string.toast_setting_saved, Toast.LENGTH_LONG).show();
        }
    }

    private void init() {
        ((CheckBox) findViewById(R.id.preferences_accent)).setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (redraw) return;

            // Stores 1 for checked and 0 for unchecked; setValues reads any value above 0 as
            // checked.
            TickManager.GetInstance().SetAccentMode((isChecked) ? 1 : 0);
        });

        ((CheckBox) findViewById(R.id.preferences_flash)).setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (redraw) return;

            if (isChecked) TickManager.GetInstance().SetFlashActive(1);
            else TickManager.GetInstance().SetFlashActive(0);
        });


        ((SeekBar) findViewById(R.id.preferences_flash_power)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress from setValues reports fromUser as false, so only user drags reach
                // TickManager even before the redraw check.
                if (fromUser) {
                    if (redraw) return;

                    TickManager.GetInstance().SetFlashMode(progress);
                    modified = true;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The vibration length is read from the "vibra_move" key with a default of 100 ms, and the
        // bar runs from 0 to 200. It is set once here and not refreshed in setValues.
        final SharedPreferences app_settings = PreferenceManager.getDefaultSharedPreferences(this);
        ((TextView)findViewById(R.id.preferences_vibra_text)).setText(getString( R.string.main_shift_vibro )+ ": " + app_settings.getInt("vibra_move", 100)+" ms");
        ((SeekBar)findViewById( R.id.preferences_vibration )).setMax(200);
        ((SeekBar)findViewById( R.id.preferences_vibration )).setProgress(app_settings.getInt("vibra_move", 100));
        ((SeekBar)findViewById( R.id.preferences_vibration )).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
                if(fromTouch){

                    // Each user step commits synchronously before the label changes; dragging to
                    // 150, for example, stores 150 and shows ": 150 ms" after the label text.
                    SharedPreferences.Editor editor = app_settings.edit();
                    editor.putInt("vibra_move", progress);
                    editor.commit();
                    ((TextView)findViewById(R.id.preferences_vibra_text)).setText(getString( R.string.main_shift_vibro )+ ": " + progress+" ms");
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        // Positions 0 to 3 of this list are the instrument indices passed to
        // TickManager.SetInstrument and selected again from GetInstrument in setValues.
        String[] instruments_string = {
                getText(R.string.soundPack_1).toString(),
                getText(R.string.soundPack_2).toString(),
                getText(R.string.soundPack_3).toString(),
                getText(R.string.soundPack_4).toString()};


        // Index 0 is the new skin and index 1 the old one, matching the skin listener and
        // setValues.
        String[] skins_string = {getText(R.string.skin_new).toString(), getText(R.string.skin_old).toString()};

        ((Spinner) findViewById(R.id.preferences_instrument_pack)).setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_item, instruments_string));
        ((Spinner) findViewById(R.id.preferences_instrument_pack)).setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if (redraw) return;

                if (listenersToFire > 0) {
                    listenersToFire--;
                    return;
                }

                TickManager.GetInstance().SetInstrument(position);
                modified = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });

        ((Spinner) findViewById(R.id.preferences_skin_pack)).setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_item, skins_string));
        ((Spinner) findViewById(R.id.preferences_skin_pack)).setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                // Nothing happens when the chosen skin matches the stored one, so a selection
                // fired by setValues or by layout leaves refreshSkin untouched.
                if (position == 0) {
                    if (!TickManager.preferencesData.isNewSkin()) {
                        MetronomeActivity.refreshSkin = true;
                        TickManager.preferencesData.setNewSkin(true);
                    }
                } else {
                    if (TickManager.preferencesData.isNewSkin()) {
                        MetronomeActivity.refreshSkin = true;
                        TickManager.preferencesData.setNewSkin(false);
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });
    }

    /**
     * Copies each TickManager value into its widget while redraw is true. For the skin, 1 ^ 1
     * gives 0 for the new skin and 1 ^ 0 gives 1 for the old one, matching the adapter order.
     */
    private void setValues() {
        redraw = true;
        ((CheckBox) findViewById(R.id.preferences_accent)).setChecked((TickManager.GetInstance().GetAccentMode() > 0) ? true : false);
        ((CheckBox) findViewById(R.id.preferences_flash)).setChecked((TickManager.GetInstance().GetFlashActive() > 0) ? true : false);
        ((SeekBar) findViewById(R.id.preferences_flash_power)).setProgress(TickManager.GetInstance().GetFlashMode());
        ((Spinner) findViewById(R.id.preferences_instrument_pack)).setSelection(TickManager.GetInstance().GetInstrument());
        ((Spinner) findViewById(R.id.preferences_skin_pack)).setSelection(TickManager.preferencesData.isNewSkin() ? 1 ^ 1 : 1 ^ 0);
        redraw = false;
    }

}
