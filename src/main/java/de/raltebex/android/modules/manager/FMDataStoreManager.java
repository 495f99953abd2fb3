/*
 * Stores app state in SharedPreferences: one default "general" store plus named custom stores. The
 * custom store names are kept in the general store under SHARED_PREFERENCES_NAMES, so the
 * constructor can reopen them. Subclasses save and load typed values through protected helpers; a
 * save writes only when the new value differs from the stored one, and returns whether it wrote.
 * Five string values are also cached in fields: each field is filled on its first get, set on save
 * and reset by clearCachedValues. clearDataStores wipes the cached fields, both kinds of
 * preferences, the internal and external files and the external cache.
 */
package de.raltebex.android.modules.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;

import de.raltebex.android.modules.api.data.FMAppVersion;
import de.raltebex.android.modules.helper.base.FMFileHelper;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

/**
 * Saves important data to the DefaultSharedPreferences.
 */
public abstract class FMDataStoreManager {

    private final Context mContext;

    /* Cache */

    private Map<String, SharedPreferences> customSharedPreferences;
    /**
     * The default preferences store. Besides its own values it holds the set of custom store
     * names.
     */
    private SharedPreferences generalSharedPreferences;

    /**
     * Derived from the package name plus a suffix, for example
     * "com.example.app.since_urls_preferences".
     */
    private final String sinceUrlsPreferencesName;

    public FMDataStoreManager(@NonNull Context context) {
        // Keeps the application context rather than the one passed in; getPreference and the file
        // directories use it.
        mContext = context.getApplicationContext();

        // since urls SharedPreference name
        sinceUrlsPreferencesName = context.getPackageName() + ".since_urls_preferences";

        // Custom Shared Preferences
        generalSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Starts with capacity 1 and grows as stores are restored below or opened later.
        customSharedPreferences = new ArrayMap<>(1);

        // Restore existing shared preferences
        Set<String> sharedPreferenceNames = loadStringSetFromGeneralPreferences(SHARED_PREFERENCES_NAMES);
        // On a fresh install the names key is missing and the empty-set default makes this loop do
        // nothing.
        for (String name : sharedPreferenceNames) {
            SharedPreferences sharedPreferences = getPreference(name);
            customSharedPreferences.put(name, sharedPreferences);
        }
    }

    /**
     * Resetting the cached fields first matters: once the preferences are cleared, the getters
     * would otherwise keep returning the old field values instead of re-reading null.
     */
    @CallSuper
    protected final void clearDataStores() {
        Timber.i("Deleting data store");

        // Reset cached attributes
        clearCachedValues();

        // Delete the shared preferences
        clearGeneralPreferences();
        // clearGeneralPreferences also wipes the stored name list. Custom stores are emptied and
        // removed from the map, but their preference files are not deleted.
        clearAllCustomPreferences();

        // delete all files
        deleteAllInternalFiles();
        // getExternalFilesDir and getExternalCacheDir can return null, for example when storage is
        // unavailable. deleteAllFilesWithinDir then only logs a warning.
        deleteAllExternalFiles();

        // delete the cache
        deleteExternalCache();
    }

    /**
     * Subclasses that add cached fields override this and must call super so the five fields here
     * are reset too.
     */
    @CallSuper
    protected void clearCachedValues() {
        mApiUrl = null;
        mApiVersion = null;
        mNotificationToken = null;
        mApiToken = null;
        mDeviceUuid = null;
    }

    @NonNull
    private SharedPreferences createPreferenceIfNotExistent(String preferencesName) {
        SharedPreferences sharedPreferences;
        // An unknown name is opened, cached and appended to the persisted name set. A known name
        // comes straight from the map.
        if (!customSharedPreferences.containsKey(preferencesName)) {
            // create new
            sharedPreferences = getPreference(preferencesName);
            customSharedPreferences.put(preferencesName, sharedPreferences);

            // add to general preferences
            Set<String> sharedPreferencesNames = new HashSet<>(loadStringSetFromGeneralPreferences(SHARED_PREFERENCES_NAMES));
            // The set is copied first because the one returned by getStringSet must not be
            // modified. The copy, now differing, is what makes the save below write. If the name
            // was already persisted, add changes nothing, the sets are equal and nothing is
            // written.
            sharedPreferencesNames.add(preferencesName);
            saveValueToGeneralPreferences(SHARED_PREFERENCES_NAMES, sharedPreferencesNames);
        } else {
            sharedPreferences = customSharedPreferences.get(preferencesName);
        }

        return sharedPreferences;
    }

