/*
 * Wraps a rectangle and answers whether a point lies inside it, using RectF containment.
 */
package pl.weldevo.legacy.views;

import android.graphics.RectF;

public class TouchArea {
    private RectF touchRectF;

    public TouchArea(RectF rectF) {
        // Keeps the caller's RectF itself, so later changes to that object move the touch area.
        touchRectF = rectF;
    }

    public TouchArea(float left, float top, float right, float bottom) {
        touchRectF = new RectF();
        touchRectF.set(left, top, right, bottom);
    }

    public boolean isTouched(float x, float y) {
        return touchRectF.contains(x, y);
    }
}
