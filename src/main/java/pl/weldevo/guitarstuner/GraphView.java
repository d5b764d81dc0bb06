/*
 * Draws a tuner gauge made of a colored arc of ticks, an animated needle and frequency labels, and
 * updates it through the PitchResultsListener callbacks. onNonZeroCanvasSizeChanged builds the
 * paint, the geometry and the label anchors from the canvas size, and drawNormal then draws the
 * scale, the pointer and the texts in that order. Each callback stores new values, maps the
 * current reading to targetAlpha with calculateTargetAlpha and posts a redraw. drawPointer then
 * eases currentAlpha toward targetAlpha by one smoothMove step per frame, posting further redraws
 * until the two are within 0.01.
 */
package pl.weldevo.guitarstuner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import java.util.Locale;

import pl.weldevo.legacy.CanvasPoint;
import pl.weldevo.legacy.views.DynamicDrawingView;
import pl.weldevo.guitarstuner.serialized.Note;
import pl.weldevo.guitarstuner.tuner.PitchResultsListener;

public class GraphView extends DynamicDrawingView implements PitchResultsListener {

    /**
     * Sample strings measured in initLargeTexts and initSmallTexts; their widths become the x
     * offsets added to right-aligned labels, so numbers of different lengths line up on their
     * trailing part.
     */
    private static final String MEASURED_TEXT = "00 Hz";
    private static final String SMALL_MEASURED_TEXT = ".00";

    private static final float STROKE_WIDTH = 3;
    private static final float SHORT_LINE_STROKE_WIDTH = 2;
    private static final float LONG_LINE_STROKE_WIDTH = 6;

    /**
     * SMOOTH_TIME times MAX_SPEED gives the largest gap smoothMove aims across per step, 0.33 ×
     * 0.62831855 ≈ 0.207. DELTA_TIME is the fixed step applied on every frame, whatever the real
     * time between frames.
     */
    private static final float SMOOTH_TIME = 0.33f;
    private static final float MAX_SPEED = 0.62831855f;
    private static final float DELTA_TIME = 0.05f;

    /* Referenced velocity */
    private static float referencedVelocity = 0.0f;

    private Paint scalePaint;
    private Paint whitePaint;
    private double arrowRadius;
    private float arrowPointCircleRadius;

    private double insideBigScaleRadius;
    private double insideScaleRadius;
    private double outsideScaleRadius;
    /**
     * Angles of the arc: MIN_ANGLE plus ANGLE_LENGTH equals MAX_ANGLE (0.5236 + 2.0944 = 2.6180),
     * and CENTER_ANGLE lies midway between them. Ticks, needle and labels are placed with these
     * through CanvasPoint.createCanvasPointOnCircle.
     */
    static final double MIN_ANGLE = 0.5235987755982988;
    static final double CENTER_ANGLE = 1.5707963267948966;
    static final double ANGLE_LENGTH = 2.0943951023931957;
    static final double MAX_ANGLE = 2.6179938779914944;
    /**
     * currentAlpha is the needle angle drawn now and targetAlpha is where it should settle; both
     * start at CENTER_ANGLE, so the needle appears centered without animating.
     */
    float targetAlpha = (float) CENTER_ANGLE;
    float currentAlpha = targetAlpha;
    private float largeTextOffsetX;
    private float smallTextOffsetX;

    /**
     * Values used until onTargetNoteChanged supplies real ones; the current reading starts equal
     * to the target.
     */
    private double currentFrequency = 82.41d;
    private double minFrequency = 80.06d;
    private double targetFrequency = 82.41d;
    private double maxFrequency = 84.82d;
    private String noteName = "A4";

    private CanvasPoint arrowCenterPoint;
    private CanvasPoint scaleCenterPoint;
    private float largeTextSize = 15;
    private float smallTextSize;
    private CanvasPoint minFrequencyTextPoint;
    private CanvasPoint maxFrequencyTextPoint;
    private CanvasPoint targetFrequencyTextPoint;
    private CanvasPoint currentFrequencyTextPoint;
    private CanvasPoint noteNameFrequencyTextPoint;

    public GraphView(Context context) {
        super(context);
    }