    @NonNull
    private SharedPreferences getPreference(String preferencesName) {
        return mContext.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    }

    /**
     * Only stores present in the map are cleared; an unknown name does nothing. The name stays in
     * SHARED_PREFERENCES_NAMES, so the next constructor reopens the store.
     */
    private void clearCustomPreferences(@NonNull String preferencesName) {
        if (customSharedPreferences.containsKey(preferencesName)) {
            SharedPreferences sharedPreferences = customSharedPreferences.get(preferencesName);
            sharedPreferences.edit().clear().apply();
            customSharedPreferences.remove(preferencesName);
        }
    }

    private void clearGeneralPreferences() {
        generalSharedPreferences.edit().clear().apply();
    }

    private void clearAllCustomPreferences() {
        // iterate over a copy, the map is modified while clearing
        for (String preference : new HashSet<>(customSharedPreferences.keySet())) {
            clearCustomPreferences(preference);
        }
    }

    protected void deleteExternalCache() {
        Timber.i("Deleting all cached files");
        deleteAllFilesWithinDir(getExternalCacheDir());
    }

    protected void deleteAllExternalFiles() {
        Timber.i("Deleting all external files");
        deleteAllFilesWithinDir(getExternalFilesDir(null));
    }

    protected void deleteAllInternalFiles() {
        Timber.i("Deleting all internal files");
        deleteAllFilesWithinDir(mContext.getFilesDir());
    }

    /**
     * A null directory, for example missing external storage, is logged and skipped.
     */
    private void deleteAllFilesWithinDir(@Nullable File dir) {
        if (dir != null) {
            FMFileHelper.deleteDirectory(dir);
        } else {
            Timber.w("Given directory was null");
        }
    }

    /**
     * Overridable. deleteAllExternalFiles passes null, which asks for the app's root external
     * files directory.
     */
    @Nullable
    protected File getExternalFilesDir(@Nullable String type) {
        return mContext.getExternalFilesDir(type);
    }

    @Nullable
    protected File getExternalCacheDir() {
        return mContext.getExternalCacheDir();
    }

    /*
     * Save values
     */

    private boolean saveValueToPreferences(SharedPreferences sharedPreferences, String key, String value) {
        // A null store returns false without writing.
        if (sharedPreferences != null) {
            String oldValue = sharedPreferences.getString(key, null);
            // Writes unless both values are null or the values are equal. For example, old null
            // and new "a" writes. Old "a" and new null also writes, and putString with null
            // removes the key.
            if ((oldValue != null || value != null) && (oldValue == null || !oldValue.equals(value))) {
                // Value changed, store value
                sharedPreferences.edit().putString(key, value).apply();
                logAttributeChange(key, oldValue, value);

                return true;
            }
        }

        return false;
    }

    private boolean saveValueToPreferences(SharedPreferences sharedPreferences, String key, Set<String> values) {
        if (sharedPreferences != null) {
            Set<String> oldValue = sharedPreferences.getStringSet(key, null);
            // Same rule for sets: both null, or equal contents, means no write.
            if ((oldValue != null || values != null) && (oldValue == null || !oldValue.equals(values))) {
                // Value changed, store value
                sharedPreferences.edit().putStringSet(key, values).apply();
                logAttributeChange(key, oldValue != null ? oldValue.toString() : null, values != null ? values.toString() : null);

                return true;
            }
        }

        return false;
    }

    private boolean saveValueToPreferences(SharedPreferences sharedPreferences, String key, boolean value) {
        if (sharedPreferences != null) {
            // A missing key reads as false. Saving false to an absent key therefore writes nothing
            // and returns false, while a load still returns false.
            boolean oldValue = sharedPreferences.getBoolean(key, false);
            if (oldValue != value) {
                // Value changed, store value
                sharedPreferences.edit().putBoolean(key, value).apply();
                logAttributeChange(key, String.valueOf(oldValue), String.valueOf(value));

                return true;
            }
        }

        return false;
    }

    private boolean saveValueToPreferences(SharedPreferences sharedPreferences, String key, int value) {
        if (sharedPreferences != null) {
            // A missing key reads as NOT_FOUND (-1). Saving -1 to an absent key writes nothing and
            // returns false.
            int oldValue = sharedPreferences.getInt(key, NOT_FOUND);
            if (oldValue != value) {
                // Value changed, store value
                sharedPreferences.edit().putInt(key, value).apply();
                logAttributeChange(key, String.valueOf(oldValue), String.valueOf(value));

                return true;
            }
        }

        return false;
    }

