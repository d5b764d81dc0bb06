// Stand-in for Realm Java (io.realm): Realm's native database runs on Android devices only.
package io.realm;

/** The view of a store that a migration gets: its schema by class name. */
public class DynamicRealm {
    private final RealmSchema schema;

    DynamicRealm(RealmSchema schema) {
        this.schema = schema;
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
