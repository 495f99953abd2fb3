// Stand-in for Realm (io.realm): the real library needs its native core, which cannot load on a
// desktop JVM. A small in-memory store written from the app's calls; see RealmStore.
package io.realm;

import java.util.Collections;

/**
 * Base of the models. An object is managed once its store is set (it is then an instance of the
 * model's subclass in DefaultRealmModule); deleting it makes it invalid.
 */
public abstract class RealmObject implements RealmModel {

    RealmStore store;
    boolean deleted;

    public final boolean isValid() {
        return store == null || !deleted;
    }

    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.delete(Collections.singletonList(this));
    }

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        ((RealmObject) object).deleteFromRealm();
    }
}
