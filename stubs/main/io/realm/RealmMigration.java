// Stand-in for Realm Java (io.realm): Realm's native database runs on Android devices only.
package io.realm;

/** Brings a stored schema from oldVersion up to the configuration's newVersion. */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
