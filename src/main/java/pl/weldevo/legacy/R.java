package pl.weldevo.legacy;

public final class R {
    private R() {
        // Resource class should not be instantiated.
    }
}