    private boolean saveValueToPreferences(SharedPreferences sharedPreferences, String key, long value) {
        if (sharedPreferences != null) {
            // As for int, a stored -1 and a missing key look the same here.
            long oldValue = sharedPreferences.getLong(key, NOT_FOUND);
            if (oldValue != value) {
                // Value changed, store value
                sharedPreferences.edit().putLong(key, value).apply();
                logAttributeChange(key, String.valueOf(oldValue), String.valueOf(value));

                return true;
            }
        }

        return false;
    }

    private boolean saveValueToPreferences(SharedPreferences sharedPreferences, String key, float value) {
        if (sharedPreferences != null) {
            float oldValue = sharedPreferences.getFloat(key, NOT_FOUND);
            // Float.compare is used rather than != so that NaN counts as equal to NaN and 0.0 as
            // different from -0.0. For example, saving NaN over a stored NaN does not write.
            if (Float.compare(oldValue, value) != 0) {
                // Value changed, store value
                sharedPreferences.edit().putFloat(key, value).apply();
                logAttributeChange(key, String.valueOf(oldValue), String.valueOf(value));

                return true;
            }
        }

        return false;
    }

    /* Custom SharedPreferences */

    protected final boolean saveValueToCustomPreferences(String preference, String key, String value) {
        // Each custom save first opens and registers the store, so writing to a new name persists
        // that name.
        return saveValueToPreferences(createPreferenceIfNotExistent(preference), key, value);
    }

    protected final boolean saveValueToCustomPreferences(String preference, String key, Set<String> value) {
        return saveValueToPreferences(createPreferenceIfNotExistent(preference), key, value);
    }

    protected final boolean saveValueToCustomPreferences(String preference, String key, int value) {
        return saveValueToPreferences(createPreferenceIfNotExistent(preference), key, value);
    }

    protected final boolean saveValueToCustomPreferences(String preference, String key, boolean value) {
        return saveValueToPreferences(createPreferenceIfNotExistent(preference), key, value);
    }

    protected final boolean saveValueToCustomPreferences(String preference, String key, long value) {
        return saveValueToPreferences(createPreferenceIfNotExistent(preference), key, value);
    }

    protected final boolean saveValueToCustomPreferences(String preference, String key, float value) {
        return saveValueToPreferences(createPreferenceIfNotExistent(preference), key, value);
    }

    /* General SharedPreferences */

    protected final boolean saveValueToGeneralPreferences(String key, String value) {
        return saveValueToPreferences(generalSharedPreferences, key, value);
    }

    protected final boolean saveValueToGeneralPreferences(String key, Set<String> values) {
        return saveValueToPreferences(generalSharedPreferences, key, values);
    }

    protected final boolean saveValueToGeneralPreferences(String key, int value) {
        return saveValueToPreferences(generalSharedPreferences, key, value);
    }

    protected final boolean saveValueToGeneralPreferences(String key, boolean value) {
        return saveValueToPreferences(generalSharedPreferences, key, value);
    }

    protected final boolean saveValueToGeneralPreferences(String key, long value) {
        return saveValueToPreferences(generalSharedPreferences, key, value);
    }

    protected final boolean saveValueToGeneralPreferences(String key, float value) {
        return saveValueToPreferences(generalSharedPreferences, key, value);
    }

    /*
     * Load values
     */

    protected final String loadStringFromCustomPreferences(String preference, String key) {
        // Loading also registers the store, so even a read adds an unknown name to
        // SHARED_PREFERENCES_NAMES. A missing key returns null.
        SharedPreferences sharedPreferences = createPreferenceIfNotExistent(preference);
        return sharedPreferences.getString(key, null);
    }

    protected final Set<String> loadStringSetFromCustomPreferences(String preference, String key) {
        SharedPreferences sharedPreferences = createPreferenceIfNotExistent(preference);
        return sharedPreferences.getStringSet(key, null);
    }

    protected final int loadIntFromCustomPreferences(String preference, String key) {
        SharedPreferences sharedPreferences = createPreferenceIfNotExistent(preference);
        return sharedPreferences.getInt(key, NOT_FOUND);
    }

    protected final boolean loadBooleanFromCustomPreferences(String preference, String key) {
        SharedPreferences sharedPreferences = createPreferenceIfNotExistent(preference);
        return sharedPreferences.getBoolean(key, false);
    }

    protected final long loadLongFromCustomPreferences(String preference, String key) {
        SharedPreferences sharedPreferences = createPreferenceIfNotExistent(preference);
        return sharedPreferences.getLong(key, NOT_FOUND);
    }

