/*
 * Opens the app's Realm through FMRealmDatabaseManager with the configuration built in
 * getDefaultRealmConfiguration, seeded from the asset MRTSeedHelper picks for the context. It
 * looks up referenceable objects by type and key, lists images still to download, and links images
 * to files already present at the paths MRTDataStoreManager builds. Methods given a Realm leave it
 * open for the caller; those that fetch one with getRealm() pass it to closeRealmIfNecessary
 * before returning. Writes pair beginTransaction with commitTransaction, handing the flag from the
 * first to the second.
 */
package de.raltebex.android.mrt.manager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import de.raltebex.android.modules.manager.FMDatabaseManager;
import de.raltebex.android.modules.realm.FMRealmDatabaseManager;
import de.raltebex.android.mrt.MRTApplication;
import de.raltebex.android.mrt.data.models.MRTAnatomyImage;
import de.raltebex.android.mrt.data.models.MRTAnnotation;
import de.raltebex.android.mrt.data.models.MRTArrowGroup;
import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.data.models.MRTArticleGroup;
import de.raltebex.android.mrt.data.models.MRTExampleGroup;
import de.raltebex.android.mrt.data.models.MRTImage;
import de.raltebex.android.mrt.data.models.MRTSource;
import de.raltebex.android.mrt.data.models.interfaces.MRTReferenceableObject;
import de.raltebex.android.mrt.helper.MRTSeedHelper;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * The app's Realm database: schema version 3 with MRTMigrationManager, seeded from the asset of
 * the device language.
 */
public class MRTDatabaseManager extends FMRealmDatabaseManager implements FMDatabaseManager {

    /**
     * File name of the Realm; changing it makes Realm open a different file.
     */
    private static final String DATABASE_NAME = "mrt.realm";
    /**
     * Must be raised together with a matching step in MRTMigrationManager whenever the Realm
     * models change.
     */
    private static final long SCHEMA_VERSION = 3;

    private static MRTDatabaseManager sInstance;

    public static synchronized MRTDatabaseManager getInstance() {
        if (sInstance == null) {
            sInstance = new MRTDatabaseManager(MRTApplication.getContext());
        }
        return sInstance;
    }

    private MRTDatabaseManager(@NonNull Context context) {
        super(context);
    }

    /**
     * Called from the super constructor, so it uses no field of this class.
     */
    @NonNull
    @Override
    protected RealmConfiguration getDefaultRealmConfiguration(@NonNull Context context) {
        // Realm copies the assetFile only when no database file exists yet, so a new seed asset
        // takes effect only once the file is gone.
        return new RealmConfiguration.Builder()
                .name(DATABASE_NAME)
                .schemaVersion(SCHEMA_VERSION)
                .migration(new MRTMigrationManager())
                .assetFile(MRTSeedHelper.getInstance(context).getRealmSeedFileAssetName())
                .build();
    }

    /**
     * Sets the configuration again after deleteDatabase(), so the next getRealm() opens the seed
     * of the current device language.
     */
    public void initDatabase(@NonNull Context context) {
        // Realm.init must run before a configuration is built or set as the default.
        Realm.init(context);
        Realm.setDefaultConfiguration(getDefaultRealmConfiguration(context));
    }

    @NonNull
    @Override
    public File getDatabase() {
        // The Realm is opened only to read its path and is closed again before returning.
        Realm realm = getRealm();
        File database = new File(realm.getPath());
        closeRealmIfNecessary(realm);
        return database;
    }

    @Override
    public boolean deleteDatabase() {
        return deleteRealm();
    }

    @Override
    public boolean clearDatabase() {
        Realm realm = getRealm();
        boolean cleared = clearRealm(realm);
        closeRealmIfNecessary(realm);
        return cleared;
    }

