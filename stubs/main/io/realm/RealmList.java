// Stand-in for Realm Java (io.realm): Realm's native database runs on Android devices only.
package io.realm;

import java.util.ArrayList;

/** A list field of a stored class; managed when its owner is. */
public class RealmList<E> extends ArrayList<E> implements RealmCollection<E> {
    transient RealmStore realmStore;

    public RealmList() {
    }

    public boolean isManaged() {
        return realmStore != null;
    }

    public E last() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return get(size() - 1);
    }

    @Override
    public boolean deleteAllFromRealm() {
        if (realmStore == null) {
            throw new IllegalStateException("This method is only available in managed mode.");
        }
        boolean deleted = !isEmpty();
        realmStore.deleteAll(this);
        clear();
        return deleted;
    }
}
