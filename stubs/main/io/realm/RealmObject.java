// Stand-in for Realm Java (io.realm): Realm's native database runs on Android devices only.
package io.realm;

/**
 * Base of the stored classes. An object is managed once a Realm holds it: the store keeps that very
 * instance, so field changes made inside a write transaction are what the store holds.
 */
public abstract class RealmObject implements RealmModel {
    transient RealmStore realmStore;
    transient boolean realmRemoved;

    /** Unmanaged objects are always valid; managed ones until they are deleted. */
    public boolean isValid() {
        return realmStore == null || !realmRemoved;
    }

    public boolean isManaged() {
        return realmStore != null;
    }

    public void deleteFromRealm() {
        if (realmStore == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        realmStore.delete(this);
    }
}
