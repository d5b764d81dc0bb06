// Stand-in for Realm Java (io.realm): Realm's native database library is built for Android devices
// only. This is a small in-memory database with the members the app calls: one store per application
// (so it lasts while the process does), queried by field values, written in transactions.
package io.realm;

import android.content.Context;
import java.io.Closeable;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

public class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }
    }

    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    final RealmStore store;
    private volatile boolean closed;

    private Realm(RealmStore store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        Context appContext = context.getApplicationContext();
        applicationContext = appContext != null ? appContext : context;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (applicationContext == null || defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.init(Context) and setDefaultConfiguration first.");
        }
        return new Realm(RealmStore.open(applicationContext, defaultConfiguration));
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    /** Runs the transaction as one write; nested writes on the same thread are refused. */
    public void executeTransaction(Transaction transaction) {
        checkOpen();
        store.write(() -> transaction.execute(this));
    }

    /** Runs the transaction on the store's background thread with its own instance. */
    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null);
    }

    /** As above; then onSuccess, if given, runs on the calling thread's looper once the transaction has committed. */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        checkOpen();
        android.os.Handler handler = onSuccess == null ? null : new android.os.Handler(android.os.Looper.myLooper());
        store.runAsync(() -> {
            Realm backgroundRealm = new Realm(store);
            try {
                backgroundRealm.executeTransaction(transaction);
            } finally {
                backgroundRealm.close();
            }
            if (handler != null) handler.post(onSuccess::onSuccess);
        });
    }

    public void insertOrUpdate(RealmModel object) {
        copyToRealmOrUpdate(object);
    }

    /** Stores a copy of the object (replacing the one with the same primary key) and returns the stored one. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkOpen();
        store.checkInTransaction();
        return (E) store.manage((RealmObject) object, new IdentityHashMap<>());
    }

    /** A detached deep copy of a stored object. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E object) {
        checkOpen();
        RealmObject realmObject = (RealmObject) object;
        if (!realmObject.isManaged() || !realmObject.isValid()) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return (E) store.detach(realmObject, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        IdentityHashMap<Object, Object> copied = new IdentityHashMap<>();
        for (E object : objects) {
            checkOpen();
            RealmObject realmObject = (RealmObject) object;
            if (!realmObject.isManaged() || !realmObject.isValid()) {
                throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
            }
            copies.add((E) store.detach(realmObject, copied));
        }
        return copies;
    }

    @Override
    public void close() {
        closed = true;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }
}
