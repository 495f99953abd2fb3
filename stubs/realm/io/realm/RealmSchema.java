// Stand-in for Realm (io.realm): the real library needs its native core, which cannot load on a
// desktop JVM. A small in-memory store written from the app's calls; see RealmStore.
package io.realm;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** The model classes of a configuration, by simple class name. */
public class RealmSchema {

    private final Map<String, RealmObjectSchema> schemas = new LinkedHashMap<>();

    RealmSchema(RealmConfiguration configuration) {
        for (Class<? extends RealmModel> clazz : configuration.getRealmObjectClasses()) {
            schemas.put(clazz.getSimpleName(), new RealmObjectSchema(RealmStore.Model.of(clazz).primaryKey != null));
        }
    }

    public RealmObjectSchema get(String className) {
        return schemas.get(className);
    }

    public RealmObjectSchema create(String className) {
        RealmObjectSchema schema = new RealmObjectSchema(false);
        schemas.put(className, schema);
        return schema;
    }

    public Set<RealmObjectSchema> getAll() {
        return new LinkedHashSet<>(schemas.values());
    }
}
