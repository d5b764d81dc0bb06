// Stand-in for Realm Java (io.realm): Realm's native database runs on Android devices only.
package io.realm;

import android.content.Context;
import io.realm.annotations.PrimaryKey;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The in-memory database of one application: a table of stored (managed) objects per class. Reads and
 * writes hold its lock; a write transaction holds it from start to commit, then the listeners run.
 */
final class RealmStore {
    private static final Map<Context, RealmStore> STORES = new WeakHashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    private final RealmSchema schema = new RealmSchema();
    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();
    private final ExecutorService asyncExecutor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "realm-async");
        thread.setDaemon(true);
        return thread;
    });
    private long schemaVersion;
    private Thread writer;

    /**
     * Data lives only in memory, one store per application context, unlike Realm's file; a schema
     * version below the store's passes silently, where Realm refuses it.
     */
    static synchronized RealmStore open(Context applicationContext, RealmConfiguration configuration) {
        RealmStore store = STORES.get(applicationContext);
        if (store == null) {
            store = new RealmStore();
            store.schemaVersion = configuration.getSchemaVersion();
            STORES.put(applicationContext, store);
        } else if (store.schemaVersion < configuration.getSchemaVersion()) {
            if (configuration.getMigration() == null) {
                throw new IllegalStateException("Migration is required to go from schema version "
                        + store.schemaVersion + " to " + configuration.getSchemaVersion());
            }
            configuration.getMigration().migrate(new DynamicRealm(store.schema), store.schemaVersion,
                    configuration.getSchemaVersion());
            store.schemaVersion = configuration.getSchemaVersion();
        }
        return store;
    }

    /**
     * A transaction that throws leaves its earlier changes in place, as there is no rollback,
     * whereas Realm cancels the transaction; the listeners then do not run.
     */
    void write(Runnable transaction) {
        synchronized (this) {
            if (writer == Thread.currentThread()) {
                throw new IllegalStateException("The Realm is already in a write transaction.");
            }
            writer = Thread.currentThread();
            try {
                transaction.run();
            } finally {
                writer = null;
            }
        }
        // Listeners run synchronously on the committing thread, the async executor's too, where
        // Realm posts change notifications to each listener's looper thread.
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    void runAsync(Runnable task) {
        asyncExecutor.execute(() -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        });
    }

    synchronized void checkInTransaction() {
        if (writer != Thread.currentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    void addListener(Runnable listener) {
        listeners.add(listener);
    }

    void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    @SuppressWarnings("unchecked")
    synchronized <E> List<E> rows(Class<E> clazz) {
        return new ArrayList<>((List<E>) table(clazz));
    }

    /** Returns the stored object for this one: itself if stored here, else a stored copy. */
    synchronized RealmObject manage(RealmObject object, IdentityHashMap<Object, Object> managed) {
        if (object.realmStore == this && !object.realmRemoved) {
            return object;
        }
        Object done = managed.get(object);
        if (done != null) {
            return (RealmObject) done;
        }
        List<RealmObject> table = table(object.getClass());
        RealmObject target = null;
        Field primaryKey = primaryKey(object.getClass());
        if (primaryKey != null) {
            Object key = read(object, primaryKey.getName());
            for (RealmObject row : table) {
                if (Objects.equals(read(row, primaryKey.getName()), key)) {
                    target = row;
                    break;
                }
            }
        }
        if (target == null) {
            target = newInstance(object.getClass());
            target.realmStore = this;
            table.add(target);
        }
        managed.put(object, target);
        for (Field field : fields(object.getClass())) {
            set(field, target, managedValue(get(field, object), managed));
        }
        return target;
    }

    private Object managedValue(Object value, IdentityHashMap<Object, Object> managed) {
        if (value instanceof RealmObject) {
            return manage((RealmObject) value, managed);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            list.realmStore = this;
            for (Object element : (RealmList<?>) value) {
                list.add(managedValue(element, managed));
            }
            return list;
        }
        return value;
    }

    /** A deep copy that no store holds. */
    synchronized RealmObject detach(RealmObject object, IdentityHashMap<Object, Object> copied) {
        Object done = copied.get(object);
        if (done != null) {
            return (RealmObject) done;
        }
        RealmObject copy = newInstance(object.getClass());
        copied.put(object, copy);
        for (Field field : fields(object.getClass())) {
            set(field, copy, detachedValue(get(field, object), copied));
        }
        return copy;
    }

    private Object detachedValue(Object value, IdentityHashMap<Object, Object> copied) {
        if (value instanceof RealmObject) {
            return ((RealmObject) value).isValid() ? detach((RealmObject) value, copied) : null;
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                list.add(detachedValue(element, copied));
            }
            return list;
        }
        return value;
    }

    /**
     * Removes the object from its table only: links and RealmLists still point to it (detach turns
     * them into null), where Realm clears such links and list entries.
     */
    synchronized void delete(RealmObject object) {
        checkInTransaction();
        if (object.realmStore != this) {
            throw new IllegalArgumentException("Object not managed by this Realm.");
        }
        List<RealmObject> table = table(object.getClass());
        table.removeIf(row -> row == object);
        object.realmRemoved = true;
    }

    synchronized void deleteAll(Collection<?> objects) {
        checkInTransaction();
        for (Object object : new ArrayList<>(objects)) {
            if (object instanceof RealmObject && ((RealmObject) object).isValid()) {
                delete((RealmObject) object);
            }
        }
    }

    /**
     * The schema entry is made on a class's first read or write, so a migration sees only classes
     * used since the process started, where Realm's schema lists every model class.
     */
    private List<RealmObject> table(Class<?> clazz) {
        List<RealmObject> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
            if (schema.get(clazz.getSimpleName()) == null) {
                RealmObjectSchema objectSchema = schema.create(clazz.getSimpleName());
                for (Field field : fields(clazz)) {
                    if (field.isAnnotationPresent(PrimaryKey.class)) {
                        objectSchema.addField(field.getName(), field.getType(), FieldAttribute.PRIMARY_KEY);
                    } else {
                        objectSchema.addField(field.getName(), field.getType());
                    }
                }
            }
        }
        return table;
    }

    /** The stored fields of a class: its own and its superclasses' below RealmObject, less static and transient ones. */
    static List<Field> fields(Class<?> clazz) {
        return FIELDS.computeIfAbsent(clazz, c -> {
            List<Field> fields = new ArrayList<>();
            for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                for (Field field : k.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            return fields;
        });
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    static Object read(Object object, String fieldName) {
        return get(field(object.getClass(), fieldName), object);
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    private static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static RealmObject newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (RealmObject) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(clazz.getName() + " needs a constructor without arguments", e);
        }
    }
}