    /**
     * Stored reference keys carry their type ("cat.shoulder"), while the text names the type and
     * the key apart ("/cat/shoulder").
     */
    @Nullable
    public MRTReferenceableObject getReferenceableObjectForReferenceKey(@NonNull Realm realm,
            @NonNull String referenceType, @NonNull String referenceKey) {
        Class<? extends RealmObject> referenceClass;
        // Maps the reference type to its model class; an unknown type is logged and gives null
        // without querying.
        switch (referenceType) {
            case MRTReferenceableObject.ReferenceType.SOURCE:
                referenceClass = MRTSource.class;
                break;
            case MRTReferenceableObject.ReferenceType.ARTICLE:
                referenceClass = MRTArticle.class;
                break;
            case MRTReferenceableObject.ReferenceType.ARROW_GROUP:
                referenceClass = MRTArrowGroup.class;
                break;
            case MRTReferenceableObject.ReferenceType.ARTICLE_GROUP:
                referenceClass = MRTArticleGroup.class;
                break;
            case MRTReferenceableObject.ReferenceType.EXAMPLE_GROUP:
                referenceClass = MRTExampleGroup.class;
                break;
            default:
                Timber.w("Unknown reference type %s", referenceType);
                return null;
        }
        // Joins type and key with a dot to match the stored form shown above; findFirst gives null
        // when no record matches, and the cast relies on every mapped class implementing
        // MRTReferenceableObject.
        return (MRTReferenceableObject) realm.where(referenceClass)
                .equalTo("referenceKey", referenceType + "." + referenceKey)
                .findFirst();
    }

    /**
     * Points images whose file is already on disk (e.g. kept through a reseed) at that file, so
     * they are not downloaded again.
     */
    public void checkForExistingImages(@NonNull Realm realm) {
        // The flag tells whether this call began the transaction and is handed to
        // commitTransaction below.
        boolean startedTransaction = beginTransaction(realm);
        for (MRTImage image : realm.where(MRTImage.class).findAll()) {
            // Only images with a remote file and no local one are checked; createFileForImage
            // builds the expected path without creating the file, so exists() tells whether an
            // earlier download left it there.
            if (!TextUtils.isEmpty(image.getRemotePath()) && !image.isDownloaded()) {
                File file = MRTDataStoreManager.getInstance().createFileForImage(image);
                if (file.exists()) {
                    image.setLocalPath(file.getAbsolutePath());
                }
            }
        }
        commitTransaction(realm, startedTransaction);
    }

    /**
     * Same check as checkForExistingImages, for anatomy images in the images/anatomy directory.
     */
    public void checkForExistingAnatomyImages(@NonNull Realm realm) {
        boolean startedTransaction = beginTransaction(realm);
        for (MRTAnatomyImage image : realm.where(MRTAnatomyImage.class).findAll()) {
            if (!TextUtils.isEmpty(image.getRemotePath()) && !image.isDownloaded()) {
                File file = MRTDataStoreManager.getInstance().createFileForAnatomyImage(image);
                if (file.exists()) {
                    image.setLocalPath(file.getAbsolutePath());
                }
            }
        }
        commitTransaction(realm, startedTransaction);
    }

    /**
     * Images of {@code realm} that have a remote file and are not tombstoned or downloaded yet.
     */
    @NonNull
    public List<MRTImage> notDownloadedImages(@NonNull Realm realm) {
        List<MRTImage> images = new ArrayList<>();
        // Tombstoned images are dropped in the query, the other two conditions through the model's
        // methods. The list holds managed objects, usable only while realm stays open.
        for (MRTImage image : realm.where(MRTImage.class).equalTo("isTombstoned", false).findAll()) {
            if (!TextUtils.isEmpty(image.getRemotePath()) && !image.isDownloaded()) {
                images.add(image);
            }
        }
        return images;
    }

    @NonNull
    public List<MRTAnatomyImage> notDownloadedAnatomyImages(@NonNull Realm realm) {
        List<MRTAnatomyImage> images = new ArrayList<>();
        // Same filter as notDownloadedImages, for anatomy images.
        for (MRTAnatomyImage image : realm.where(MRTAnatomyImage.class).equalTo("isTombstoned", false).findAll()) {
            if (!TextUtils.isEmpty(image.getRemotePath()) && !image.isDownloaded()) {
                images.add(image);
            }
        }
        return images;
    }

    /**
     * Links annotations to their articles again, e.g. after the articles were synced anew.
     */
    public void refreshRelationships() {
        // Opens its own Realm and closes it after the commit, so callers need not hold one.
        Realm realm = getRealm();
        boolean startedTransaction = beginTransaction(realm);
        for (MRTAnnotation annotation : realm.where(MRTAnnotation.class).findAll()) {
            annotation.refreshArticleRelationship(realm);
        }
        commitTransaction(realm, startedTransaction);
        closeRealmIfNecessary(realm);
    }
}
