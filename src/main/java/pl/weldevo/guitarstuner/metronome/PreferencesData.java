/*
 * Holds the metronome settings and persists them with Java object serialization to the app-private
 * file "settings.dat". loadSettings reads the whole object back, or returns a fresh instance with
 * the field defaults when reading fails. saveSettings first copies the tracked values from the
 * TickManager singleton into this object and then overwrites the file. newSkin is not taken from
 * TickManager, so it is saved exactly as last set on this object.
 */
package pl.weldevo.guitarstuner.metronome;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping fields makes older settings.dat files unreadable, and loadSettings then falls back to
 * defaults.
 */
public class PreferencesData implements Serializable {
    int Tempo = 60;
    int Volume = 50;
    boolean newSkin = true;
    int vibration = 0;
    int flashMode = 0;
    int flashActive = 0;
    /**
     * The default of 3 is the last of the four instrument packs offered by PreferencesActivity.
     */
    int instrument = 3;
    int accentMode = 0;
    int subdivision = 0;
    private int metrumNote = 16;
    private int[] barSplit = {2};

    static PreferencesData loadSettings(Context c) {
        PreferencesData pref = null;
        try (FileInputStream fis = c.openFileInput("settings.dat");
             ObjectInputStream is = new ObjectInputStream(fis)) {
            // A missing file or a stream error lands in the IOException handler and leaves pref
            // null. An object of another class in the file would raise ClassCastException, which
            // neither handler catches.
            pref = (PreferencesData) is.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // pref is still null after either caught exception, so callers always receive a usable
        // object with the initializer defaults.
        if (pref == null) {
            pref = new PreferencesData();
        }
        return pref;
    }

    public int getSubdivision() {
        return subdivision;
    }

    public void setSubdivision(int subdivision) {
        this.subdivision = subdivision;
    }

    public int getFlashActive() {
        return flashActive;
    }

    public void setFlashActive(int flashActive) {
        this.flashActive = flashActive;
    }

    public int getFlashMode() {
        return flashMode;
    }

    public void setFlashMode(int flashMode) {
        this.flashMode = flashMode;
    }

    public int getVibration() {
        return vibration;
    }

    public void setVibration(int vibration) {
        this.vibration = vibration;
    }

    public int getTempo() {
        return Tempo;
    }

    public void setTempo(int tempo) {
        Tempo = tempo;
    }

    public int getVolume() {
        return Volume;
    }

    public void setVolume(int volume) {
        Volume = volume;
    }

    public boolean isNewSkin() {
        return newSkin;
    }

    public void setNewSkin(boolean newSkin) {
        this.newSkin = newSkin;
    }

    public int getInstrument() {
        return instrument;
    }

    public void setInstrument(int instrument) {
        this.instrument = instrument;
    }

    public int getAccentMode() {
        return accentMode;
    }

    public void setAccentMode(int accentMode) {
        this.accentMode = accentMode;
    }

    void saveSettings(Context c) {

        // Every field except newSkin is overwritten from TickManager here, so callers need not
        // refresh this object before saving.
        setTempo(TickManager.GetInstance().GetTempo());
        setVolume(TickManager.GetInstance().GetVolume());
        setVibration(TickManager.GetInstance().GetVibroMode());
        setFlashMode(TickManager.GetInstance().GetFlashMode());
        setFlashActive(TickManager.GetInstance().GetFlashActive());
        setInstrument(TickManager.GetInstance().GetInstrument());
        setAccentMode(TickManager.GetInstance().GetAccentMode());
        setSubdivision(TickManager.GetInstance().GetSubdivision());
        setMetrumNote(TickManager.GetInstance().GetMetrumNote());
        setBarSplit(TickManager.GetInstance().GetBarSplit());

        // MODE_PRIVATE replaces any earlier file. An IOException is only printed and not passed
        // back to the caller.
        try (FileOutputStream fos = c.openFileOutput("settings.dat", Context.MODE_PRIVATE);
             ObjectOutputStream os = new ObjectOutputStream(fos)) {
            os.writeObject(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public int getMetrumNote() {
        return metrumNote;
    }

    public void setMetrumNote(int metrumNote) {
        this.metrumNote = metrumNote;
    }

    public int[] getBarSplit() {
        return barSplit;
    }

    /**
     * The array reference is kept as given, not copied, so later changes to that array show up in
     * this object.
     */
    public void setBarSplit(int[] barSplit) {
        this.barSplit = barSplit;
    }
}
