/*
 * Draws a horizontal strip of five note names centred on the current target note, with two
 * semitones on each side, and turns taps on the strip into MIDI note numbers. initNormal builds a
 * lookup of notes for MIDI 21 to 104 and starts at MIDI 69 with American naming.
 * onNonZeroCanvasSizeChanged creates the paint and the base text size that drawNormal relies on.
 * onTargetNoteChanged updates the target and naming and schedules a redraw. Touches arrive through
 * SimpleTouchEventsDetector at onPress, which maps x to a slot and forwards the note to the
 * NoteClickedListener.
 */
package pl.weldevo.guitarstuner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import java.util.Dictionary;
import java.util.Hashtable;

import pl.weldevo.legacy.views.DynamicDrawingView;
import pl.weldevo.legacy.views.SimpleTouchEventsDetector;
import pl.weldevo.legacy.views.SimpleTouchEventsListener;
import pl.weldevo.guitarstuner.serialized.Note;
import pl.weldevo.guitarstuner.tuner.NoteClickedListener;

public class NotesListView extends DynamicDrawingView implements SimpleTouchEventsListener {

    /**
     * Fractions of canvas height used as the smallest text size; solmization naming uses the
     * smaller one.
     */
    private static final float MIN_TXT_SIZE_FACTOR_SOLMIZATION = 0.20f;
    private static final float MIN_TXT_SIZE_FACTOR = 0.25f;
    private static final int INVALID_ID = -1;
    private Paint mainPaint;
    private NoteClickedListener noteClickedListener;
    /**
     * Keys run from 21 to 104 inclusive, filled once in initNormal.
     */
    Dictionary<Integer, Note> noteDictionary;
    private Note targetNote;
    private Note.NoteNaming noteNaming;

    private float minTextSize;

    public NotesListView(Context context) {
        super(context);
    }

    public NotesListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initNormal(AttributeSet attrs) {
        targetNote = Note.createNoteFromMidiId(69);
        noteNaming = Note.NoteNaming.AMERICAN;
        noteDictionary = new Hashtable<>();
        // 84 entries, one Note per MIDI number.
        for (int i = 21; i <= 104; ++i) {
            noteDictionary.put(i, Note.createNoteFromMidiId(i));
        }

        setOnTouchListener(new SimpleTouchEventsDetector(this));
    }

    @Override
    protected void onNonZeroCanvasSizeChanged() {
        mainPaint = new Paint();
        mainPaint.setColor(Color.WHITE);
        mainPaint.setStrokeWidth(1);

        refreshTextSize();
    }

    /**
     * Depends on canvas height, so it runs on every size change and on every naming change; a 200
     * px canvas gives 50 px (or 40 px for solmization).
     */
    private void refreshTextSize() {
        if (noteNaming != Note.NoteNaming.SOLMIZATION) {
            minTextSize = getCanvasHeight() * MIN_TXT_SIZE_FACTOR;
        } else {
            minTextSize = getCanvasHeight() * MIN_TXT_SIZE_FACTOR_SOLMIZATION;
        }
    }

    @Override
    protected void drawNormal(Canvas canvas) {
        int midiId = targetNote.getMidiNoteNumber();
        // Five equal slots; x is each slot's centre, so a 500 px width gives centres 50, 150, 250,
        // 350, 450.
        for (int i = 0; i < 5; i++) {

            float x = i * getCanvasWidth() / 5f + (getCanvasWidth() / 10f);

            int midiOffset = i - 2;
            int newMidi = midiId + midiOffset;

            if (Note.isInMidiRange(newMidi)) {
                String noteTxt = noteDictionary.get(newMidi).getFullNoteName(noteNaming);
                // sizeStep is 2 in the centre, 1 next to it and 0 at the edges; with minTextSize
                // 50 the sizes are 90, 70 and 50.
                float sizeStep = (2 - Math.abs(midiOffset));
                float textSize = minTextSize * (1 + 0.4f * sizeStep);
                mainPaint.setTextSize(textSize);
                // Half the text width is subtracted to centre it on x; the baseline sits 0.4 of
                // the text size below mid-height to roughly centre it vertically.
                float xTxt = (mainPaint.measureText(noteTxt)) / 2;
                canvas.drawText(noteTxt, x - xTxt, getCanvasHeight() * 0.5f + textSize * 0.4f, mainPaint);
            }

        }
    }

    public void onTargetNoteChanged(Note targetNote, Note.NoteNaming noteNaming) {
        this.targetNote = targetNote;
        // The text size is recomputed only when the naming actually changes.
        if (this.noteNaming != noteNaming) {
            this.noteNaming = noteNaming;
            refreshTextSize();
        }
        // postInvalidate lets this be called from a non-UI thread.
        postInvalidate();
    }

    public void setNoteClickedListener(NoteClickedListener noteClickedListener) {
        this.noteClickedListener = noteClickedListener;
    }

    private int getNoteMidiId(float x) {
        // Reverses the slot layout of drawNormal: x 430 on a 500 px width gives 4.3, then 4, then
        // offset +2.
        int newMidi = targetNote.getMidiNoteNumber() + (int) (x / getCanvasWidth() * 5) - 2;
        if (Note.isInMidiRange(newMidi)) {
            return newMidi;
        }
        return INVALID_ID;
    }

    @Override
    public void onPress(float x, float y) {
        if (noteClickedListener != null) {
            int noteMidiId = getNoteMidiId(x);
            if (Note.isInMidiRange(noteMidiId)) {
                noteClickedListener.onMidiListNoteClick(noteMidiId);
            }
        }
    }

    @Override
    public void onRelease(float x, float y) {
    }

    @Override
    public void onClick() {
    }
}