    public GraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Damped movement of current towards target, limited by maxSpeed; snaps to target when it would overshoot
     */
    private static float smoothMove(float current, float target, float smoothTime, float maxSpeed, float deltaTime) {
        // The floor keeps omega finite, since a smoothTime of 0 would divide by zero on the next
        // line.
        smoothTime = Math.max(0.0001F, smoothTime);
        float omega = 2F / smoothTime;
        float omegaTime = omega * deltaTime;
        // Cubic approximation of exp(-omegaTime). With SMOOTH_TIME 0.33, omega is about 6.06 and
        // omegaTime about 0.303.
        float decay = 1F / (1F + omegaTime + 0.48F * omegaTime * omegaTime + 0.235F * omegaTime * omegaTime * omegaTime);
        // change is the signed distance from the target; clamping it to ±smoothTime·maxSpeed and
        // setting target to current − change limits how far one step aims. Example: current 1.5708
        // and target 2.6180 give change −1.0472, clamped to −0.2073, so the step aims at 1.7781.
        float change = current - target;
        float originalTarget = target;

        float maxChange = smoothTime * maxSpeed;
        float minChange = -maxChange;
        if (change > maxChange)
            change = maxChange;
        else if (change < minChange) {
            change = minChange;
        }
        target = current - change;

        // referencedVelocity is static, so every GraphView instance reads and updates the same
        // velocity. It carries momentum from one call to the next and decays by the same factor as
        // the position.
        float velocityTerm = (referencedVelocity + omega * change) * deltaTime;
        referencedVelocity = (referencedVelocity - omega * velocityTerm) * decay;
        float result = target + (change + velocityTerm) * decay;

        // Overshoot test: when the target lies above current and the result has passed above it,
        // or the target does not lie above current and the result is not above it, the result is
        // set to the original target.
        if (((originalTarget - current > 0.0F ? 1 : 0) == (result > originalTarget ? 1 : 0) ? 1 : 0) != 0) {
            result = originalTarget;
            // Always zero here, since result was just set to originalTarget.
            referencedVelocity = (result - originalTarget) / deltaTime;
        }
        return result;
    }

    @Override
    protected void initNormal(AttributeSet attrs) {
        // A transparent background leaves only the drawn parts visible. whitePaint is created
        // later, in initPaint on each size change.
        setBackgroundColor(Color.TRANSPARENT);
        scalePaint = new Paint();

    }

    /**
     * Maps the frequency linearly from minFrequency…maxFrequency onto MIN_ANGLE…MAX_ANGLE and
     * clamps the result. With 80.06, 82.41 and 84.82: 2.35/4.76 ≈ 0.4937, × 2.0944 ≈ 1.0340, +
     * 0.5236 ≈ 1.5576, just below CENTER_ANGLE. A reading of 90 lands above MAX_ANGLE and returns
     * 2.6180. If maxFrequency equals minFrequency, the division gives an infinity, which is
     * clamped, or NaN when the frequency also equals them, which passes both checks and is
     * returned.
     */
    double calculateTargetAlpha(double frequency) {
        double val = (frequency - minFrequency) / (maxFrequency - minFrequency) * ANGLE_LENGTH + MIN_ANGLE;
        if (val < MIN_ANGLE) {
            return MIN_ANGLE;
        }
        if (val > MAX_ANGLE) {
            val = MAX_ANGLE;
        }
        return val;
    }


    public void drawScale(Canvas canvas) {
        int i = 0;
        scalePaint.setColor(Color.rgb(255, 194, 0));
        scalePaint.setStrokeWidth(SHORT_LINE_STROKE_WIDTH);
        scalePaint.setTextSize(largeTextSize);
        scalePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        // Ticks from the center towards larger angles, then from the center towards smaller angles
        int counter = 0;
        // Both loops start at CENTER_ANGLE with their own counter, so the center tick is drawn
        // twice and long ticks fall at the same step counts on each side. Each bound lies one step
        // (≈0.0209) past MAX_ANGLE or MIN_ANGLE.
        for (double angle = CENTER_ANGLE; angle <= 2.6389378290154264; angle += 0.020943951023931956) {
            counter = drawScaleLines(canvas, angle, counter);
        }

        for (double angle = CENTER_ANGLE; angle >= 0.5026548245743668; angle -= 0.020943951023931956) {
            i = drawScaleLines(canvas, angle, i);
        }
    }

    /**
     * Draws one scale tick (every tenth one long) and returns the incremented tick counter
     */
    private int drawScaleLines(Canvas canvas, double currentAngle, int counter) {
        CanvasPoint p1;
        CanvasPoint p2;
        // Every tenth tick, counting from the center, starts at insideBigScaleRadius instead of
        // insideScaleRadius, making it twice as long (0.41 to 0.47 of the width against 0.44 to
        // 0.47).
        if (counter % 10 == 0) {
            scalePaint.setStrokeWidth(LONG_LINE_STROKE_WIDTH);
            p1 = CanvasPoint.createCanvasPointOnCircle(currentAngle, scaleCenterPoint, insideBigScaleRadius);
            p2 = CanvasPoint.createCanvasPointOnCircle(currentAngle, scaleCenterPoint, outsideScaleRadius);
        } else {
            scalePaint.setStrokeWidth(SHORT_LINE_STROKE_WIDTH);
            p1 = CanvasPoint.createCanvasPointOnCircle(currentAngle, scaleCenterPoint, insideScaleRadius);
            p2 = CanvasPoint.createCanvasPointOnCircle(currentAngle, scaleCenterPoint, outsideScaleRadius);
        }
        // The counter is incremented before the color is set, so tick n is drawn in the color for
        // n + 1, and the color set in drawScale never reaches a tick.
        counter++;
        scalePointColor(counter);
        canvas.drawLine((float) p1.x, (float) p1.y, (float) p2.x, (float) p2.y, scalePaint);
        return counter;
    }

