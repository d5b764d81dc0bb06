/*
 * Shows one piano key and turns touches and played-back notes into key-down and key-up events.
 * Each press or release updates noteData, passes it to keyNoteEvents, then swaps the background
 * among the off, on, good and wrong drawables. A touch pass calls startTouch, then onTouch for
 * each point, then endTouch. Notes not from the user keep the key highlighted until a delayed
 * release. The off and on drawables must be set before any press, release or reset, and the good
 * and wrong ones before a press in LESSONS mode.
 */
package pl.weldevo.pianos.keyboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat

import java.util.Locale

import pl.weldevo.pianos.R
import pl.weldevo.pianos.piano.PianoMode

import timber.log.Timber

class PianoKeyView(
    context: Context,
    val noteData: KeyNoteData,
    val keyNoteEvents: (KeyNoteData) -> Unit
) : AppCompatImageView(context) {

    companion object {
        /**
         * Used by endTouch for user clicks, where click only logs it, because only non-user clicks
         * schedule a release.
         */
        const val SOUND_LENGTH = 100L
    }

    init {
        initPaint()
    }

    /**
     * Runs from init, so paint exists before the touchArea setter or onDraw reads it.
     */
    fun initPaint() {
        paint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
            isDither = true
            textAlign = Paint.Align.CENTER
        }
        paint.typeface = ResourcesCompat.getFont(context, R.font.arsenal_regular)
    }

    lateinit var offDrawable: BitmapDrawable

    /**
     * The new drawable is shown at once only while the key is up, so a held key keeps its pressed
     * look.
     */
    fun setOffBg(offDrawable: BitmapDrawable) {
        this.offDrawable = offDrawable
        if (!isPressed) {
            background = this.offDrawable
        }
    }

    var isHighlighted = false

    private val unClickMidiRunnable = Runnable { unClickMidi() }

    /**
     * Non-user clicks first set isHighlighted and schedule the release; onPress is skipped for a
     * key already down, so one press sends one down event.
     */
    fun click(fromUser: Boolean, soundLength: Long) {
        Timber.d("fromUser = [${fromUser}], soundLength = [${soundLength}]")
        if (!fromUser) {
            onMidiPlayerClick(soundLength)
        }
        if (!isPressed) onPress(
            fromUser
        )
    }

    fun onMidiPlayerClick(soundLength: Long) {
        Timber.d(
            "soundLength = [${soundLength}]"
        )
        // A repeated note drops the earlier note's release, so the key is held for the new one.
        removeCallbacks(unClickMidiRunnable)
        if (isHighlighted) {
            // Flash the key off and on again so a repeated note is visible
            background = offDrawable
            // The on drawable and the new timer are applied in a later message, after the off
            // background has been set.
            post {
                background = onDrawable
                postDelayed(unClickMidiRunnable, soundLength)
            }
        } else {
            // First note: click then calls onPress, and the release fires soundLength ms later.
            isHighlighted = true
            postDelayed(unClickMidiRunnable, soundLength)
        }
    }

    /**
     * isHighlighted is cleared first because unClick ignores highlighted keys.
     */
    fun unClickMidi() {
        isHighlighted = false
        unClick(false)
    }

    lateinit var onDrawable: BitmapDrawable

    fun setOnBg(onDrawable: BitmapDrawable) {
        this.onDrawable = onDrawable
        if (isPressed) {
            background = this.onDrawable
        }
    }

    /**
     * The callback runs before the background changes. In LESSONS mode the background shows
     * whether this was the expected key.
     */
    fun onPress(fromUser: Boolean) {
        isPressed = true
        noteData.isUpAction = false
        noteData.isFromUser = fromUser
        keyNoteEvents(noteData)
        background = if (pianoMode == PianoMode.LESSONS && !noteData.isGoodLessonsKey) {
            wrongDrawable
        } else if (pianoMode == PianoMode.LESSONS) {
            goodDrawable
        } else {
            onDrawable
        }
    }

    /**
     * A highlighted key stays down, so a touch release cannot cut short a played-back note; only
     * unClickMidi ends it.
     */
    fun unClick(fromUser: Boolean) {
        if (isPressed && !isHighlighted) {
            isPressed = false
            noteData.isUpAction = true
            noteData.isFromUser = fromUser
            keyNoteEvents(noteData)
            background = offDrawable
        }
    }

    /**
     * Label text size is half the width; for example, a 40 px wide area gives 20 px text. The
     * initial RectF() is stored without running this setter.
     */
    var touchArea = RectF()
        set(value) {
            field = value
            paint.textSize = field.width() * 0.5f
        }

    var touched = false

    fun startTouch() {
        touched = false
    }

    /**
     * touched is only ever set here, never cleared, so one hit anywhere in the pass is enough.
     */
    fun onTouch(point: PointF): Boolean {
        if (touchArea.contains(point.x, point.y)) {
            touched = true
            return true
        }
        return false
    }

    /**
     * An untouched key is released, which does nothing unless it is pressed and not highlighted.
     */
    fun endTouch() {
        if (touched) {
            click(true, SOUND_LENGTH)
        } else {
            unClick(false)
        }
    }

    private lateinit var wrongDrawable: BitmapDrawable

    fun setWrongBg(wrongDrawable: BitmapDrawable) {
        this.wrongDrawable = wrongDrawable
    }

    private lateinit var goodDrawable: BitmapDrawable

    fun setGoodBg(goodDrawable: BitmapDrawable) {
        this.goodDrawable = goodDrawable
    }

    /**
     * true lights this key as the expected one and clears its press state without sending any
     * event. false keeps a highlighted key's look.
     */
    fun onNextLessonsKey(value: Boolean) {
        noteData.isGoodLessonsKey = value
        if (value) {
            touched = false
            isPressed = false
            isHighlighted = false
            background = onDrawable
        } else {
            if (!isHighlighted) {
                background = offDrawable
            }
        }
    }

    /**
     * Any mode other than LESSONS resets the key; switching into LESSONS keeps its state.
     */
    var pianoMode = PianoMode.PLAY
        set(value) {
            field = value
            if (field != PianoMode.LESSONS) {
                reset()
            }
        }

    private val noteText by lazy {
        noteData.note.uppercase(Locale.US)
    }

    lateinit var paint: Paint

    private fun showNoteNames() = noteData.isWhite && keyboardSettings.subtitlesState.enabled

    /**
     * The text baseline sits at 90% of the height; for example, a 200 px key draws at y = 180.
     */
    override fun onDraw(canvas: Canvas) {
        if (showNoteNames()) {
            canvas.drawText(
                noteText, canvas.width / 2f, canvas.height * 0.9f, paint
            )
            Timber.d("canvas = [${canvas.width}]:[${canvas.height}]")
        }
    }

    var keyboardSettings = KeyboardSettings()
        set(value) {
            field = value
            // postInvalidate may be called off the UI thread and redraws with the new label
            // setting.
            postInvalidate()
        }

    /**
     * Clears all press state without calling keyNoteEvents.
     */
    fun reset() {
        background = offDrawable
        noteData.isGoodLessonsKey = false
        isPressed = false
        isHighlighted = false
        touched = false
    }
}
