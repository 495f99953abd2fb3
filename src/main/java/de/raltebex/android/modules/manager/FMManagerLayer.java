package de.raltebex.android.modules.manager;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import de.raltebex.android.modules.api.data.FMAppVersion;
import de.raltebex.android.modules.helper.base.FMCommonIntents;
import de.raltebex.android.modules.helper.base.FMFileHelper;

import java.io.File;
import java.io.IOException;

import timber.log.Timber;

/**
 * FMManagerLayer
 * <p />
 * Top level abstract class
 */
public abstract class FMManagerLayer {

    protected Context mContext;

    protected FMManagerLayer(@NonNull Context context) {
        // Only the application context is kept, so this manager never holds on to an Activity that
        // has been destroyed.
        mContext = context.getApplicationContext();
    }

    /**
     * Clears all data stores.
     */
    public void clearAllDataStores() {
        // This clears the data stores only. The database is handled separately by deleteDatabase
        // and clearDatabase.
        getDataStoreManager().clearDataStores();
    }

    /**
     * @param type The type of files directory to return. May be {@code null}
     *             for the root of the files directory or one of the following
     *             constants for a subdirectory:
     *             {@link android.os.Environment#DIRECTORY_MUSIC},
     *             {@link android.os.Environment#DIRECTORY_PODCASTS},
     *             {@link android.os.Environment#DIRECTORY_RINGTONES},
     *             {@link android.os.Environment#DIRECTORY_ALARMS},
     *             {@link android.os.Environment#DIRECTORY_NOTIFICATIONS},
     *             {@link android.os.Environment#DIRECTORY_PICTURES}, or
     *             {@link android.os.Environment#DIRECTORY_MOVIES}.
     * @return The path of the directory holding application files on external
     * storage.  Returns {@code null} if external storage is not currently
     * mounted so it could not ensure the path exists; you will need to call
     * this method again when it is available.
     * @see #getExternalCacheDir()
     */
    @Nullable
    public File getExternalFilesDir(@Nullable String type) {
        // Whenever external storage is not mounted this returns null, so every caller must handle
        // null.
        return getDataStoreManager().getExternalFilesDir(type);
    }

    /**
     * Returns absolute path to application specific directory on the primary external
     * filesystem dedicated for temporary files. Files previously stored at this location
     * may be deleted by the system when low on storage. These files do not get backed up.
     * <p/>
     * Returns {@code null} if shared storage is not currently available.
     *
     * @see #getExternalFilesDir(String type)
     */
    @Nullable
    public File getExternalCacheDir() {
        return getDataStoreManager().getExternalCacheDir();
    }

    /**
     * Loads the server date, sent by the server during last successful pull.
     *
     * @param url The endpoint.
     * @return the 'since' String or {@code null}, if it wasn't found
     */
    @Nullable
    public String sinceForUrl(@NonNull String url) {
        return getDataStoreManager().loadSinceForUrl(url);
    }

    /**
     * Saves the server date, sent by the server during last successful pull.
     *
     * @param url   The endpoint.
     * @param since The date to save, sent by the server,
     * @return true, if it was successful
     */
    public boolean saveSinceForUrl(@NonNull String url, @Nullable String since) {
        return getDataStoreManager().saveSinceForUrl(url, since);
    }

    /**
     * Deletes the value for 'since' for a specified 'url'.
     *
     * @param url The endpoint.
     */
    public void removeSinceForUrl(@NonNull String url) {
        getDataStoreManager().removeSinceForUrl(url);
    }

    /**
     * Removes all values for all urls.
     */
    public void removeSinceForAllUrls() {
        getDataStoreManager().removeSinceForAllUrls();
    }

    /**
     * Retrieves the token for receiving notifications from the server.
     *
     * @return The token, or {@code null}, if it wasn't found.
     */
    @Nullable
    public String getNotificationToken() {
        return getDataStoreManager().getNotificationToken();
    }

    /**
     * Saves the token that is responsible for sending notifications from the server.
     *
     * @param token The token that has been retrieved for notifications.
     * @return true, if saving was successful.
     */
    public boolean saveNotificationToken(@Nullable String token) {
        return getDataStoreManager().saveNotificationToken(token);
    }

    /**
     * @return True, if a token has been received.
     */
    public boolean isNotificationTokenReceived() {
        return getDataStoreManager().isNotificationTokenReceived();
    }

    /**
     * Sets a flag, representing a received notification.
     *
     * @param isNotificationReceived True, if the notification has been received.
     * @return True, if saving was successful.
     */
    public boolean saveNotificationTokenReceived(boolean isNotificationReceived) {
        return getDataStoreManager().saveNotificationTokenReceived(isNotificationReceived);
    }

    /**
     * @return The URL to where the API sits, or {@code null}, if it wasn't found.
     */
    @Nullable
    public String getApiUrl() {
        return getDataStoreManager().getApiUrl();
    }

    /**
     * Save the URL to where the API resides.
     *
     * @param apiUrl The URL.
     * @return true, if saving was successful.
     */
    public boolean saveApiUrl(@Nullable String apiUrl) {
        return getDataStoreManager().saveApiUrl(apiUrl);
    }

    /**
     * @return The access token to access the API, or {@code null}, if it wasn't found.
     */
    @Nullable
    public String getApiToken() {
        return getDataStoreManager().getApiToken();
    }

    /**
     * Saves the access token, used to access the API.
     *
     * @param token The access token.
     * @return true, if saving was successful.
     */
    public boolean saveApiToken(@Nullable String token) {
        return getDataStoreManager().saveApiToken(token);
    }