    protected final float loadFloatFromCustomPreferences(String preference, String key) {
        SharedPreferences sharedPreferences = createPreferenceIfNotExistent(preference);
        return sharedPreferences.getFloat(key, NOT_FOUND);
    }

    /* General SharedPreferences */

    protected final String loadStringFromGeneralPreferences(String key) {
        return generalSharedPreferences.getString(key, null);
    }

    protected final Set<String> loadStringSetFromGeneralPreferences(String key) {
        // The default is an empty set rather than null, so the constructor and
        // createPreferenceIfNotExistent can iterate or copy it without a null check.
        return generalSharedPreferences.getStringSet(key, Collections.<String>emptySet());
    }

    protected final int loadIntFromGeneralPreferences(String key) {
        // Returns -1 when the key is missing, the same as a stored -1.
        return generalSharedPreferences.getInt(key, NOT_FOUND);
    }

    protected final boolean loadBooleanFromGeneralPreferences(String key) {
        return generalSharedPreferences.getBoolean(key, false);
    }

    protected final long loadLongFromGeneralPreferences(String key) {
        return generalSharedPreferences.getLong(key, NOT_FOUND);
    }

    protected final float loadFLoatFromGeneralPreferences(String key) {
        return generalSharedPreferences.getFloat(key, NOT_FOUND);
    }

    /* Others */

    private void logAttributeChange(String attribute, String oldValue, String newValue) {
        // Timber fills in the placeholders in order: key, old value, new value. Null values show
        // as "null".
        Timber.v("Preference '%s' %s --> %s", attribute, oldValue, newValue);
    }

