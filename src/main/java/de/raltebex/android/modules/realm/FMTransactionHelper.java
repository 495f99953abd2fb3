package de.raltebex.android.modules.realm;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.realm.Realm;
import io.realm.RealmObject;

import timber.log.Timber;

/**
 * Transaction helpers that start a transaction only when none is running, so they can be called
 * inside a caller's transaction without ending it.
 */
public abstract class FMTransactionHelper {

    /**
     * Instantiates a X extends RealmObject object by calling newInstance method on provided class.
     * It then copies this new object to database and returns actually managed object.
     *
     * @param realm current Realm instance
     * @param klass Klass of new RealmObject to instantiate
     * @param <T> Class extending RealmObject
     * @return new instance of passed RealmObject class, null if can't be instantiated
     */
    @SuppressWarnings("unchecked")
    public static <T extends RealmObject> T createObjectAndCopyToRealm(@NonNull Realm realm, @NonNull Class<T> klass) {
        RealmObject newObject = null;
        try {
            // Needs an accessible no-argument constructor. Failures are logged and null is
            // returned.
            newObject = klass.newInstance();
        } catch (InstantiationException e) {
            Timber.e(e, "Unable to instantiate new %s", klass.getSimpleName());
        } catch (IllegalAccessException e) {
            Timber.e(e, "Unable to instantiate new %s", klass.getSimpleName());
        }

        if (newObject != null) {
            return (T) copyObjectToRealm(realm, newObject);
        }
        return null;
    }

    /**
     * Copies object to Realm DB.
     * If there is a transaction running inside this Realm instance, the object is copied, otherwise
     * a transaction is started and a copy is made.
     *
     * @param realm current Realm instance
     * @param realmObject RealmObject to copy
     * @param <T> Class extending RealmObject
     * @return managed copy of given object
     */
    public static <T extends RealmObject> T copyObjectToRealm(@NonNull Realm realm, @NonNull T realmObject) {
        // Only a transaction begun here is committed, so a caller's open transaction is not ended
        // early.
        boolean needToCommit = !realm.isInTransaction();
        if (needToCommit) {
            realm.beginTransaction();
        }

        T managedRealmObject = null;
        try {
            // The schema is looked up by simple class name. copyToRealmOrUpdate requires a primary
            // key, so objects without one are inserted as new rows.
            if (realm.getSchema().get(realmObject.getClass().getSimpleName()).hasPrimaryKey()) {
                managedRealmObject = realm.copyToRealmOrUpdate(realmObject);
            } else {
                managedRealmObject = realm.copyToRealm(realmObject);
            }
        } catch (RuntimeException e) {
            cancelTransaction(realm, needToCommit);
            throw e;
        }

        if (needToCommit) {
            realm.commitTransaction();
        }

        return managedRealmObject;
    }

    /**
     * Deletes provided objects from database.
     *
     * @param managedRealmObjects objects to be deleted. Must be managed by DB.
     */
    public static void removeFromRealm(@Nullable Realm realm, @NonNull RealmObject... managedRealmObjects) {
        boolean startedTransaction = false;
        // With a null realm no transaction is started, so the objects' realm must already be in a
        // write transaction.
        if (realm != null && !realm.isInTransaction()) {
            realm.beginTransaction();
            startedTransaction = true;
        }
        try {
            for (RealmObject obj : managedRealmObjects) {
                obj.deleteFromRealm();
            }
        } catch (RuntimeException e) {
            cancelTransaction(realm, startedTransaction);
            throw e;
        }
        if (startedTransaction) {
            realm.commitTransaction();
        }
    }

    /**
     * Begins a transaction if given realm instance is not a null and not already in transaction.
     *
     * @param realmInstance Instance of the DB to start a transaction on
     * @return true, if a transaction was started, false otherwise
     */
    public static boolean beginTransaction(@Nullable Realm realmInstance) {
        // Pass the result to commitTransaction or cancelTransaction so that only the transaction
        // begun here is ended.
        if (realmInstance != null && !realmInstance.isInTransaction()) {
            realmInstance.beginTransaction();
            return true;
        }
        return false;
    }

    /**
     * Commits a transaction, if  @param startedTransaction is true.
     *
     * @param realmInstance Instance of the DB to start a transaction on
     * @param startedTransaction set to true when a transaction was started in this class
     */
    public static void commitTransaction(@Nullable Realm realmInstance, boolean startedTransaction) {
        // False leaves any caller's transaction untouched.
        if (startedTransaction && realmInstance != null) {
            if (realmInstance.isInTransaction()) {
                realmInstance.commitTransaction();
            } else {
                throw new IllegalStateException("You passed 'true' for @param startedTransaction, " +
                  "indicating that a transaction was started by the HEKARealmPersistenceHelper, " +
                  "but no transaction is running.");
            }
        }
    }

    /**
     * Cancels a transaction, if @param startedTransaction is true.
     *
     * @param realmInstance Instance of the DB to start a transaction on
     * @param startedTransaction set to true when a transaction was started in this class
     */
    public static void cancelTransaction(@Nullable Realm realmInstance, boolean startedTransaction) {
        // Discards the changes of a transaction begun via beginTransaction(). Throws, like commit,
        // if the flag is true but none is running.
        if (startedTransaction && realmInstance != null) {
            if (realmInstance.isInTransaction()) {
                realmInstance.cancelTransaction();
            } else {
                throw new IllegalStateException("You passed 'true' for @param startedTransaction, " +
                  "indicating that a transaction was started by the HEKARealmPersistenceHelper, " +
                  "but no transaction is running.");
            }
        }
    }
}
