// Stand-in for Realm Java (io.realm): Realm's native database runs on Android devices only.
package io.realm;

/** Marks a class whose objects can be stored in a Realm. */
public interface RealmModel {
}
