// Stand-in for Realm Java (io.realm): Realm's native database runs on Android devices only.
package io.realm;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import java.util.AbstractList;
import java.util.List;

/** The objects a query found, in its order. asFlowable gives them again after every commit. */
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

    /** Emits these results, then the query's results after each committed transaction until cancelled. */
    public Flowable<RealmResults<E>> asFlowable() {
        return Flowable.create(emitter -> {
            Runnable listener = () -> emitter.onNext(query.findAll());
            query.store().addListener(listener);
            emitter.setCancellable(() -> query.store().removeListener(listener));
            emitter.onNext(this);
        }, BackpressureStrategy.LATEST);
    }
}
