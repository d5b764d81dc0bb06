/*
 * Callbacks for a tap on an instrument note or on a MIDI-list note, given by index.
 */
package pl.weldevo.guitarstuner.tuner;

public interface NoteClickedListener {
    void onInstrumentNoteClick(int index);

    void onMidiListNoteClick(int index);
}
