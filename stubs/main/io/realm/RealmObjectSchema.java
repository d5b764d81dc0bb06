// Stand-in for Realm Java (io.realm): Realm's native database runs on Android devices only.
package io.realm;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/** One stored class: its field names with their types (a linked class for object fields). */
public class RealmObjectSchema {
    private final String className;
    private final Map<String, Object> fields = new LinkedHashMap<>();
    private String primaryKey;

    RealmObjectSchema(String className) {
        this.className = className;
    }

    /**
     * Accepts any field type, where Realm's addField refuses types it cannot store.
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        put(fieldName, fieldType);
        if (Arrays.asList(attributes).contains(FieldAttribute.PRIMARY_KEY)) {
            if (primaryKey != null) {
                throw new IllegalStateException(className + " already has a primary key: " + primaryKey);
            }
            primaryKey = fieldName;
        }
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        if (objectSchema == null) {
            throw new IllegalArgumentException("The linked class of " + fieldName + " does not exist");
        }
        put(fieldName, objectSchema);
        return this;
    }

    private void put(String fieldName, Object type) {
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in " + className + ": " + fieldName);
        }
        fields.put(fieldName, type);
    }
}