    /**
     * @return The API's version, or {@code null}, if it wasn't found.
     */
    @Nullable
    public String getApiVersion() {
        return getDataStoreManager().getApiVersion();
    }

    /**
     * Saves the version of the API
     * @param version The API's version
     * @return true, if saving was successful.
     */
    public boolean saveApiVersion(@Nullable String version) {
        return getDataStoreManager().saveApiVersion(version);
    }

    /**
     * Deletes the database file. This will NOT clear the cache, as opposed to {@link
     * #clearAllDataStores()}.
     *
     * @return true, if deletion was successful, otherwise false.
     */
    public boolean deleteDatabase() {
        return getDatabaseManager().deleteDatabase();
    }

    /**
     * Clears all entries from the database. This will NOT clear the cache, as opposed to {@link
     * #clearAllDataStores()}.
     *
     * @return true, if the clear was successful, otherwise false.
     */
    public boolean clearDatabase() {
        return getDatabaseManager().clearDatabase();
    }

    /**
     * Save FMAppVersion into DataStoreManager
     *
     * @param currentAppVersion FMAppVersion object for the current app version
     */
    public void saveCurrentAppVersion(@Nullable FMAppVersion currentAppVersion) {
        getDataStoreManager().saveCurrentAppVersion(currentAppVersion);
    }

    /**
     * Returns FMAppVersion from datastoremanager containing latest info about locally running APK
     *
     * @return FMAppVersion with CurrentApp data from dataStoreManager
     */
    @Nullable
    public FMAppVersion getCurrentAppVersion() {
        return getDataStoreManager().getCurrentAppVersion();
    }

    /**
     * Returns a stored device uuid
     *
     * @return The stored device uuid, or {@code null} if it doesn't exist.
     */
    @Nullable
    public String getDeviceUuid() {
        return getDataStoreManager().getDeviceUuid();
    }

    /**
     * Saves the device uuid.
     *
     * @param deviceUuid The uuid of the Device.
     * @return True, if saving was successful.
     */
    public boolean saveDeviceUuid(@Nullable String deviceUuid) {
        return getDataStoreManager().saveDeviceUuid(deviceUuid);
    }

    /**
     * Zips the database file and lets the {@code activity} share it per e-mail. If the database
     * file doesn't exist, null is returned.
     *
     * @param activity The activity that starts the share intent.
     * @return The zipped database file in format <APPID>.zip, otherwise null.
     */
    @Nullable
    public File zipAndShareDatabase(@NonNull Activity activity, int requestCode) {
        return zipAndShareDatabaseImpl(activity, requestCode);
    }

    /**
     * Zips the database file and lets the {@code fragment} share it per e-mail. If the database
     * file doesn't exist, null is returned.
     *
     * @param fragment The fragment that starts the share intent.
     * @return The zipped database file in format <APPID>.zip, otherwise null.
     */
    public File zipAndShareDatabase(@NonNull Fragment fragment, int requestCode) {
        return zipAndShareDatabaseImpl(fragment, requestCode);
    }

    /**
     * Implementation for {@link #zipAndShareDatabase(Activity, int)} and {@link
     * #zipAndShareDatabase(Fragment, int)}.
     *
     * @param host        The activity or fragment that starts the share intent.
     * @param requestCode The requestcode that will be passed in the optional callback.
     * @return The zip file.
     */
    private File zipAndShareDatabaseImpl(@NonNull final Object host, final int requestCode) {
        // The host must be an Activity or a Fragment. Any other type fails with a
        // ClassCastException on the cast below.
        final boolean isFragment = host instanceof Fragment;
        // A detached fragment yields a null activity here. That is harmless, because the activity
        // is only used when the host is not a fragment.
        final Activity activity = isFragment ? ((Fragment) host).getActivity() : (Activity) host;
        final Fragment fragment = isFragment ? (Fragment) host : null;

        // The database manager must return a non-null File here, because exists() is called on it
        // directly.
        final File realmFile = getDatabaseManager().getDatabase();
        final File compressedDatabaseFile;
        if (realmFile.exists()) {
            // Dots become underscores, so "com.example.app" gives "com_example_app.zip".
            final String packageName = mContext.getPackageName().replace(".", "_");
            // The zip is written next to the database file, in the same parent directory.
            compressedDatabaseFile = FMFileHelper.createFileWithParentDirectories(
                    realmFile.getParentFile(), packageName + ".zip");

            try {
                Timber.i("Start zipping database");
                // Only the database file itself is zipped. No other files from its directory are
                // included.
                FMFileHelper.zip(new File[]{realmFile}, compressedDatabaseFile);

                // A fragment host starts the share itself. The activity path is used only when the
                // host was an Activity.
                if (fragment != null) {
                    // No recipients, subject or body are filled in; the user supplies them in the
                    // mail app.
                    FMCommonIntents.shareFilePerEmail(fragment, new String[]{}, "", "",
                            compressedDatabaseFile, requestCode);
                } else {
                    FMCommonIntents.shareFilePerEmail(activity, new String[]{}, "", "",
                            compressedDatabaseFile, requestCode);
                }
                Timber.i("Zipping was successful.");

            } catch (IOException e) {
                Timber.e(e, "Error zipping database.");
                return null;
            }

        } else {
            // Null is returned when the database file does not exist or zipping fails.
            compressedDatabaseFile = null;
        }
        return compressedDatabaseFile;
    }

    /**
     * Methods for realm and preference (=deviceinfo)
     */
    protected abstract FMDataStoreManager getDataStoreManager();

    protected abstract FMDatabaseManager getDatabaseManager();
}
