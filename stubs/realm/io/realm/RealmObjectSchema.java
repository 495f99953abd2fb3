// Stand-in for Realm (io.realm): the real library needs its native core, which cannot load on a
// desktop JVM. A small in-memory store written from the app's calls; see RealmStore.
package io.realm;

import java.util.Arrays;

/** One class of a RealmSchema. Only whether it has a primary key is kept. */
public class RealmObjectSchema {

    private boolean primaryKey;

    RealmObjectSchema(boolean primaryKey) {
        this.primaryKey = primaryKey;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        primaryKey |= Arrays.asList(attributes).contains(FieldAttribute.PRIMARY_KEY);
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        return this;
    }

    public boolean hasPrimaryKey() {
        return primaryKey;
    }
}
