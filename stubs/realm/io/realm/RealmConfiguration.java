// Stand-in for Realm (io.realm): the real library needs its native core, which cannot load on a
// desktop JVM. A small in-memory store written from the app's calls; see RealmStore.
package io.realm;

import java.io.File;
import java.util.Set;

/**
 * Names the store (its path under the app's files directory). The schema version, migration and
 * asset file are kept as given: a store always starts empty at the configured version, so no
 * migration runs, and a binary seed file cannot be read (the sync fills the store instead).
 */
public class RealmConfiguration {

    private final String path;
    private final long schemaVersion;
    private final RealmMigration migration;
    private final String assetFile;

    private RealmConfiguration(Builder builder) {
        path = new File(builder.directory, builder.name).getAbsolutePath();
        schemaVersion = builder.schemaVersion;
        migration = builder.migration;
        assetFile = builder.assetFile;
    }

    public String getPath() {
        return path;
    }

    public Set<Class<? extends RealmModel>> getRealmObjectClasses() {
        return DefaultRealmModule.modelClasses();
    }

    public static class Builder {
        private final File directory;
        private String name = "default.realm";
        private long schemaVersion;
        private RealmMigration migration;
        private String assetFile;

        public Builder() {
            if (Realm.applicationContext == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
            directory = Realm.applicationContext.getFilesDir();
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public Builder assetFile(String assetFile) {
            this.assetFile = assetFile;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
