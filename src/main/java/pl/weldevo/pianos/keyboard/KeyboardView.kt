/*
 * Builds one PianoKeyView per note from KeyNoteData.loadKeyNotesJson and lays the keys out as
 * keysCount white keys across the view's width. Narrower, shorter black keys are centred on the
 * seams between white keys. Each key is placed by its whiteKeysBefore count, so the set of keys is
 * fixed after init; only keysCount, the scroll position and each key's state change later. Touches
 * are worked out here, not by the keys: each event settles again which keys are held. Keys report
 * their note events through keyNoteEvents, which the owner replaces with setKeyNoteEvents.
 */
package pl.weldevo.pianos.keyboard

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import pl.weldevo.pianos.R
import pl.weldevo.pianos.midi.IMidiNote
import pl.weldevo.pianos.piano.PianoMode

/**
 * The piano keyboard: one PianoKeyView per key of keyboard.json, keysCount white keys across its
 * width, black keys over them. Touches press and release the keys (several at once); the view
 * scrolls to a position counted in white keys.
 */
class KeyboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    /**
     * Each key's lambda reads this field when it fires, so a handler set later still reaches keys
     * built in init.
     */
    private var keyNoteEvents: (KeyNoteData) -> Unit = {}

    private val whiteKeys = mutableListOf<PianoKeyView>()
    private val blackKeys = mutableListOf<PianoKeyView>()

    /**
     * For each key, the white keys left of it (a black key sits on the right edge of that count).
     */
    private val whiteKeysBefore = HashMap<PianoKeyView, Int>()

    /**
     * Every width divides the view's width by this, e.g. 1080 px over 14 keys gives about 77.1 px
     * per white key.
     */
    private var keysCount = KeyboardSettings().keysCount
    /**
     * Kept so that onLayout can apply the scroll again once the width, and so whiteKeyWidth, is
     * known or changes.
     */
    private var position = KeyboardPosition()

    private val whiteKeyWidth: Float
        get() = width.toFloat() / keysCount

    init {
        var whiteCount = 0
        // Sorting by MIDI id makes whiteCount the number of white keys with lower notes, which is
        // what layout places each key by.
        KeyNoteData.loadKeyNotesJson(context).sortedBy { it.midiId }.forEach { noteData ->
            val key = PianoKeyView(context, noteData) { keyNoteEvents(it) }
            if (noteData.isWhite) {
                key.setKeyDrawables(
                    R.drawable.piano_key_white, R.drawable.piano_key_white_pressed,
                    R.drawable.piano_key_white_good, R.drawable.piano_key_white_wrong
                )
                // Post-increment: this white key gets the count before it, so the first white key
                // gets 0 and the next gets 1.
                whiteKeysBefore[key] = whiteCount++
                whiteKeys.add(key)
            } else {
                key.setKeyDrawables(
                    R.drawable.piano_key_black, R.drawable.piano_key_black_pressed,
                    R.drawable.piano_key_black_good, R.drawable.piano_key_black_wrong
                )
                // A black key takes the count of white keys below it, so its centre falls on the
                // right edge of the white key just before it.
                whiteKeysBefore[key] = whiteCount
                blackKeys.add(key)
            }
        }
        // Black keys are added last, so they are drawn over the white ones.
        whiteKeys.forEach { addView(it) }
        blackKeys.forEach { addView(it) }
    }

    private fun PianoKeyView.setKeyDrawables(off: Int, on: Int, good: Int, wrong: Int) {
        setOffBg(keyDrawable(off))
        setOnBg(keyDrawable(on))
        setGoodBg(keyDrawable(good))
        setWrongBg(keyDrawable(wrong))
    }

    private fun keyDrawable(id: Int) = ResourcesCompat.getDrawable(resources, id, null) as BitmapDrawable

    /**
     * Takes the size the parent offers and measures every child EXACTLY: white keys at
     * width/keysCount by full height, black keys at fractions of both. The float sizes are cut
     * down to whole pixels.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val height = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        setMeasuredDimension(width, height)
        val whiteWidth = width.toFloat() / keysCount
        val exactly = { size: Float -> MeasureSpec.makeMeasureSpec(size.toInt(), MeasureSpec.EXACTLY) }
        whiteKeys.forEach { it.measure(exactly(whiteWidth), exactly(height.toFloat())) }
        blackKeys.forEach { it.measure(exactly(whiteWidth * BLACK_KEY_WIDTH), exactly(height * BLACK_KEY_HEIGHT)) }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val whiteWidth = whiteKeyWidth
        whiteKeys.forEach { key ->
            val left = whiteKeysBefore.getValue(key) * whiteWidth
            key.layoutIn(RectF(left, 0f, left + whiteWidth, height.toFloat()))
        }
        blackKeys.forEach { key ->
            val centre = whiteKeysBefore.getValue(key) * whiteWidth
            val halfWidth = whiteWidth * BLACK_KEY_WIDTH / 2
            key.layoutIn(RectF(centre - halfWidth, 0f, centre + halfWidth, height * BLACK_KEY_HEIGHT))
        }
        // Scrolls again after every layout, since a new width or keysCount changes how many pixels
        // a position in white keys means.
        scrollTo(position)
    }

    private fun PianoKeyView.layoutIn(area: RectF) {
        layout(area.left.toInt(), area.top.toInt(), area.right.toInt(), area.bottom.toInt())
        // The float rectangle, not the rounded layout bounds, becomes touchArea, in the same
        // unscrolled coordinates that onTouchEvent builds its points in.
        touchArea = area
    }

    /**
     * Every pointer still down presses the key under it (a black key before the white one below
     * it); every other key is released.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The pointer lifting in this event is skipped below, so its key is let go in this same
        // event; CANCEL skips every pointer.
        val liftedPointer = when (event.actionMasked) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> event.actionIndex
            else -> NO_POINTER
        }
        // Black keys come first, so where one overlaps a white key it wins; firstOrNull stops at
        // the first key whose onTouch returns true, so each pointer presses at most one key.
        val keys = blackKeys + whiteKeys
        keys.forEach { it.startTouch() }
        if (event.actionMasked != MotionEvent.ACTION_CANCEL) {
            for (pointer in 0 until event.pointerCount) {
                if (pointer != liftedPointer) {
                    // Event x is in view coordinates; adding scrollX moves it into the unscrolled
                    // space of each key's touchArea.
                    val point = PointF(event.getX(pointer) + scrollX, event.getY(pointer))
                    keys.firstOrNull { it.onTouch(point) }
                }
            }
        }
        keys.forEach { it.endTouch() }
        return true
    }

    fun onKeyboardSettings(keyboardSettings: KeyboardSettings) {
        keysCount = keyboardSettings.keysCount
        forEachKey { it.keyboardSettings = keyboardSettings }
        // Runs onMeasure and onLayout again with the new count, and onLayout rescales the scroll
        // from position.
        requestLayout()
    }

    fun setKeyNoteEvents(keyNoteEvents: (KeyNoteData) -> Unit) {
        this.keyNoteEvents = keyNoteEvents
    }

    fun scrollTo(keyboardPosition: KeyboardPosition) {
        position = keyboardPosition
        // Converts to pixels with the current width, e.g. position 7 at 77 px per key scrolls 539
        // px. Before the first layout the width is 0, so this scrolls to 0 until onLayout applies
        // position again.
        scrollTo((keyboardPosition.xInWhiteKeys * whiteKeyWidth).toInt(), 0)
    }

    fun showLessonsMidiNote(midiNote: IMidiNote) {
        // Every key gets the flag, true only for the key whose MIDI id matches.
        forEachKey { it.onNextLessonsKey(it.noteData.midiId == midiNote.noteNumber) }
    }

    fun reset() {
        forEachKey { it.reset() }
    }

    fun refreshPlayerMode(pianoMode: PianoMode) {
        forEachKey { it.pianoMode = pianoMode }
    }

    /**
     * A note with no key in keyboard.json matches nothing and is ignored.
     */
    fun onMidiNotePlayed(midiNote: IMidiNote) {
        (whiteKeys + blackKeys).firstOrNull { it.noteData.midiId == midiNote.noteNumber }
            ?.click(false, PianoKeyView.SOUND_LENGTH)
    }

    private fun forEachKey(action: (PianoKeyView) -> Unit) {
        whiteKeys.forEach(action)
        blackKeys.forEach(action)
    }

    companion object {
        private const val NO_POINTER = -1
        // Of a white key's width and of the keyboard's height.
        private const val BLACK_KEY_WIDTH = 0.6f
        private const val BLACK_KEY_HEIGHT = 0.62f
    }
}