    /**
     * A null store is ignored. The removal goes through apply(), like every other write here.
     */
    protected final void deleteValueFromPreferences(SharedPreferences sharedPreferences, @NonNull String key) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().remove(key).apply();
            Timber.v("Preference value for key '%s' deleted", key);
        }
    }

    protected final void deleteValueFromGeneralPreferences(@NonNull String key) {
        deleteValueFromPreferences(generalSharedPreferences, key);
    }

    @Nullable
    protected final String loadSinceForUrl(String url) {
        // Since values live in their own custom store, keyed by URL. A URL that has never been
        // saved returns null.
        return loadStringFromCustomPreferences(sinceUrlsPreferencesName, url);
    }

    protected final boolean saveSinceForUrl(@NonNull String url, @Nullable String since) {
        return saveValueToCustomPreferences(sinceUrlsPreferencesName, url, since);
    }

    protected final void removeSinceForUrl(@NonNull String url) {
        // Stores an empty string rather than removing the key, so loadSinceForUrl afterwards
        // returns "" and not null.
        saveValueToCustomPreferences(sinceUrlsPreferencesName, url, "");
    }

    protected final void removeSinceForAllUrls() {
        // Empties the store and drops it from the map. The next since access reopens it through
        // createPreferenceIfNotExistent.
        clearCustomPreferences(sinceUrlsPreferencesName);
    }

    /*
     * Internal Values
     */

    protected final static String SHARED_PREFERENCES_NAMES = "SHARED_PREFERENCES_NAMES";

    /**
     * null means not loaded. When null is also the stored value, every get reads the preferences
     * again.
     */
    private String mNotificationToken;

    protected final static String NOTIFICATION_TOKEN = "NOTIFICATION_TOKEN";

    @Nullable
    protected String getNotificationToken() {
        if (mNotificationToken == null) {
            mNotificationToken = loadStringFromGeneralPreferences(NOTIFICATION_TOKEN);
        }
        return mNotificationToken;
    }

    protected final static String NOTIFICATION_TOKEN_RECEIVED = "NOTIFICATION_TOKEN_RECEIVED";

    /**
     * The field is set before saving, so it holds the new value even when the save finds it
     * unchanged and returns false.
     */
    protected boolean saveNotificationToken(@Nullable String notificationToken) {
        mNotificationToken = notificationToken;
        return saveValueToGeneralPreferences(NOTIFICATION_TOKEN, notificationToken);
    }

    protected boolean isNotificationTokenReceived() {
        return loadBooleanFromGeneralPreferences(NOTIFICATION_TOKEN_RECEIVED);
    }

    protected boolean saveNotificationTokenReceived(boolean notificationTokenReceived) {
        return saveValueToGeneralPreferences(NOTIFICATION_TOKEN_RECEIVED, notificationTokenReceived);
    }

    private String mApiUrl;

    protected final static String API_URL = "API_URL";

    @Nullable
    protected String getApiUrl() {
        if (mApiUrl == null) {
            mApiUrl = loadStringFromGeneralPreferences(API_URL);
        }
        return mApiUrl;
    }

    protected boolean saveApiUrl(@Nullable String apiUrl) {
        mApiUrl = apiUrl;
        return saveValueToGeneralPreferences(API_URL, apiUrl);
    }

    private String mApiVersion;

    protected final static String API_VERSION = "API_VERSION";

    @Nullable
    protected String getApiVersion() {
        if (mApiVersion == null) {
            mApiVersion = loadStringFromGeneralPreferences(API_VERSION);
        }
        return mApiVersion;
    }

    protected boolean saveApiVersion(@Nullable String apiVersion) {
        mApiVersion = apiVersion;
        return saveValueToGeneralPreferences(API_VERSION, apiVersion);
    }

    private String mApiToken;

    /**
     * The key is "X-API-TOKEN", unlike the plain names used for the other keys.
     */
    protected final static String API_TOKEN = "X-API-TOKEN";

    @Nullable
    protected String getApiToken() {
        if (mApiToken == null) {
            mApiToken = loadStringFromGeneralPreferences(API_TOKEN);
        }
        return mApiToken;
    }

    protected boolean saveApiToken(@Nullable String apiToken) {
        mApiToken = apiToken;
        return saveValueToGeneralPreferences(API_TOKEN, apiToken);
    }

    protected final static String APP_VERSION_CURRENT_VERSION = "APP_VERSION_CURRENT_VERSION";
    protected final static String APP_VERSION_FORCE_UPDATE = "APP_VERSION_FORCE_UPDATE";
    protected final static String APP_VERSION_OS_UPDATE = "APP_VERSION_OS_UPDATE";
    protected final static String APP_VERSION_STORE_ID = "APP_VERSION_STORE_ID";
    protected final static String APP_VERSION_UPDATE_MESSAGE = "APP_VERSION_UPDATE_MESSAGE";

    /**
     * The five keys are written separately. A null appVersion stores null strings, which remove
     * their keys, and false flags.
     */
    protected void saveCurrentAppVersion(@Nullable FMAppVersion appVersion) {
        saveValueToGeneralPreferences(APP_VERSION_CURRENT_VERSION, appVersion != null ? appVersion.currentVersion : null);
        saveValueToGeneralPreferences(APP_VERSION_FORCE_UPDATE, appVersion != null && appVersion.forceUpdate);
        saveValueToGeneralPreferences(APP_VERSION_OS_UPDATE, appVersion != null && appVersion.osUpdate);
        saveValueToGeneralPreferences(APP_VERSION_STORE_ID, appVersion != null ? appVersion.storeId : null);
        saveValueToGeneralPreferences(APP_VERSION_UPDATE_MESSAGE, appVersion != null ? appVersion.updateMessage : null);
    }

    @Nullable
    protected FMAppVersion getCurrentAppVersion() {
        // Each of the three strings is required: if any is missing, null is returned. A version
        // saved with a null storeId or updateMessage therefore reads back as null.
        final String currentVersion = loadStringFromGeneralPreferences(APP_VERSION_CURRENT_VERSION);
        if (currentVersion == null) {
            return null;
        }

        final String storeId = loadStringFromGeneralPreferences(APP_VERSION_STORE_ID);
        if (storeId == null) {
            return null;
        }

        final String updateMessage = loadStringFromGeneralPreferences(APP_VERSION_UPDATE_MESSAGE);
        if (updateMessage == null) {
            return null;
        }

        // Missing flags read as false, matching what a null appVersion saved.
        final boolean forceUpdate = loadBooleanFromGeneralPreferences(APP_VERSION_FORCE_UPDATE);
        final boolean osUpdate = loadBooleanFromGeneralPreferences(APP_VERSION_OS_UPDATE);

        return new FMAppVersion(currentVersion, forceUpdate, osUpdate, storeId, updateMessage);
    }

    protected final static String DEVICE_UUID = "DEVICE_UUID";

    private String mDeviceUuid;

    @Nullable
    protected String getDeviceUuid() {
        // Cached after the first read; saveDeviceUuid and clearCachedValues replace or reset it.
        if (mDeviceUuid == null) {
            mDeviceUuid = loadStringFromGeneralPreferences(DEVICE_UUID);
        }
        return mDeviceUuid;
    }

    protected boolean saveDeviceUuid(@Nullable String deviceUuid) {
        mDeviceUuid = deviceUuid;
        return saveValueToGeneralPreferences(DEVICE_UUID, deviceUuid);
    }

    /**
     * Default for int, long and float loads and for their change checks, so a stored -1 cannot be
     * told apart from a missing key.
     */
    protected final static int NOT_FOUND = -1;

}