    /**
     * Below 10, red rises by 33 and green falls by 5 per tick: 1 gives (33, 250, 0) and 9 gives
     * (255, 210, 0), with 297 capped at 255. From 10 on, red stays 255 and green falls by 4, so 10
     * gives 182 and 50 gives 22.
     */
    private void scalePointColor(int counter) {
        if (counter < 10) {
            scalePaint.setColor(Color.rgb(Math.min(33 * counter, 255), 255 - 5 * counter, 0));
        } else {
            scalePaint.setColor(Color.rgb(255, 222 - 4 * counter, 0));
        }
    }

    public void drawPointer(Canvas canvas) {
        // Each redraw advances currentAlpha by one step and postInvalidate schedules the next
        // frame, so the animation runs until the gap is within 0.01. After that the needle stays
        // where it is, up to 0.01 from the target.
        if (Math.abs(currentAlpha - targetAlpha) > 0.01f) {
            currentAlpha = smoothMove(currentAlpha, targetAlpha, SMOOTH_TIME, MAX_SPEED, DELTA_TIME);
            postInvalidate();
        }

        // Draws a filled dot of half the radius, then a ring of the full radius at the pivot; the
        // STROKE style also applies to the needle line.
        whitePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle((float) arrowCenterPoint.x, (float) arrowCenterPoint.y, arrowPointCircleRadius / 2, whitePaint);
        whitePaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle((float) arrowCenterPoint.x, (float) arrowCenterPoint.y, arrowPointCircleRadius, whitePaint);
        CanvasPoint p1 = CanvasPoint.createCanvasPointOnCircle(currentAlpha, arrowCenterPoint, arrowRadius);
        canvas.drawLine((float) arrowCenterPoint.x, (float) arrowCenterPoint.y, (float) p1.x + 3, (float) p1.y, whitePaint);
    }

    @Override
    protected void onNonZeroCanvasSizeChanged() {
        initPaint();
        initGraphics();
        initTexts();
    }

    @Override
    protected void drawNormal(Canvas canvas) {
        drawScale(canvas);
        drawPointer(canvas);
        drawTexts(canvas);
    }

    private void initTexts() {
        initLargeTexts();
        initSmallTexts();
    }

    private void initSmallTexts() {
        // Small labels are height/20 and large ones height/12, for example 30 and 50 px on a 600
        // px tall canvas. The min and max labels sit just outside the outer tick radius at the two
        // ends of the arc, measured around arrowCenterPoint.
        smallTextSize = getCanvasHeight() / 20f;
        whitePaint.setTextSize(smallTextSize);
        smallTextOffsetX = whitePaint.measureText(SMALL_MEASURED_TEXT);
        float yTextOffset = smallTextSize / 3;

        minFrequencyTextPoint = CanvasPoint.createCanvasPointOnCircle(MIN_ANGLE, arrowCenterPoint, outsideScaleRadius + yTextOffset);
        maxFrequencyTextPoint = CanvasPoint.createCanvasPointOnCircle(MAX_ANGLE, arrowCenterPoint, outsideScaleRadius + yTextOffset);
    }

    private void initLargeTexts() {
        largeTextSize = getCanvasHeight() / 12f;
        whitePaint.setTextSize(largeTextSize);
        largeTextOffsetX = whitePaint.measureText(MEASURED_TEXT);
        float yTextOffsetInside = largeTextSize / 2;
        // The target label sits above the middle of the arc, the current reading at 94% of the
        // height below it, and the note name 1.2 text sizes above the target label, since smaller
        // y is higher on a Canvas.
        targetFrequencyTextPoint = CanvasPoint.createCanvasPointOnCircle(CENTER_ANGLE, arrowCenterPoint, outsideScaleRadius + yTextOffsetInside);
        float yOffset = getCanvasHeight() * 0.94f;
        currentFrequencyTextPoint = CanvasPoint.createCanvasPoint(targetFrequencyTextPoint.x, yOffset);
        noteNameFrequencyTextPoint = CanvasPoint.createCanvasPoint(targetFrequencyTextPoint.x, targetFrequencyTextPoint.y - largeTextSize * 1.2f);
    }


