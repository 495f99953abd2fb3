package de.raltebex.android.modules.manager;

import android.support.annotation.NonNull;

import java.io.File;

/**
 * Manager interface for the app's database.
 */
public interface FMDatabaseManager {

    /**
     * @return a valid Database
     */
    @NonNull
    File getDatabase();

    /**
     * Tries to delete the database from the filesystem.
     *
     * @return true if database was deleted, otherwise false
     */
    boolean deleteDatabase();

    /**
     * Clears all data of the database.
     *
     * @return true if database was cleared, otherwise false
     */
    boolean clearDatabase();

}
