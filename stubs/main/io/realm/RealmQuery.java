// Stand-in for Realm Java (io.realm): Realm's native database runs on Android devices only.
package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Predicate;

/** Filters and sorts the stored objects of one class by their field values. */
public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<E>> filters = new ArrayList<>();
    private Comparator<E> order;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    RealmStore store() {
        return realm.store;
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return filter(fieldName, fieldValue -> Objects.equals(fieldValue, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return filter(fieldName, fieldValue -> value == null ? fieldValue == null
                : fieldValue instanceof Number && ((Number) fieldValue).longValue() == value);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        return filter(fieldName, fieldValue -> fieldValue instanceof Number && ((Number) fieldValue).longValue() >= value);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        return filter(fieldName, fieldValue -> {
            if (!(fieldValue instanceof String)) {
                return false;
            }
            // Lowercases with Locale.ROOT, so it folds every cased letter, where Realm's
            // insensitive match covers only Latin-1 letters.
            if (casing == Case.INSENSITIVE) {
                return ((String) fieldValue).toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT));
            }
            return ((String) fieldValue).contains(value);
        });
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        if (fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        Comparator<E> comparator = null;
        for (int i = 0; i < fieldNames.length; i++) {
            String fieldName = fieldNames[i];
            RealmStore.field(clazz, fieldName);
            Comparator<E> byField = (a, b) -> compareValues(RealmStore.read(a, fieldName), RealmStore.read(b, fieldName));
            if (sortOrders[i] == Sort.DESCENDING) {
                byField = byField.reversed();
            }
            comparator = comparator == null ? byField : comparator.thenComparing(byField);
        }
        order = order == null ? comparator : order.thenComparing(comparator);
        return this;
    }

    /**
     * Returns a one-time copy of the matching rows; unlike Realm's live results, it does not
     * change after later commits (asFlowable queries again instead).
     */
    public RealmResults<E> findAll() {
        List<E> rows = realm.store.rows(clazz);
        rows.removeIf(row -> !filters.stream().allMatch(filter -> filter.test(row)));
        if (order != null) {
            rows.sort(order);
        }
        return new RealmResults<>(this, rows);
    }

    /** Answers at once: this store needs no background query. */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    /** The first object found, or null. */
    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    /** The largest value of a number field among the objects found, or null when none are. */
    public Number max(String fieldName) {
        // A field holding no numbers fails on the cast with ClassCastException once a non-null
        // value is found, where Realm rejects non-number fields with IllegalArgumentException.
        RealmStore.field(clazz, fieldName);
        Number max = null;
        for (E row : findAll()) {
            Number value = (Number) RealmStore.read(row, fieldName);
            if (value != null && (max == null || compareValues(value, max) > 0)) {
                max = value;
            }
        }
        return max;
    }

    private RealmQuery<E> filter(String fieldName, Predicate<Object> test) {
        RealmStore.field(clazz, fieldName);
        filters.add(row -> test.test(RealmStore.read(row, fieldName)));
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        return ((Comparable) a).compareTo(b);
    }
}
