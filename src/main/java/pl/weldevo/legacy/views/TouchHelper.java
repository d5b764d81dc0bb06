package pl.weldevo.legacy.views;

import android.view.MotionEvent;
import android.view.View;

public class TouchHelper {

    /**
     * Checks whether the pointer at the given index lies within the view bounds.
     */
    public static boolean isTouchInBounds(MotionEvent motionEvent, View view, int pointerIndex) {

        float touchX = motionEvent.getX(pointerIndex);
        float touchY = motionEvent.getY(pointerIndex);

        // Inclusive on all four edges, so a point exactly at width or height still counts as
        // inside.
        return touchX >= 0 && touchY >= 0 && touchX <= view.getWidth() && touchY <= view.getHeight();
    }


}
