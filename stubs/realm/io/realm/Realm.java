// Stand-in for Realm (io.realm): the real library needs its native core, which cannot load on a
// desktop JVM. A small in-memory store written from the app's calls; see RealmStore.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One thread's reference-counted handle on the store of a configuration path. Every
 * getInstance on a thread returns the same open instance; it closes when each getInstance has
 * been matched by a close.
 */
public class Realm {

    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private final RealmStore store;
    private final Thread thread = Thread.currentThread();
    private final Handler handler = Looper.myLooper() != null ? new Handler(Looper.myLooper()) : null;
    private final List<RealmChangeListener<Realm>> listeners = new CopyOnWriteArrayList<>();
    private final Set<RealmResults<?>> observed = Collections.newSetFromMap(new IdentityHashMap<RealmResults<?>, Boolean>());
    private int references;
    private boolean inTransaction;

    private Realm(RealmStore store) {
        this.store = store;
    }

    /**
     * Unlike Realm, whose init also sets a default configuration, this stub only keeps the
     * application context, so getDefaultInstance throws until setDefaultConfiguration is called.
     */
    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` and set a default configuration first.");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        RealmStore store = RealmStore.of(configuration);
        Realm realm = store.threadInstance.get();
        if (realm == null || realm.isClosed()) {
            realm = new Realm(store);
            store.threadInstance.set(realm);
            store.instances.add(realm);
        }
        realm.references++;
        return realm;
    }

    /** Drops the store of the configuration's path; every instance on it must be closed. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        return RealmStore.delete(configuration);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(store, clazz, null);
    }

    // region transactions

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + getPath());
        }
        store.begin();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
        store.commit();
    }

    /** Rolls back every change made since beginTransaction. */
    public void cancelTransaction() {
        checkInTransaction();
        inTransaction = false;
        store.cancel();
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    /**
     * Realm throws IllegalArgumentException for a null transaction before beginning; this stub
     * begins first, and the NullPointerException from the null transaction cancels it and is
     * thrown instead.
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
        commitTransaction();
    }

    private void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    // endregion

    // region objects

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkOpen();
        return clazz.cast(store.createObject(clazz, primaryKeyValue));
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        return copy(object, false);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return copy(object, true);
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmModel> E copy(E object, boolean update) {
        checkOpen();
        return (E) store.copy((RealmObject) object, update, new IdentityHashMap<RealmObject, RealmObject>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        Map<RealmObject, RealmObject> copies = new IdentityHashMap<>();
        List<E> detached = new ArrayList<>();
        for (E object : objects) {
            detached.add((E) RealmStore.detach((RealmObject) object, copies));
        }
        return detached;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkOpen();
        store.delete(store.rows(clazz));
    }

    public void deleteAll() {
        checkOpen();
        store.checkInTransaction();
        store.deleteAll();
    }

    // endregion

    public RealmConfiguration getConfiguration() {
        return store.configuration;
    }

    public RealmSchema getSchema() {
        return new RealmSchema(store.configuration);
    }

    public String getPath() {
        return store.configuration.getPath();
    }

    // region listeners

    public void addChangeListener(RealmChangeListener<Realm> listener) {
        // Unlike Realm, which throws for a null listener or on a thread without a looper, this
        // stub adds any listener without a check.
        listeners.add(listener);
    }

    public void removeChangeListener(RealmChangeListener<Realm> listener) {
        listeners.remove(listener);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
    }

    void observe(RealmResults<?> results) {
        observed.add(results);
    }

    /** After a commit: at once on this instance's thread, else through its looper if it has one. */
    void notifyChange() {
        if (Thread.currentThread() == thread) {
            deliver();
        } else if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    deliver();
                }
            });
        }
    }

    private void deliver() {
        if (isClosed()) {
            return;
        }
        for (RealmChangeListener<Realm> listener : listeners) {
            listener.onChange(this);
        }
        for (RealmResults<?> results : new ArrayList<>(observed)) {
            results.notifyListeners();
        }
    }

    // endregion

    public boolean isClosed() {
        return references == 0;
    }

    public void close() {
        if (references == 0) {
            return;
        }
        if (--references == 0) {
            if (inTransaction) {
                cancelTransaction();
            }
            store.instances.remove(this);
            if (store.threadInstance.get() == this) {
                store.threadInstance.remove();
            }
        }
    }

    private void checkOpen() {
        if (isClosed()) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
