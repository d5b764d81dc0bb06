/*
 * Maps a view's touches onto three listener calls: press when the first finger goes down, release
 * when it lifts or the gesture is cancelled, and click after a lift that TouchHelper finds inside
 * the view. Every action returns true, so the view keeps getting the rest of the gesture after
 * ACTION_DOWN.
 */
package pl.weldevo.legacy.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a view's touches into press, release and click: a click follows a release inside the
 * view's bounds.
 */
public class SimpleTouchEventsDetector implements View.OnTouchListener {

    private final SimpleTouchEventsListener listener;

    public SimpleTouchEventsDetector(SimpleTouchEventsListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                listener.onPress(motionEvent.getX(), motionEvent.getY());
                return true;
            case MotionEvent.ACTION_UP:
                listener.onRelease(motionEvent.getX(), motionEvent.getY());
                if (TouchHelper.isTouchInBounds(motionEvent, view, motionEvent.getActionIndex())) {
                    listener.onClick();
                }
                return true;
            // A cancelled gesture still releases but never clicks.
            case MotionEvent.ACTION_CANCEL:
                listener.onRelease(motionEvent.getX(), motionEvent.getY());
                return true;
            // Moves and extra pointers are consumed with no listener call.
            default:
                return true;
        }
    }
}