    private void initGraphics() {
        // Sizes scale with the width: on a 1000 px wide canvas the pivot ring radius is ≈33.3, the
        // needle 430 long, long ticks span 410 to 470 and short ticks 440 to 470. The pivot sits
        // at 82% of the height.
        arrowPointCircleRadius = (getCanvasWidth() / 30f);
        arrowRadius = getCanvasWidth() * 0.43f;

        float height = getCanvasHeight();
        arrowCenterPoint = CanvasPoint.createCanvasPoint((float) getCanvasWidth() / 2, height * 0.82f);
        scaleCenterPoint = CanvasPoint.createCanvasPoint(((float) getCanvasWidth() / 2) - 3, height * 0.82f);

        insideBigScaleRadius = getCanvasWidth() * 0.41f;
        insideScaleRadius = getCanvasWidth() * 0.44f;
        outsideScaleRadius = getCanvasWidth() * 0.47f;
    }

    private void initPaint() {
        whitePaint = new Paint();
        whitePaint.setColor(Color.WHITE);
        whitePaint.setStrokeWidth(STROKE_WIDTH);
        // With right alignment, the x given to canvas.drawText is the text's right edge, so the
        // offset drawText adds decides where each label ends.
        whitePaint.setTextAlign(Paint.Align.RIGHT);
        whitePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    private void drawTexts(Canvas canvas) {
        // Labels are drawn filled, and the style is set back to STROKE at the end.
        whitePaint.setTextSize(smallTextSize);
        whitePaint.setStyle(Paint.Style.FILL);
        // The min and max labels are rotated by −60 and 60 degrees around their anchors.
        drawSmallText(canvas, String.format(Locale.US, "%.2f", minFrequency), (float) minFrequencyTextPoint.x, (float) minFrequencyTextPoint.y, -60, whitePaint);
        drawSmallText(canvas, String.format(Locale.US, "%.2f", maxFrequency), (float) maxFrequencyTextPoint.x, (float) maxFrequencyTextPoint.y, 60, whitePaint);

        whitePaint.setTextSize(largeTextSize);
        // Both large labels use the width of "00 Hz" as their offset, so their right edge lies
        // that far right of the anchor x.
        drawText(canvas, String.format(Locale.US, "%.2f Hz", targetFrequency), (float) targetFrequencyTextPoint.x, (float) targetFrequencyTextPoint.y, whitePaint, largeTextOffsetX);
        drawText(canvas, String.format(Locale.US, "%.2f Hz", currentFrequency), (float) currentFrequencyTextPoint.x, (float) currentFrequencyTextPoint.y, whitePaint, largeTextOffsetX);


        drawCenteredText(canvas, noteName, (float) noteNameFrequencyTextPoint.x, (float) noteNameFrequencyTextPoint.y, whitePaint);
        whitePaint.setStyle(Paint.Style.STROKE);
    }

    private void drawCenteredText(Canvas canvas, String text, float x, float y, Paint whitePaint) {
        // Half the measured width as offset, together with right alignment, centers the text on x:
        // a 40 px name ends at x + 20 and starts at x − 20.
        float offset = whitePaint.measureText(text) / 2;
        this.drawText(canvas, text, x, y, whitePaint, offset);
    }


    /**
     * Rysuje tekst pod kontem
     *
     * @param text   Tekst do narysowania
     * @param x      wspolrzedna x rysowanego tekstu
     * @param y      wspolrzedna y rysowanego tekstu
     * @param degrees kąt w stopniach pod którym ma być skierowany tekst
     */
    public void drawSmallText(Canvas canvas, String text, float x, float y, float degrees, Paint paint) {
        // save and restore keep the rotation to this one label.
        canvas.save();
        canvas.rotate(degrees, x, y);
        drawText(canvas, text, x, y, paint, smallTextOffsetX);
        canvas.restore();
    }

    private void drawText(Canvas canvas, String text, float x, float y, Paint paint, float textOffsetX) {
        canvas.drawText(text, x + textOffsetX, y, paint);
    }

    @Override
    public void onTargetNoteChanged(double minFrequency, double targetFrequency, double maxFrequency, String targetSoundName, Note newNote) {

        // Notes whose target lies outside 26–12544 are ignored entirely. The needle target is
        // recomputed from the last reading against the new range, so the needle moves as soon as
        // the note changes.
        if (26 <= targetFrequency && targetFrequency <= 12544) {
            this.minFrequency = minFrequency;
            this.targetFrequency = targetFrequency;
            this.maxFrequency = maxFrequency;
            this.noteName = targetSoundName;
            targetAlpha = (float) calculateTargetAlpha(currentFrequency);
            postInvalidate();
        }
    }

    @Override
    public void onFrequencyChanged(double currentFrequency) {
        // The guard tests the stored targetFrequency, not the new reading, so any reading is
        // accepted while the stored target lies within 26–12544. postInvalidate may be called off
        // the UI thread.
        if (26 <= targetFrequency && targetFrequency <= 12544) {
            this.currentFrequency = currentFrequency;
            targetAlpha = (float) calculateTargetAlpha(currentFrequency);
            postInvalidate();
        }
    }
}
