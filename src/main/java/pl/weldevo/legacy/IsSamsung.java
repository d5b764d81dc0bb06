package pl.weldevo.legacy;

import android.os.Build;

public class IsSamsung {
    /**
     * True on Samsung devices, whose store is Galaxy Store.
     */
    public static boolean isSamsung() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
