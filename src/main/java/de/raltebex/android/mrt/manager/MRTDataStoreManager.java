/*
 * Keeps the app's settings in the general preferences of FMDataStoreManager through one lazily
 * created instance, and places downloaded image files under the app's files directory. Each stored
 * flag or string has a key constant and a save or load method that passes it to the base class.
 * The sync adapter state is the one value held only in a field, replaced whole under the instance
 * lock. deviceLanguage narrows the locale to German or English, and deviceLanguageChanged records
 * that result each time it runs, so a switch is reported by the first call after it and not by
 * later ones.
 */
package de.raltebex.android.mrt.manager;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.raltebex.android.modules.helper.base.FMFileHelper;
import de.raltebex.android.modules.manager.FMDataStoreManager;
import de.raltebex.android.mrt.MRTApplication;
import de.raltebex.android.mrt.data.models.MRTAnatomyImage;
import de.raltebex.android.mrt.data.models.MRTImage;

import java.io.File;
import java.util.Locale;

/**
 * The app's preferences and files. The sync state is kept in memory only: it matters while a sync
 * runs in this process.
 */
public class MRTDataStoreManager extends FMDataStoreManager {

    /**
     * Preference keys; renaming one makes values already stored under the old key unreachable.
     */
    private static final String SYNC_COMPLETE = "SYNC_COMPLETE";
    private static final String IS_PURCHASED_PRO_VERSION = "IS_PURCHASED_PRO_VERSION";
    private static final String IS_INSTITUTE_PRO_VERSION = "IS_INSTITUTE_PRO_VERSION";
    private static final String IS_DEBUG_PRO_VERSION = "IS_DEBUG_PRO_VERSION";
    private static final String INSTITUTION_NAME = "INSTITUTION_NAME";
    private static final String INSTITUTION_LICENSE_KEY = "INSTITUTION_LICENSE_KEY";
    private static final String DEVICE_LANGUAGE = "DEVICE_LANGUAGE";
    private static final String SHOWED_OPTIMIZED_DIALOG = "SHOWED_OPTIMIZED_DIALOG";
    private static final String PRO_VERSION_PRICE = "PRO_VERSION_PRICE";
    /**
     * Language codes as Locale.getLanguage() reports them; any code other than "de" maps to
     * English.
     */
    private static final String LANGUAGE_GERMAN = "de";
    private static final String LANGUAGE_ENGLISH = "en";

    /**
     * Created by the first getInstance() call with the application's context; guarded by the class
     * lock.
     */
    private static MRTDataStoreManager sInstance;

    private final Context mContext;
    /**
     * Starts as an empty Bundle and is never set to null, so getSyncAdapterState always has
     * something to copy.
     */
    private Bundle mSyncAdapterState = new Bundle();

    public static synchronized MRTDataStoreManager getInstance() {
        if (sInstance == null) {
            sInstance = new MRTDataStoreManager(MRTApplication.getContext());
        }
        return sInstance;
    }

    private MRTDataStoreManager(@NonNull Context context) {
        super(context);
        // Holds the application context, so the singleton keeps no activity alive.
        mContext = context.getApplicationContext();
    }

    /**
     * Written on the sync thread and read on the UI thread, so a copy is kept and handed out.
     */
    synchronized void saveSyncAdapterState(@Nullable Bundle syncAdapterState) {
        // A null state is stored as an empty Bundle. The copy is shallow: objects nested in the
        // Bundle stay shared with the caller.
        mSyncAdapterState = syncAdapterState != null ? new Bundle(syncAdapterState) : new Bundle();
    }

    @NonNull
    synchronized Bundle getSyncAdapterState() {
        // Each call returns a fresh copy, so a caller may change it without touching the stored
        // state or what other readers get.
        return new Bundle(mSyncAdapterState);
    }

    public void saveSyncComplete(boolean syncComplete) {
        saveValueToGeneralPreferences(SYNC_COMPLETE, syncComplete);
    }

    boolean isSyncComplete() {
        return loadBooleanFromGeneralPreferences(SYNC_COMPLETE);
    }

    boolean loadIsPurchasedProVersion() {
        return loadBooleanFromGeneralPreferences(IS_PURCHASED_PRO_VERSION);
    }

