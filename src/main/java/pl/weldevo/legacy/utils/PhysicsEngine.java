/*
 * Eases a value from y0 toward yt with a damped-spring step, capping the start's distance from the
 * target at maxSpeed times smoothTime. The velocity is one static field, so all callers share it
 * and interleaved motions disturb each other.
 */
package pl.weldevo.legacy.utils;

public class PhysicsEngine {

    private static float referencedVelocity;

    public static float smoothMove(float y0, float yt, float smoothTime, float maxSpeed, float deltaTime) {
        // The floor keeps w finite when smoothTime is zero or negative.
        float clampedSmoothTime = Math.max(0.0001F, smoothTime);
        float w = 2.0F / clampedSmoothTime;
        float x = w * deltaTime;
        float exp = 1.0F / (1.0F + x + 0.48F * x * x + 0.235F * x * x * x);

        float delta = y0 - yt;
        float maxDelta = maxSpeed * clampedSmoothTime;
        if (delta <= -maxDelta) {
            delta = -maxDelta;
        } else if (delta >= maxDelta) {
            delta = maxDelta;
        }
        // Target adjusted to the clamped distance
        float target = y0 - delta;

        float temp = (referencedVelocity + w * delta) * deltaTime;
        referencedVelocity = (referencedVelocity - w * temp) * exp;
        float y = target + (delta + temp) * exp;

        // Prevent overshooting the target
        if (((yt - y0) > 0F) == (y > yt)) {
            y = yt;
            // y equals yt here, so this zeroes the stored velocity.
            referencedVelocity = (y - yt) / deltaTime;
        }
        return y;
    }
}
