/*
 * Callback contract for press and release coordinates, plus a click notice without coordinates.
 */
package pl.weldevo.legacy.views;

public interface SimpleTouchEventsListener {
    void onPress(float x, float y);

    void onRelease(float x, float y);

    void onClick();
}
