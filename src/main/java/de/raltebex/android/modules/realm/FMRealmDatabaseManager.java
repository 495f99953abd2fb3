package de.raltebex.android.modules.realm;

import android.content.Context;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import de.raltebex.android.modules.api.data.FMObjectPullable;
import de.raltebex.android.modules.api.data.FMObjectPullablePushable;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * FMRealmDatabaseManager
 * <p/>
 * Provides a couple of realm utility functions.
 */
public abstract class FMRealmDatabaseManager {

    /**
     * These are shared instances for the main thread only. closeRealmIfNecessary never closes
     * anything on that thread, so they stay open until deleteRealm closes them.
     */
    private volatile Realm mRealm;
    private volatile DynamicRealm mDynamicRealm;

    /**
     * These debug-only maps stay null in release builds. Every method that touches them first
     * checks BuildConfig.DEBUG.
     */
    private ConcurrentMap<String, Integer> mRealmThreadCount;
    /**
     * The key is a short call path built by getStrackTraceMethods, and the value is the name of
     * the thread that opened the realm.
     */
    private ConcurrentMap<String, String> mRealmThreadMethods;
    private ConcurrentMap<String, Integer> mDynamicRealmThreadCount;
    private ConcurrentMap<String, String> mDynamicRealmThreadMethods;

    public FMRealmDatabaseManager(@NonNull Context context) {
        // Realm has to be initialised before a default configuration can be set.
        Realm.init(context);
        // This abstract method is called from the constructor, so a subclass's own fields are not
        // yet assigned when it runs.
        Realm.setDefaultConfiguration(getDefaultRealmConfiguration(context));

        if (BuildConfig.DEBUG) {
            mRealmThreadCount = new ConcurrentHashMap<>();
            mRealmThreadMethods = new ConcurrentHashMap<>();
            mDynamicRealmThreadCount = new ConcurrentHashMap<>();
            mDynamicRealmThreadMethods = new ConcurrentHashMap<>();
        }
    }

