// Stand-in for Realm (io.realm): the real library needs its native core, which cannot load on a
// desktop JVM. A small in-memory store written from the app's calls; see RealmStore.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Conditions over one model class, on a whole table (insertion order) or on a managed list (list
 * order). The query is mutable, like Realm's: each condition is added to it and returns it.
 */
public class RealmQuery<E extends RealmModel> {

    private final RealmStore store;
    private final Class<E> clazz;
    private final RealmList<E> list;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private final List<Boolean> equal = new ArrayList<>();

    RealmQuery(RealmStore store, Class<E> clazz, RealmList<E> list) {
        this.store = store;
        this.clazz = clazz;
        this.list = list;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, value, true);
    }

    public RealmQuery<E> isNull(String fieldName) {
        return add(fieldName, null, true);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(fieldName, null, false);
    }

    private RealmQuery<E> add(String fieldName, Object value, boolean isEqual) {
        fields.add(RealmStore.Model.of(clazz).field(fieldName));
        values.add(value);
        equal.add(isEqual);
        return this;
    }

    /** Live results of the conditions as they stand now. */
    public RealmResults<E> findAll() {
        RealmQuery<E> copy = new RealmQuery<>(store, clazz, list);
        copy.fields.addAll(fields);
        copy.values.addAll(values);
        copy.equal.addAll(equal);
        return new RealmResults<>(store, copy);
    }

    public E findFirst() {
        List<E> rows = evaluate();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        return evaluate().size();
    }

    @SuppressWarnings("unchecked")
    List<E> evaluate() {
        List<?> rows = list != null ? new ArrayList<>(list.items) : store.rows(clazz);
        List<E> result = new ArrayList<>();
        for (Object row : rows) {
            boolean matches = true;
            for (int i = 0; i < fields.size() && matches; i++) {
                Object value = RealmStore.get(fields.get(i), row);
                matches = (value == null ? values.get(i) == null : value.equals(values.get(i))) == equal.get(i);
            }
            if (matches) {
                result.add((E) row);
            }
        }
        return result;
    }
}
