// Stand-in for Realm Java (io.realm): Realm's native database runs on Android devices only.
package io.realm;

import java.util.HashMap;
import java.util.Map;

/** The stored classes by name, each with its fields. */
public class RealmSchema {
    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    public synchronized RealmObjectSchema create(String className) {
        if (classes.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema objectSchema = new RealmObjectSchema(className);
        classes.put(className, objectSchema);
        return objectSchema;
    }

    /** Returns null when no class of that name is stored. */
    public synchronized RealmObjectSchema get(String className) {
        return classes.get(className);
    }
}