    /**
     * Clears all data from local database.
     *
     * @return If clearing was successful.
     */
    protected synchronized boolean clearRealm(@NonNull Realm realm) {
        Timber.i("About to clear content of database");

        // All model data is deleted in one transaction. The method returns true unless that
        // transaction throws.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.deleteAll();
            }
        });
        return true;
    }

    /**
     * Clears all data from local database. Provide a List with classes, which should not be
     * deleted.
     * <p/>
     * Example: List<Class<? extends RealmObject>> exceptions = new ArrayList<>();
     * exceptions.add(User.class);
     *
     * @param exceptions List of classes, which should not be deleted when clearing the database.
     * @return If clearing was successful.
     */
    protected synchronized boolean clearRealm(@NonNull Realm realm,
            @NonNull final List<Class<? extends RealmModel>> exceptions) {
        // The capacity is only a size hint of about 15 characters per class name. The log then
        // reads like "a.User, a.Device".
        final StringBuilder stringBuilder = new StringBuilder(exceptions.size() * 15);
        for (int position = 0, exceptionCount = exceptions.size(); position < exceptionCount; position++) {
            if (position > 0) {
                stringBuilder.append(", ");
            }
            stringBuilder.append(exceptions.get(position).getName());
        }
        Timber.i("About to clear content of database except for: %s",
                stringBuilder.toString());

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (Class<? extends RealmModel> clazz : realm.getConfiguration().getRealmObjectClasses()) {
                    // Matching uses Class equality, so an exception removes only that exact model
                    // class from the deletion.
                    if (!exceptions.contains(clazz)) {
                        realm.delete(clazz);
                    }
                }
            }
        });

        return true;
    }

    /**
     * Deletes realm and cleans up listeners. Make sure that all other open Realm instances for the
     * given configuration have been closed before calling this method.
     *
     * @return If delete was successful.
     */
    @UiThread
    protected synchronized boolean deleteRealm() {
        // This method is meant for the main thread, where these calls return the shared cached
        // instances.
        final Realm realm = getRealm();
        final DynamicRealm dynamicRealm = getDynamicRealm();

        boolean isDeleted = clearRealm(realm);

        if (isDeleted) {
            // The configuration is read before closing, because Realm.deleteRealm needs it after
            // the instances are shut.
            RealmConfiguration configuration = realm.getConfiguration();

            // Listeners are removed and both instances are closed first. Realm.deleteRealm only
            // works once every instance for the configuration is closed.
            dynamicRealm.removeAllChangeListeners();
            realm.removeAllChangeListeners();
            dynamicRealm.close();
            realm.close();

            printRealmThreadMaps();

            isDeleted = Realm.deleteRealm(configuration);
            Timber.i("Deleting database was %s", isDeleted ? "successful" : "failing");
        }

        // On the main thread these calls return at once. On other threads they close only
        // instances that are still open.
        closeRealmIfNecessary(realm);
        closeDynamicRealmIfNecessary(dynamicRealm);

        return isDeleted;
    }

    /**
     * Returns a reference to a realm. On the main thread a shared instance is returned. Call
     * {@link #closeRealmIfNecessary(Realm)} when you have finished working with the realm.
     *
     * @return The realm instance.
     */
    @NonNull
    public Realm getRealm() {
        // On the main thread one instance is reused. It is reopened only if it was closed, for
        // example after deleteRealm, and the counter only increases when a new instance is opened.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (mRealm == null || mRealm.isClosed()) {
                mRealm = Realm.getDefaultInstance();
                increaseRealmCounter();
            }
            return mRealm;
        }

        // Every call from a background thread opens a new instance. The caller must close it on
        // the same thread with closeRealmIfNecessary.
        Realm realm = Realm.getDefaultInstance();
        increaseRealmCounter();
        return realm;
    }

    /**
     * Returns a reference to a dynamic realm. On the main thread a shared instance is returned.
     * Call {@link #closeDynamicRealmIfNecessary(DynamicRealm)} when you have finished working
     * with the realm.
     *
     * @return The dynamic realm instance.
     */
    @NonNull
    public DynamicRealm getDynamicRealm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (mDynamicRealm == null || mDynamicRealm.isClosed()) {
                // The configuration is taken from the typed Realm, so the dynamic view opens the
                // same file and schema.
                mDynamicRealm = DynamicRealm.getInstance(getRealm().getConfiguration());
                increaseDynamicRealmCounter();
            }
            return mDynamicRealm;
        }
        Realm realm = getRealm();
        DynamicRealm dynamicRealm = DynamicRealm.getInstance(realm.getConfiguration());
        closeRealmIfNecessary(realm);
        increaseDynamicRealmCounter();
        return dynamicRealm;
    }

    /**
     * Closes the Realm, unless called on the main thread or already closed.
     *
     * @param realm The realm instance.
     */
    public synchronized void closeRealmIfNecessary(@NonNull Realm realm) {
        // Do not close the Realm for mRealm
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Any realm passed in on the main thread is left open, not just the cached one.
            return;
        }
        // This guard keeps the counter from being decreased twice for the same instance.
        if (realm.isClosed()) {
            return;
        }
        realm.close();
        decreaseRealmCounter();
    }

    /**
     * Closes the Dynamic Realm, unless called on the main thread or already closed.
     *
     * @param realm The dynamic realm instance.
     */
    public synchronized void closeDynamicRealmIfNecessary(@NonNull DynamicRealm realm) {
        // Do not close the Realm for mDynamicRealm
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            return;
        }
        if (realm.isClosed()) {
            return;
        }
        realm.close();
        decreaseDynamicRealmCounter();
    }

    private synchronized void increaseDynamicRealmCounter() {
        increaseRealmCounter(mDynamicRealmThreadCount, mDynamicRealmThreadMethods);
    }

    private synchronized void increaseRealmCounter() {
        increaseRealmCounter(mRealmThreadCount, mRealmThreadMethods);
    }

    /**
     * Checks if the current thread is within the map, and increases the thread count. If not,
     * create a new entry.
     * <p/>
     * Also saves the callstack methods.
     *
     * @param mapRealmCount    The monitoring map for our threads.
     * @param mapRealmMethods: the monitoring map for callstack methods of this thread.
     */
    private synchronized void increaseRealmCounter(@Nullable ConcurrentMap<String, Integer> mapRealmCount,
            @Nullable ConcurrentMap<String, String> mapRealmMethods) {

        // In release builds the maps are null, and this return keeps them from being touched.
        if (!BuildConfig.DEBUG) {
            return;
        }

        String threadName = Thread.currentThread().getName();
        int threadCount = 0;
        // The first open on a thread stores 1; each later open adds one.
        if (mapRealmCount.containsKey(threadName)) {
            threadCount = mapRealmCount.get(threadName);
        }
        threadCount++;

        // Save thread name and value
        mapRealmCount.put(threadName, threadCount);

        // Save stacktrack methods
        mapRealmMethods.put(getStrackTraceMethods(), threadName);
    }

    private synchronized void decreaseRealmCounter() {
        decreaseRealmCounter(mRealmThreadCount, mRealmThreadMethods);
    }

    private synchronized void decreaseDynamicRealmCounter() {
        decreaseRealmCounter(mDynamicRealmThreadCount, mDynamicRealmThreadMethods);
    }

    /**
     * Checks if the current thread is within the map, and decreases the thread count. Also removes
     * the call stack methods from the {@code mapRealmMethods}.
     *
     * @param mapRealmCount    The monitoring map for our threads.
     * @param mapRealmMethods: the monitoring map for callstack methods of this thread.
     */
    private synchronized void decreaseRealmCounter(@Nullable ConcurrentMap<String, Integer> mapRealmCount,
            @Nullable ConcurrentMap<String, String> mapRealmMethods) {
        // In release builds the maps are null, and this return keeps them from being touched.
        if (!BuildConfig.DEBUG) {
            return;
        }

        String threadName = Thread.currentThread().getName();
        int threadCount = 0;
        if (mapRealmCount.containsKey(threadName)) {
            threadCount = mapRealmCount.get(threadName);
        }
        // The thread's entry is removed once its count reaches zero.
        threadCount--;

        // Save thread name and value
        mapRealmCount.put(threadName, threadCount);

        // ... and remove from our monitoring
        if (threadCount <= 0) {
            mapRealmCount.remove(threadName);
        }

        // Remove it from stacktrack methods
        mapRealmMethods.remove(getStrackTraceMethods());
    }

    /**
     * The innermost five frames are skipped, and the method names of the next three frames are
     * joined, for example "a - b - c - ". A stack with six frames or fewer gives an empty key.
     */
    private String getStrackTraceMethods() {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        StringBuilder sb = new StringBuilder();
        for (int i = 5; i < stackTraceElements.length; i++) {
            if (i < 8) {
                sb.append(stackTraceElements[i].getMethodName()).append(" - ");
            } else {
                break;
            }
        }
        return sb.toString();
    }

    private void printRealmThreadMaps() {
        // In release builds the maps are null, and this return keeps them from being touched.
        if (!BuildConfig.DEBUG) {
            return;
        }

        Timber.i("Thread Realm counts  total: %d", mRealmThreadCount.keySet().size());
        Timber.i("Thread Realm methods total: %d", mRealmThreadMethods.size());
        Timber.i("Thread DynamicRealm counts  total: %d", mDynamicRealmThreadCount.keySet()
                .size());
        Timber.i("Thread DynamicRealm methods total: %d", mDynamicRealmThreadMethods.size());
        Timber.w("\n\n");
        for (String threadName : mRealmThreadCount.keySet()) {
            Timber.i("Realm, Thread: %s \t ThreadCount: %d", threadName,
                    mRealmThreadCount.get(threadName));
        }
        Timber.i("\n\n");
        for (String callPath : mRealmThreadMethods.keySet()) {
            Timber.i("Realm, Thread Methods: %s", callPath);
        }
        Timber.i("\n\n");
        for (String threadName : mDynamicRealmThreadCount.keySet()) {
            Timber.i("DynamicRealm, Thread: %s \t ThreadCount: %d", threadName,
                    mDynamicRealmThreadCount.get(threadName));
        }
        Timber.i("\n\n");
        for (String callPath : mDynamicRealmThreadMethods.keySet()) {
            Timber.i("DynamicRealm, Thread Methods: %s", callPath);
        }
    }

    /**
     * Initiates a transaction, if no transaction is currently active on the Realm, which can be
     * later committed.
     *
     * @param realm The realm instance.
     * @return True, if a transaction has been started. Otherwise, if a transaction has already been
     * started, it returns {@code false}.
     */
    public boolean beginTransaction(@NonNull Realm realm) {
        // This makes begin safe to nest. Only the call that returns true owns the transaction and
        // should commit or cancel it.
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
            return true;
        }
        return false;
    }

    /**
     * Makes all changes done in {@link io.realm.Realm#beginTransaction()} persisted in storage.
     * <p/>
     * If {@code startedTransaction} is false, no commit will be performed.
     *
     * @param startedTransaction The outcome of the method invocation: {@link
     *                           #beginTransaction(Realm)}.
     */
    public void commitTransaction(@NonNull Realm realm, boolean startedTransaction) {
        // Callers that got false pass it on here, which leaves the commit to the outer owner of
        // the transaction.
        if (startedTransaction) {
            if (!realm.isInTransaction()) {
                throw new IllegalStateException("You passed 'true' for startedTransaction, " +
                        "indicating that a transaction was started, but no transaction is " +
                        "currently open.");
            }
            realm.commitTransaction();
        }
    }

    /**
     * Cancels all pending changes done in {@link io.realm.Realm#beginTransaction()}.
     * <p/>
     * If {@code startedTransaction} is false, no cancel will be performed.
     *
     * @param startedTransaction The outcome of the method invocation: {@link
     *                           #beginTransaction(Realm)}.
     */
    public void cancelTransaction(@NonNull Realm realm, boolean startedTransaction) {
        // Callers that got false pass it on here, which leaves the cancel to the outer owner of
        // the transaction.
        if (startedTransaction) {
            if (!realm.isInTransaction()) {
                throw new IllegalStateException("You passed 'true' for startedTransaction, " +
                        "indicating that a transaction was started, but no transaction is " +
                        "currently open.");
            }
            realm.cancelTransaction();
        }
    }

    /**
     * Finds and returns the first object with 'dirty' flag set to true.
     *
     * @param objectClass The class to query.
     * @param <T>         The type of the class.
     * @return The first found object with the 'dirty' flag set to true.
     */
    @Nullable
    public <T extends RealmObject & FMObjectPullablePushable> T getFirstDirtyObject(
            @NonNull Realm realm, @NonNull Class<T> objectClass) {
        return createDirtyObjectsQuery(realm, objectClass).findFirst();
    }

    /**
     * Returns amount of dirty elements for given class.
     *
     * @return the amount of dirty elements for given class
     */
    public <T extends RealmObject & FMObjectPullablePushable> int getCountOfDirtyObjects(
            @NonNull Class<T> objectClass) {
        // On a background thread each call opens and closes its own instance. The total methods
        // below therefore open one instance per model class.
        Realm realm = getRealm();
        long count = createDirtyObjectsQuery(realm, objectClass).count();
        closeRealmIfNecessary(realm);
        // The long count is narrowed to int. Counts above Integer.MAX_VALUE would wrap.
        return (int) count;
    }

    /**
     * Finds and returns all dirty objects.
     *
     * @param objectClass The class to query.
     * @param <T>         The type of the class.
     * @return All objects with the 'dirty' flag set to true.
     */
    public <T extends RealmObject & FMObjectPullablePushable> RealmResults<T> getAllDirtyObjects(
            @NonNull Realm realm, @NonNull Class<T> objectClass) {
        return createDirtyObjectsQuery(realm, objectClass).findAll();
    }

    /**
     * Creates a RealmQuery to find all dirty objects.
     *
     * @param objectClass The class to query.
     * @param <T>         The type of the class.
     * @return The query.
     */
    private <T extends RealmObject & FMObjectPullablePushable> RealmQuery<T> createDirtyObjectsQuery(
            @NonNull Realm realm, @NonNull Class<T> objectClass) {
        // Every queried class needs a boolean field named exactly "dirty".
        return realm.where(objectClass).equalTo("dirty", true);
    }

    /**
     * Tries to find Realm classes which implement {@link FMObjectPullablePushable} and counts, how
     * many objects have the 'dirty' flag set to true.
     *
     * @return The total count of all dirty objects, in all classes that implement {@link
     * FMObjectPullablePushable}.
     */
    public int getTotalCountOfDirtyObjects() {
        int dirtyObjectsTotalCount = 0;

        Realm realm = getRealm();

        RealmConfiguration realmConfiguration = realm.getConfiguration();
        for (Class<? extends RealmModel> realmClass : realmConfiguration.getRealmObjectClasses()) {
            // The raw cast gets past the generic bound. Any model implementing
            // FMObjectPullablePushable must also extend RealmObject and have a "dirty" field.
            if (FMObjectPullablePushable.class.isAssignableFrom(realmClass)) {
                dirtyObjectsTotalCount += getCountOfDirtyObjects((Class) realmClass);
            }
        }

        closeRealmIfNecessary(realm);

        return dirtyObjectsTotalCount;
    }

    /**
     * Tries to find Realm classes which implement {@link FMObjectPullablePushable} and query, how
     * many objects have the 'dirty' flag set to true.
     *
     * @return {@code true}, if are dirty objects available, otherwise {@code false}.
     */
    public boolean dirtyObjectsAvailable() {
        Realm realm = getRealm();

        RealmConfiguration realmConfiguration = realm.getConfiguration();
        for (Class<? extends RealmModel> realmClass : realmConfiguration.getRealmObjectClasses()) {
            if (FMObjectPullablePushable.class.isAssignableFrom(realmClass)
                    && getCountOfDirtyObjects((Class) realmClass) > 0) {
                // The realm is closed before the early return, so the first match stops the scan
                // without leaking an instance.
                closeRealmIfNecessary(realm);
                return true;
            }
        }

        closeRealmIfNecessary(realm);
        return false;
    }

    /**
     * @return all tombstoned objects
     */
    public <T extends RealmModel & FMObjectPullable> List<T> getAllTombstonedObjects(
            @NonNull Realm realm) {
        List<T> tombstonedObjects = new ArrayList<>();

        RealmConfiguration realmConfiguration = realm.getConfiguration();
        for (Class<? extends RealmModel> realmClass : realmConfiguration.getRealmObjectClasses()) {
            if (FMObjectPullable.class.isAssignableFrom(realmClass)) {
                // Every pullable model needs an "isTombstoned" field. The list holds managed
                // objects that are tied to this realm and its thread.
                tombstonedObjects.addAll((Collection<? extends T>) realm.where(realmClass)
                        .equalTo("isTombstoned", true).findAll());
            }
        }
        return tombstonedObjects;
    }

    /**
     * Deletes all tombstoned objects.
     */
    public <T extends RealmModel & FMObjectPullable> void deleteAllTombstonedObjects(
            @NonNull Realm realm) {
        // Deletion needs a write transaction. If one is already open, the caller keeps ownership
        // of it.
        boolean startedTransaction = beginTransaction(realm);

        List<T> tombstonedObjects = getAllTombstonedObjects(realm);
        int count = tombstonedObjects.size();
        Timber.d("About to delete %d tombstoned objects from realm", count);

        // The list is a copy, not live results, so deleting an object does not shift the indexes
        // or shrink the count.
        for (int i = 0; i < count; i++) {
            RealmObject.deleteFromRealm(tombstonedObjects.get(i));
        }

        commitTransaction(realm, startedTransaction);
    }

    /**
     * @param beId        The be_id to appoint the correct entry, in which you are interested in.
     * @param objectClass The class to appoint the correct entry, in which you are interested in.
     * @param <T>         Type of the object.
     * @return The of the found object, otherwise {@code null} if no objects exists with {@code
     * beId}.
     */
    @Nullable
    public <T extends RealmObject> T getObjectForBeId(@NonNull Realm realm, @Nullable String beId,
            @NonNull Class<T> objectClass) {
        T object = null;
        // A null beId returns null without running a query.
        if (beId != null) {
            object = realm.where(objectClass).equalTo("beId", beId).findFirst();
        }
        return object;
    }

    /**
     * Persists the contents of {@code jsonData} to the realm database.
     *
     * @param objectClass The class type.
     * @param jsonData    The data to insert.
     * @param <T>         Type of the object.
     * @return If every single JSONObject in the JSONArray has been of correct type.
     */
    public <T extends RealmObject & FMObjectPullable> boolean deserializeAndCreateOrUpdate(
            @NonNull final Class<T> objectClass, @NonNull JSONArray jsonData) {

        final Realm realm = getRealm();
        boolean startedTransaction = beginTransaction(realm);
        boolean success = false;
        try {
            boolean postsSyncSuccess = true;
            // All objects are processed even after one fails. For results true, false, true the
            // method returns false.
            for (int i = 0, jsonDataSize = jsonData.length(); i < jsonDataSize; i++) {
                postsSyncSuccess &= deserializeAndCreateOrUpdate(realm, objectClass,
                        jsonData.getJSONObject(i));
            }
            success = postsSyncSuccess;

        } catch (JSONException | IllegalArgumentException e) {
            // A JSON error or a record without be_id discards the whole batch if this call started
            // the transaction. Resetting the flag skips the commit below. Under an outer
            // transaction nothing is cancelled here.
            cancelTransaction(realm, startedTransaction);
            startedTransaction = false;
            Timber.e(e, "Could not get JSONObject from JSONArray");
        }

        commitTransaction(realm, startedTransaction);
        closeRealmIfNecessary(realm);

        return success;
    }

    /**
     * Persists the contents of {@code jsonData} to the realm database.
     *
     * @param objectClass The class type.
     * @param jsonData    The data to insert.
     * @param <T>         Type of the object.
     * @return If {@code jsonData} has been of correct type.
     */
    public <T extends RealmObject & FMObjectPullable> boolean deserializeAndCreateOrUpdate(
            @NonNull final Class<T> objectClass, @NonNull JSONObject jsonData) {

        final Realm realm = getRealm();
        boolean startedTransaction = beginTransaction(realm);
        boolean success;
        try {
            success = deserializeAndCreateOrUpdate(realm, objectClass, jsonData);
        } catch (RuntimeException e) {
            // A record without be_id or a failed update leaves no open transaction or instance.
            cancelTransaction(realm, startedTransaction);
            closeRealmIfNecessary(realm);
            throw e;
        }
        commitTransaction(realm, startedTransaction);
        closeRealmIfNecessary(realm);

        return success;
    }

    /**
     * Persists the contents of {@code jsonObject} to the realm database. The element will be
     * fetched by its be_id and updated. If it not yet existed, then a new one is created.
     * <p/>
     * If the object implements {@link FMObjectPullablePushable}, the 'dirty' flag will be reset.
     *
     * @param objectClass The class type.
     * @param jsonObject  The JSON object, retrieved from the backend.
     * @param <T>         Type of the object.
     * @return If {@code jsonObject} has been of correct type.
     */
    private <T extends RealmObject & FMObjectPullable> boolean deserializeAndCreateOrUpdate(
            @NonNull Realm realm, @NonNull final Class<T> objectClass, @NonNull JSONObject jsonObject) {

        // A missing be_id aborts the whole call with an exception rather than returning false.
        if (!jsonObject.has("be_id")) {
            throw new IllegalArgumentException(String.format("Could not get %s from JSONObject: %s",
                    "be_id", jsonObject.toString()));
        }

        // has() already confirmed that the key exists. A numeric id such as 42 becomes "42".
        String beId = jsonObject.optString("be_id");
        T object = realm.where(objectClass).equalTo("beId", beId).findFirst();
        if (object == null) {
            Timber.v("Creating object for class %s", objectClass.getName());
            // The beId is passed as the primary key value, so the model class must have a primary
            // key.
            object = realm.createObject(objectClass, beId);
        }

        // An invalid object is skipped but still counts as success.
        if (!object.isValid()) {
            Timber.i("Not updating realm object in Realm because it is not valid");
            return true;
        }

        boolean result = object.deserializeAndUpdate(realm, jsonObject);
        // The dirty flag is cleared only after a successful update from the backend data.
        if (result && object instanceof FMObjectPullablePushable) {
            ((FMObjectPullablePushable) object).setDirty(false);
        }
        return result;
    }

    /**
     * @return the default Realm configuration
     */
    @NonNull
    protected abstract RealmConfiguration getDefaultRealmConfiguration(@NonNull Context context);
}
