/*
 * Shared base for the note players. It holds the context, the loop flag and the current
 * instrument, and it turns one note of an instrument into the id of a raw sound resource by
 * building the resource name.
 */
package pl.weldevo.guitarstuner.tuner;

import android.content.Context;

import pl.weldevo.guitarstuner.serialized.Instrument;
import pl.weldevo.guitarstuner.serialized.Note;

public abstract class InstrumentNotePlayer implements InstrumentNotePlayerInterface {

    private static final String RAW_DEF_TYPE = "raw";
    protected boolean isLoopEnabled;
    protected Context context;

    protected Instrument instrument;

    protected InstrumentNotePlayer(Context context) {
        this.context = context;
    }

    /**
     * Resources.getIdentifier returns 0 when no raw resource has that name. The media-player
     * subclass plays only when the id is positive.
     */
    int getSoundRawFileId(Instrument instrument, int index) {
        String fileName = getResourceName(instrument, index);
        return context.getResources().getIdentifier(fileName, RAW_DEF_TYPE, context.getPackageName());
    }

    @Override
    public void setLoopMode(boolean loopEnabled) {
        isLoopEnabled = loopEnabled;
    }

    private String getResourceName(Instrument instrument, int index) {
        Note note = instrument.getNoteArrayList().get(index);
        String noteName = note.getFullNoteName(Note.NoteNaming.AMERICAN);
        // The name is the instrument's sounds prefix, an underscore and the note's American name,
        // all lower-cased, with '#' replaced by 'h' because resource names cannot contain '#'.
        return (instrument.getSoundsPrefix() + "_" + noteName).toLowerCase().replace("#", "h");
    }

    @Override
    public void onInstrumentChanged(Instrument instrument) {
        this.instrument = instrument;
    }
}
