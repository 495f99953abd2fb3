/*
 * Decides whether the bundled seed database must be loaded, and if so resets sync state, rewrites
 * the since file from a language-specific asset and rebuilds the database. A schema version kept
 * in the default shared preferences is compared with SEED_SCHEMA_VERSION: initSeedDatabase loads
 * only when the stored value is lower, while resetToSeedDatabase always loads. The helper is a
 * lazily created singleton.
 */
package de.raltebex.android.mrt.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;

import de.raltebex.android.modules.helper.base.FMFileHelper;
import de.raltebex.android.mrt.manager.MRTDataStoreManager;
import de.raltebex.android.mrt.manager.MRTDatabaseManager;
import de.raltebex.android.mrt.manager.MRTManagerLayer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import timber.log.Timber;

public final class MRTSeedHelper {

    //update to reimport. eg. should be incremented if current seed db needs to be updated; leave at 1 if db is good
    private static final int SEED_SCHEMA_VERSION = 1;
    private static final String KEY_SEED_SCHEMA_VERSION = "KEY_SEED_SCHEMA_VERSION";

    /**
     * Only the application context is kept, taken in the constructor, so the static instance holds
     * no Activity.
     */
    @SuppressLint("StaticFieldLeak")
    private static MRTSeedHelper sINSTANCE;
    private final Context context;
    private final SharedPreferences sharedPreferences;
    private final MRTDataStoreManager mrtDataStoreManager;

    private MRTSeedHelper(@NonNull Context context) {
        this.context = context.getApplicationContext();
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.mrtDataStoreManager = MRTDataStoreManager.getInstance();
    }

    /**
     * Later calls return the same instance and ignore their context argument.
     */
    public static MRTSeedHelper getInstance(@NonNull Context context) {
        if (sINSTANCE == null) {
            sINSTANCE = new MRTSeedHelper(context);
        }
        return sINSTANCE;
    }

    public void initSeedDatabase() {
        boolean loadSeedDatabaseNecessary = loadNewSeedDatabaseNecessary();
        if (loadSeedDatabaseNecessary) {
            applySeedDatabaseChanges();
        }
    }

    public void resetToSeedDatabase() {
        applySeedDatabaseChanges();
    }

    /**
     * The schema version is written last, after the database was deleted, set up again and opened,
     * so a run cut short before then loads the seed again on the next initSeedDatabase.
     */
    private void applySeedDatabaseChanges() {
        resetSinceSharedPreferences();
        resetSyncComplete();
        // Load Since url config
        writeSinceSeedValues();
        MRTDatabaseManager.getInstance().deleteDatabase();

        // force init of database
        MRTDatabaseManager.getInstance().initDatabase(context);
        MRTDatabaseManager.getInstance().getRealm();
        seedDatabaseLoadFinished();
    }

    private boolean loadNewSeedDatabaseNecessary() {
        // A missing key reads as -1, so a first start is always below version 1 and loads the
        // seed.
        return sharedPreferences.getInt(KEY_SEED_SCHEMA_VERSION, -1) < SEED_SCHEMA_VERSION;
    }

    private void seedDatabaseLoadFinished() {
        sharedPreferences.edit().putInt(KEY_SEED_SCHEMA_VERSION, SEED_SCHEMA_VERSION).apply();
    }

    private void resetSinceSharedPreferences() {
        // Deletes the since file and asks for it again, so writeSinceSeedValues starts from a
        // fresh file; the result of delete is ignored.
        File sinceSeedFile = MRTManagerLayer.getOrCreateSinceSeedFile(context);
        if (sinceSeedFile.exists()) {
            sinceSeedFile.delete();
            // create again if missing
            MRTManagerLayer.getOrCreateSinceSeedFile(context);
        }
    }

    private void resetSyncComplete() {
        mrtDataStoreManager.saveSyncComplete(false);
    }

    private void writeSinceSeedValues() {
        // Overwrite File
        File sinceSeedFile = MRTManagerLayer.getOrCreateSinceSeedFile(context);
        InputStream sinceSeedFileAsset;
        // An IOException is only logged, so the database is still rebuilt and the schema version
        // still saved even when the since values were not copied.
        try {
            sinceSeedFileAsset = context.getAssets().open(getSinceSeedFileAssetName());
            FMFileHelper.saveInputStreamToFile(sinceSeedFile, sinceSeedFileAsset);
        } catch (IOException e) {
            Timber.e(e, "Error opening seed since file in assets");
        }
    }

    /**
     * German device language gets the de_ asset, any other language the en_ asset.
     */
    private String getSinceSeedFileAssetName() {
        String sinceSeedFileAssetName;
        if (mrtDataStoreManager.isGermanDeviceLanguage()) {
            sinceSeedFileAssetName = "seed/de_seed_since_urls.txt";
        } else {
            sinceSeedFileAssetName = "seed/en_seed_since_urls.txt";
        }
        return sinceSeedFileAssetName;
    }

    /**
     * Picks the realm seed asset by the same language rule as getSinceSeedFileAssetName.
     */
    public String getRealmSeedFileAssetName() {
        String realmFileName;
        if (mrtDataStoreManager.isGermanDeviceLanguage()) {
            realmFileName = "seed/de_seed.realm";
        } else {
            realmFileName = "seed/en_seed.realm";
        }
        return realmFileName;
    }
}