    void saveIsPurchasedProVersion(boolean isProVersion) {
        saveValueToGeneralPreferences(IS_PURCHASED_PRO_VERSION, isProVersion);
    }

    boolean loadIsInstituteProVersion() {
        return loadBooleanFromGeneralPreferences(IS_INSTITUTE_PRO_VERSION);
    }

    void saveIsInstituteProVersion(boolean isProVersion) {
        saveValueToGeneralPreferences(IS_INSTITUTE_PRO_VERSION, isProVersion);
    }

    void saveIsDebugProVersion(boolean isDebugProVersion) {
        saveValueToGeneralPreferences(IS_DEBUG_PRO_VERSION, isDebugProVersion);
    }

    void saveInstitutionName(@Nullable String institutionName) {
        saveValueToGeneralPreferences(INSTITUTION_NAME, institutionName);
    }

    @Nullable
    String loadInstitutionName() {
        return loadStringFromGeneralPreferences(INSTITUTION_NAME);
    }

    void saveInstitutionLicenseKey(@Nullable String licenseKey) {
        saveValueToGeneralPreferences(INSTITUTION_LICENSE_KEY, licenseKey);
    }

    @Nullable
    String loadInstitutionLicenseKey() {
        return loadStringFromGeneralPreferences(INSTITUTION_LICENSE_KEY);
    }

    /**
     * Created if missing; clearDataStores() deletes it with the other files.
     */
    File getDirectoryForImages() {
        // Resolves to files/images in the app's private storage; both createFileForImage and
        // createFileForAnatomyImage build on this path.
        File directory = new File(mContext.getFilesDir(), "images");
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory;
    }

    /**
     * The file is named as the image's remote file, which isDownloaded() compares with. The
     * download writes it; it is not created here.
     */
    File createFileForImage(@NonNull MRTImage image) {
        return FMFileHelper.createFileWithParentDirectories(getDirectoryForImages(), image.fileName());
    }

    File createFileForAnatomyImage(@NonNull MRTAnatomyImage anatomyImage) {
        // Anatomy images go to images/anatomy, so an anatomy image and a plain image with the same
        // file name do not overwrite each other.
        return FMFileHelper.createFileWithParentDirectories(new File(getDirectoryForImages(), "anatomy"),
                anatomyImage.fileName());
    }

    /**
     * Seeds and content exist in German and English only.
     */
    @NonNull
    String deviceLanguage() {
        return isGermanDeviceLanguage() ? LANGUAGE_GERMAN : LANGUAGE_ENGLISH;
    }

    /**
     * Stores the current language and tells whether it differs from the one stored before (the
     * first start, with none stored, is no change).
     */
    boolean deviceLanguageChanged() {
        // Read before the save below, so the comparison sees the previous value. Example: stored
        // "en", locale now German: "de" is saved and true returned; the next call reads "de" and
        // returns false.
        String storedLanguage = loadStringFromGeneralPreferences(DEVICE_LANGUAGE);
        saveValueToGeneralPreferences(DEVICE_LANGUAGE, deviceLanguage());
        return storedLanguage != null && !storedLanguage.equals(deviceLanguage());
    }

    public boolean isGermanDeviceLanguage() {
        // Compares only the language code, so every German region, such as de_AT or de_CH, counts
        // as German.
        return LANGUAGE_GERMAN.equals(Locale.getDefault().getLanguage());
    }

    void saveShowedOptimizedDialog(boolean showed) {
        saveValueToGeneralPreferences(SHOWED_OPTIMIZED_DIALOG, showed);
    }

    boolean loadShowedOptimizedDialog() {
        return loadBooleanFromGeneralPreferences(SHOWED_OPTIMIZED_DIALOG);
    }

    void saveProVersionPrice(@NonNull String proVersionPrice) {
        saveValueToGeneralPreferences(PRO_VERSION_PRICE, proVersionPrice);
    }

    /**
     * Null when no price was stored, the same null that deviceLanguageChanged treats as nothing
     * stored.
     */
    @Nullable
    String loadProVersionPrice() {
        return loadStringFromGeneralPreferences(PRO_VERSION_PRICE);
    }
}
