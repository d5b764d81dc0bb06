// Stand-in for Realm Java (io.realm): Realm's native database runs on Android devices only.
package io.realm;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** The objects a query found, in its order. asFlowable gives them again after every commit that changed them. */
public class RealmResults<E> extends AbstractList<E> implements RealmCollection<E> {
    private final RealmQuery<E> query;
    private final List<E> rows;

    RealmResults(RealmQuery<E> query, List<E> rows) {
        this.query = query;
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    @Override
    public boolean deleteAllFromRealm() {
        boolean deleted = !rows.isEmpty();
        query.store().deleteAll(rows);
        rows.clear();
        return deleted;
    }

    /**
     * Emits these results, then, until cancelled, the query's results after each committed
     * transaction that changed them (as Realm: a commit that leaves them as they were notifies nothing).
     */
    public Flowable<RealmResults<E>> asFlowable() {
        return Flowable.create(emitter -> {
            List<Object> last = snapshot(rows);
            Runnable listener = () -> {
                RealmResults<E> results = query.findAll();
                List<Object> now = snapshot(results.rows);
                if (!now.equals(last)) {
                    last.clear();
                    last.addAll(now);
                    emitter.onNext(results);
                }
            };
            query.store().addListener(listener);
            emitter.setCancellable(() -> query.store().removeListener(listener));
            emitter.onNext(this);
        }, BackpressureStrategy.LATEST);
    }

    /** The rows and, in order, the values of their stored fields. */
    private static List<Object> snapshot(List<?> rows) {
        List<Object> values = new ArrayList<>();
        for (Object row : rows) {
            values.add(row);
            for (Field field : RealmStore.fields(row.getClass())) {
                Object value = RealmStore.read(row, field.getName());
                values.add(value instanceof RealmList ? new ArrayList<>((RealmList<?>) value) : value);
            }
        }
        return values;
    }
}
