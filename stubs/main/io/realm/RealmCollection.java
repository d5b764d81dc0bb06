// Stand-in for Realm Java (io.realm): Realm's native database runs on Android devices only.
package io.realm;

import java.util.Collection;

public interface RealmCollection<E> extends Collection<E> {
    /** Deletes every element from the Realm (inside a write transaction) and empties the collection. */
    boolean deleteAllFromRealm();
}
