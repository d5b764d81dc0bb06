// Stand-in for Realm Java (io.realm): Realm's native database runs on Android devices only.
package io.realm;

public enum Case {
    SENSITIVE, INSENSITIVE
}
