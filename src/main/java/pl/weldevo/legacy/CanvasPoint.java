package pl.weldevo.legacy;

/**
 * A point in canvas pixels (y grows downwards).
 */
public class CanvasPoint {

    public double x;
    public double y;

    private CanvasPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public static CanvasPoint createCanvasPoint(double x, double y) {
        return new CanvasPoint(x, y);
    }

    /**
     * The point at radius from centre in the direction of angle (radians): 0 points left, π/2 up
     * and π right, so growing angles sweep the upper half circle from left to right.
     */
    public static CanvasPoint createCanvasPointOnCircle(double angle, CanvasPoint centre, double radius) {
        return new CanvasPoint(centre.x - radius * Math.cos(angle), centre.y - radius * Math.sin(angle));
    }
}
