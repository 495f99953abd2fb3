// Stand-in for Realm (io.realm): the real library needs its native core, which cannot load on a
// desktop JVM. A small in-memory store written from the app's calls; see RealmStore.
package io.realm;

/** The schema view of a configuration, for migrations (which never run on a fresh store). */
public class DynamicRealm {

    private final RealmConfiguration configuration;
    private boolean closed;

    private DynamicRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        return new DynamicRealm(configuration);
    }

    public RealmSchema getSchema() {
        return new RealmSchema(configuration);
    }

    /** Nothing to remove: no listener can be added to this stand-in. */
    public void removeAllChangeListeners() {
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }
}
