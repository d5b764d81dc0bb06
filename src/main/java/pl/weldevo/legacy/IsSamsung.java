package pl.weldevo.legacy;

import android.os.Build;

/**
 * Tells Samsung devices apart, which open store links in Samsung's own store.
 */
public final class IsSamsung {

    private IsSamsung() {
    }

    public static boolean isSamsung() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
