// Stand-in for Realm (io.realm): the real library needs its native core, which cannot load on a
// desktop JVM. A small in-memory store written from the app's calls; see RealmStore.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * An unmanaged list is a plain list. A managed one is a list field of a stored object: it changes
 * only inside a write transaction, and an unmanaged object added to it is copied into the store
 * first (an upsert by primary key).
 */
public class RealmList<E extends RealmModel> extends AbstractList<E> {

    final List<E> items = new ArrayList<>();
    private final RealmStore store;
    private final Class<E> elementClass;

    public RealmList() {
        store = null;
        elementClass = null;
    }

    @SuppressWarnings("unchecked")
    RealmList(RealmStore store, Class<?> elementClass) {
        this.store = store;
        this.elementClass = (Class<E>) elementClass;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int index, E element) {
        items.add(index, managed(element));
    }

    @Override
    public E set(int index, E element) {
        return items.set(index, managed(element));
    }

    @Override
    public E remove(int index) {
        changing();
        return items.remove(index);
    }

    public E first() {
        return get(0);
    }

    public RealmQuery<E> where() {
        if (store == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
        return new RealmQuery<>(store, elementClass, this);
    }

    @SuppressWarnings("unchecked")
    private E managed(E element) {
        changing();
        if (store == null) {
            return element;
        }
        if (element == null) {
            throw new IllegalArgumentException("RealmList does not accept null values.");
        }
        return (E) store.copy((RealmObject) element, true, new IdentityHashMap<RealmObject, RealmObject>());
    }

    private void changing() {
        if (store != null) {
            store.checkInTransaction();
            store.version++;
        }
    }
}
