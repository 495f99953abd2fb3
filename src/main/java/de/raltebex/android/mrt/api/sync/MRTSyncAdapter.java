/*
 * Downloads MRT content into a Realm database and reports progress through local broadcasts.
 * onPerformSync walks MODEL_CLASSES_TO_SYNC in order and calls performGET for each class.
 * performGET pages through the server with offset and limit, then saves a per-URL since value.
 * When GET is requested, the adapter afterwards downloads image files and anatomy image files that
 * have no local copy. Offsets and totals per class are kept in two SparseIntArrays keyed by list
 * index; if a server total changes mid-pass, the sync is marked dirty and the whole pass runs
 * again. Every progress change goes through publishSyncAdapterStatus, which saves and broadcasts
 * one shared intent.
 */
package de.raltebex.android.mrt.api.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.SimpleArrayMap;
import android.util.SparseIntArray;

import de.raltebex.android.modules.api.communication.FMApiResult;
import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.api.MRTApiFileDownload;
import de.raltebex.android.mrt.api.MRTApiGetAll;
import de.raltebex.android.mrt.data.models.MRTAnatomyArticleGroup;
import de.raltebex.android.mrt.data.models.MRTAnatomyDrawing;
import de.raltebex.android.mrt.data.models.MRTAnatomyImage;
import de.raltebex.android.mrt.data.models.MRTAnatomySubArticleGroup;
import de.raltebex.android.mrt.data.models.MRTArrow;
import de.raltebex.android.mrt.data.models.MRTArrowGroup;
import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.data.models.MRTArticleGroup;
import de.raltebex.android.mrt.data.models.MRTArticleParagraph;
import de.raltebex.android.mrt.data.models.MRTArticleParagraphImage;
import de.raltebex.android.mrt.data.models.MRTExample;
import de.raltebex.android.mrt.data.models.MRTExampleGroup;
import de.raltebex.android.mrt.data.models.MRTExampleImage;
import de.raltebex.android.mrt.data.models.MRTImage;
import de.raltebex.android.mrt.data.models.MRTSource;
import de.raltebex.android.mrt.data.models.interfaces.MRTObjectPullable;
import de.raltebex.android.mrt.manager.MRTDatabaseManager;
import de.raltebex.android.mrt.manager.MRTManagerLayer;

import io.realm.Realm;
import io.realm.RealmObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class MRTSyncAdapter extends AbstractThreadedSyncAdapter {

    /**
     * Action of the single intent that carries every progress, error and result broadcast for one
     * sync run.
     */
    public static final String INTENT_ACTION = "de.raltebex.android.mrt.api.sync.MRTSyncAdapter";
    /**
     * Sync extras flags that choose what a run does; both default to false, and if neither is set
     * the run only reports that it is not running.
     */
    public static final String BUNDLE_KEY_PERFORM_POST = "BUNDLE_KEY_PERFORM_POST";
    public static final String BUNDLE_KEY_PERFORM_GET = "BUNDLE_KEY_PERFORM_GET";

    /**
     * Keys of the extras placed on the shared status intent. Because the same intent is reused, an
     * extra stays set until it is overwritten or removed.
     */
    public static final String EXTRA_STEP_PERFORMING = "EXTRA_STEP_PERFORMING";
    public static final String EXTRA_STEP_ERROR_NAME = "EXTRA_STEP_ERROR_NAME";
    public static final String EXTRA_ERROR_CODE = "EXTRA_ERROR_CODE";
    public static final String EXTRA_ERROR_MSG = "EXTRA_ERROR_MSG";
    public static final String EXTRA_STEPS_TOTAL_COUNT = "EXTRA_STEPS_TOTAL_COUNT";
    public static final String EXTRA_STEPS_COMPLETED_COUNT = "EXTRA_STEPS_COMPLETED_COUNT";
    public static final String EXTRA_OBJECTS_TOTAL_COUNT = "EXTRA_OBJECTS_TOTAL_COUNT";
    public static final String EXTRA_OBJECTS_COMPLETED_COUNT = "EXTRA_OBJECTS_COMPLETED_COUNT";
    public static final String EXTRA_SYNC_CANCELED = "EXTRA_SYNC_CANCELED";
    public static final String EXTRA_SYNC_RUNNING = "EXTRA_SYNC_RUNNING";
    public static final String EXTRA_SYNC_ABORTED = "EXTRA_SYNC_ABORTED";
    public static final String EXTRA_SYNC_SUCCESSFUL = "EXTRA_SYNC_SUCCESSFUL";

    /**
     * Response headers read by performGET: the server's last-updated stamp, which becomes the next
     * since value, and the total element count, which decides when paging stops.
     */
    private static final String HEADER_X_ELEMENTS_LAST_UPDATED = "X-ELEMENTS-LAST-UPDATED";
    private static final String HEADER_X_ELEMENTS_TOTAL = "X-ELEMENTS-TOTAL";

    private static final int DEFAULT_LIMIT_FOR_GET = 500;

    /**
     * Both arrays are keyed by a class's index in MODEL_CLASSES_TO_SYNC and are cleared at the
     * start of every pass; a missing key reads as 0.
     */
    private final SparseIntArray mModelClassesTotalCount;
    private final SparseIntArray mModelClassesOffset;

    private MRTApiGetAll mApiTaskGetAll;
    private MRTApiFileDownload mApiFileDownload;

    private SimpleArrayMap<Class, MRTObjectPullable> mClassToObjectMapping;
    private SimpleArrayMap<Class, String> mClassToUrlGetMapping;
    private SimpleArrayMap<Class, Integer> mClassToPageSizeMapping;

    /**
     * Volatile because onSyncCanceled sets it from outside the sync thread, while the sync loops
     * read it between steps.
     */
    private volatile boolean mIsSyncCanceled;
    /**
     * Set by performGET when a server total changes during a pass; it makes the do-while in
     * onPerformSync run the pass again.
     */
    private boolean mSyncIsDirty;

    /**
     * The offset and total arrays are sized to the number of synced classes.
     */
    public MRTSyncAdapter(Context context, boolean autoInitialize, boolean allowParallelSyncs) {
        super(context, autoInitialize, allowParallelSyncs);
        Timber.v("New SyncAdapter");

        mModelClassesTotalCount = new SparseIntArray(MODEL_CLASSES_TO_SYNC.size());
        mModelClassesOffset = new SparseIntArray(MODEL_CLASSES_TO_SYNC.size());

        mApiTaskGetAll = new MRTApiGetAll(context);
        mApiFileDownload = new MRTApiFileDownload(context);
    }

    /**
     * Parallel syncs are disabled in this constructor.
     */
    public MRTSyncAdapter(Context context, boolean autoInitialize) {
        this(context, autoInitialize, false);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        // Clears any stored state from an earlier run before this one publishes new progress.
        MRTManagerLayer.getInstance().saveSyncAdapterState(null);
        boolean isManualSync = extras.getBoolean(ContentResolver.SYNC_EXTRAS_MANUAL);
        boolean performPost = extras.getBoolean(BUNDLE_KEY_PERFORM_POST, false);
        boolean performGet = extras.getBoolean(BUNDLE_KEY_PERFORM_GET, false);

        Timber.d("############### SYNC %s ###############", isManualSync ? "MANUALLY" : "AUTOMATICALLY");
        Timber.d("PERFORMING POST SYNC: %s", performPost);
        Timber.d("PERFORMING GET SYNC: %s", performGet);

        Intent intent = new Intent(INTENT_ACTION);

        // With neither flag set, the run only broadcasts EXTRA_SYNC_RUNNING false and returns,
        // without touching the database.
        if(!performPost && !performGet) {
            intent.putExtra(EXTRA_SYNC_RUNNING, false);
            publishSyncAdapterStatus(intent);
            return;
        }

        MRTDatabaseManager dbManager = MRTDatabaseManager.getInstance();
        Realm realm = dbManager.getRealm();

        FMApiResult lastResult = FMApiResult.DEFAULT_OK;

        // Seeds the step name with the first class, so the error branch always has a name to
        // report.
        String failedStepName = humanReadableName(realm, MODEL_CLASSES_TO_SYNC.get(0));

        mIsSyncCanceled = false;

        boolean success = true;
        int counter;
        // There are 15 classes, so with performGet and its two image download steps the total is
        // 17.
        int stepsTotalCount = MODEL_CLASSES_TO_SYNC.size();

        // The two image download steps only run on a GET sync, so only then are they counted.
        if(performGet) {
            stepsTotalCount += 2;
        }

        // One pass covers all classes and both image steps. The pass repeats while the sync is
        // dirty and not canceled.
        do {
            intent.putExtra(EXTRA_SYNC_RUNNING, true);
            intent.putExtra(EXTRA_STEPS_TOTAL_COUNT, stepsTotalCount);
            publishSyncAdapterStatus(intent);

            // Offsets restart at 0 each pass, so a dirty rerun fetches every class again from the
            // first page, using whatever since values the previous pass saved.
            mModelClassesTotalCount.clear();
            mModelClassesOffset.clear();
            mSyncIsDirty = false;

            counter = 0;
            int modelClassesToSyncSize = MODEL_CLASSES_TO_SYNC.size();
            // counter advances with i, so after a full loop it equals the class count (15). A
            // break on failure or cancel leaves it at the index of the step that stopped.
            for(int i = 0; i < modelClassesToSyncSize; i++, counter ++) {
                if (!success || mIsSyncCanceled) {
                    break;
                }
                Class clazz = MODEL_CLASSES_TO_SYNC.get(i);
                failedStepName = humanReadableName(realm, clazz);
                intent.putExtra(EXTRA_STEP_PERFORMING, failedStepName);
                intent.putExtra(EXTRA_STEPS_COMPLETED_COUNT, counter);
                // Object counts are reset to 0 for each step, so the UI does not show the previous
                // class's progress.
                intent.putExtra(EXTRA_OBJECTS_TOTAL_COUNT, 0);
                intent.putExtra(EXTRA_OBJECTS_COMPLETED_COUNT, 0);
                publishSyncAdapterStatus(intent);

                // When only performPost is set, this loop publishes each step name but makes no
                // request.
                if (success && performGet && !mIsSyncCanceled) {
                    lastResult = performGET(realm, clazz, intent);
                    success = lastResult.isSuccessful();
                }
            }

            intent.putExtra(EXTRA_STEPS_COMPLETED_COUNT, counter);
            publishSyncAdapterStatus(intent);

            if (success && performGet && !mIsSyncCanceled) {
                failedStepName = getContext().getString(R.string.human_readable_name__image_files);
                intent.putExtra(EXTRA_STEP_PERFORMING, failedStepName);
                intent.putExtra(EXTRA_STEPS_COMPLETED_COUNT, counter);
                // Runs before performImageDownload, which then asks the database manager for the
                // images still not downloaded.
                dbManager.checkForExistingImages(realm);
                success = performImageDownload(realm, intent);
                counter++;
            }

            if (success && performGet && !mIsSyncCanceled) {
                failedStepName = getContext().getString(R.string.human_readable_name__anatomy_image_files);
                intent.putExtra(EXTRA_STEP_PERFORMING, failedStepName);
                intent.putExtra(EXTRA_STEPS_COMPLETED_COUNT, counter);
                dbManager.checkForExistingAnatomyImages(realm);
                success = performAnatomyImageDownload(realm, intent);
                counter++;
            }

            // A failed step ends the run at once, even if the sync was marked dirty, so no rerun
            // happens.
            if (!success) {
                break;
            }

            if (mIsSyncCanceled) {
                Timber.i("Stop sync since it was canceled");
            }

            if (mSyncIsDirty) {
                Timber.i("Rerunning sync since it became dirty during sync");
            }
        } while (mSyncIsDirty && !mIsSyncCanceled);

        // Tombstoned objects are purged only after a pass that completed without error or cancel.
        if (!mIsSyncCanceled && success) {
            dbManager.deleteAllTombstonedObjects(realm);
        }

        // The Realm is closed before relationships are refreshed.
        dbManager.closeRealmIfNecessary(realm);
        dbManager.refreshRelationships();

        // Cancel wins over error. The error extras are removed on cancel and success because the
        // reused intent may still carry them from nothing earlier, and removing them keeps stale
        // values out of the final broadcast.
        if (mIsSyncCanceled) {
            Timber.e("Sync was canceled: %s", failedStepName);
            intent.removeExtra(EXTRA_STEP_ERROR_NAME);
            intent.removeExtra(EXTRA_ERROR_CODE);
            intent.removeExtra(EXTRA_ERROR_MSG);
            intent.putExtra(EXTRA_SYNC_CANCELED, true);
            intent.putExtra(EXTRA_SYNC_ABORTED, false);
            intent.putExtra(EXTRA_SYNC_SUCCESSFUL, false);
        } else if(!success) {
            Timber.e("Sync was aborted due to error during sync of %s", failedStepName);
            intent.putExtra(EXTRA_STEP_ERROR_NAME, failedStepName);
            // lastResult is the last performGET response; the image steps set success but never
            // replace lastResult.
            intent.putExtra(EXTRA_ERROR_CODE, lastResult.statusCode);
            intent.putExtra(EXTRA_ERROR_MSG, lastResult.responseMessage);
            intent.putExtra(EXTRA_SYNC_CANCELED, false);
            intent.putExtra(EXTRA_SYNC_ABORTED, true);
            intent.putExtra(EXTRA_SYNC_SUCCESSFUL, false);
        } else {
            Timber.i("Sync finished successfully");
            intent.removeExtra(EXTRA_STEP_ERROR_NAME);
            intent.removeExtra(EXTRA_ERROR_CODE);
            intent.removeExtra(EXTRA_ERROR_MSG);
            intent.putExtra(EXTRA_SYNC_CANCELED, false);
            intent.putExtra(EXTRA_SYNC_ABORTED, false);
            intent.putExtra(EXTRA_SYNC_SUCCESSFUL, true);
            // The completion flag is saved only on success, never on cancel or error.
            MRTManagerLayer.getInstance().saveSyncComplete(true);
        }

        // The final broadcast always reports the steps done and that the sync has stopped.
        intent.putExtra(EXTRA_STEPS_COMPLETED_COUNT, counter);
        intent.putExtra(EXTRA_SYNC_RUNNING, false);
        publishSyncAdapterStatus(intent);
    }

    /**
     * Downloads every image whose file is not yet stored locally. It records the local path of
     * each successful download in one Realm transaction and returns true once the batch is done. A
     * failed file is logged and keeps no local path, so it does not abort the sync.
     */
    private boolean performImageDownload(@NonNull Realm realm, @NonNull Intent intent) {
        MRTDatabaseManager dbManager = MRTDatabaseManager.getInstance();
        List<MRTImage> images = dbManager.notDownloadedImages(realm);
        int imagesSize = images.size();
        Timber.d("Images to download: %d", imagesSize);
        // With nothing to download, the method returns without touching the object counts or
        // publishing.
        if(imagesSize == 0) {
            return true;
        }

        intent.putExtra(EXTRA_OBJECTS_TOTAL_COUNT, imagesSize);
        intent.putExtra(EXTRA_OBJECTS_COMPLETED_COUNT, 0);
        publishSyncAdapterStatus(intent);

        List<File> files = new ArrayList<>(imagesSize);
        List<String> urls = new ArrayList<>(imagesSize);
        for (int i = 0; i < imagesSize; i++) {
            MRTImage image = images.get(i);
            files.add(MRTManagerLayer.getInstance().createFileForImage(image));
            urls.add(image.getRemotePath());
        }
        // The results are matched by index: results[i] belongs to images[i], files[i] and urls[i].
        FMApiResult[] results = mApiFileDownload.setDataToDownload(files, urls, intent).loadInBackground();
        // All local-path updates are written in one transaction, after the downloads and not
        // during them.
        realm.beginTransaction();
        for (int i = 0; i < results.length; i++) {
            MRTImage image = images.get(i);
            FMApiResult result = results[i];
            if (result != null && result.isSuccessful()) {
                image.setLocalPath(files.get(i).getAbsolutePath());
            } else {
                Timber.e("Downloading file failed");
            }
        }
        realm.commitTransaction();

        // Reports the step as complete even when some files failed.
        intent.putExtra(EXTRA_OBJECTS_COMPLETED_COUNT, imagesSize);
        publishSyncAdapterStatus(intent);
        return true;
    }

    /**
     * Does the same as performImageDownload for anatomy images, using the anatomy-specific query
     * and file creation.
     */
    private boolean performAnatomyImageDownload(@NonNull Realm realm, @NonNull Intent intent) {
        MRTDatabaseManager dbManager = MRTDatabaseManager.getInstance();
        List<MRTAnatomyImage> images = dbManager.notDownloadedAnatomyImages(realm);
        int imagesSize = images.size();
        Timber.d("Images to download: %d", imagesSize);
        if(imagesSize == 0) {
            return true;
        }

        intent.putExtra(EXTRA_OBJECTS_TOTAL_COUNT, imagesSize);
        intent.putExtra(EXTRA_OBJECTS_COMPLETED_COUNT, 0);
        publishSyncAdapterStatus(intent);

        List<File> files = new ArrayList<>(imagesSize);
        List<String> urls = new ArrayList<>(imagesSize);
        for (int i = 0; i < imagesSize; i++) {
            MRTAnatomyImage image = images.get(i);
            files.add(MRTManagerLayer.getInstance().createFileForAnatomyImage(image));
            urls.add(image.getRemotePath());
        }
        FMApiResult[] results = mApiFileDownload.setDataToDownload(files, urls, intent).loadInBackground();
        realm.beginTransaction();
        for (int i = 0; i < results.length; i++) {
            MRTAnatomyImage image = images.get(i);
            FMApiResult result = results[i];
            if (result != null && result.isSuccessful()) {
                image.setLocalPath(files.get(i).getAbsolutePath());
            } else {
                Timber.e("Downloading file failed");
            }
        }
        realm.commitTransaction();

        intent.putExtra(EXTRA_OBJECTS_COMPLETED_COUNT, imagesSize);
        publishSyncAdapterStatus(intent);
        return true;
    }

    @NonNull
    private <T extends RealmObject & MRTObjectPullable> FMApiResult performGET(@NonNull Realm realm, @NonNull Class<T> modelClass, @NonNull Intent intent) {
        FMApiResult lastResult = FMApiResult.DEFAULT_FAILED;

        int modelClassIndex = MODEL_CLASSES_TO_SYNC.indexOf(modelClass);
        int limit = pageSizeForClass(realm, modelClass);
        // A page size of 0 from the model is replaced by 2000.
        if (limit == 0) {
            limit = 2000;
        }

        boolean finished = false;
        String urlGet = urlGet(realm, modelClass);
        // The saved since value limits the query to changes after the last completed fetch; it is
        // null on the first sync of a URL.
        String since = MRTManagerLayer.getInstance().sinceForUrl(urlGet);
        // Null for the first page; later pages send the last-updated stamp returned by the page
        // before.
        String lastModified = null;

        while (!finished) {
            int offset = mModelClassesOffset.get(modelClassIndex);
            lastResult = mApiTaskGetAll.setUrlParams(modelClass, offset, limit, since, lastModified, urlGet).loadInBackground();
            if (lastResult.isSuccessful()) {
                String totalNumberString = lastResult.headers.get(HEADER_X_ELEMENTS_TOTAL);
                int newTotalNumber = 0;
                // Without the total header, the total is 0, so paging finishes after the first
                // page and no since value is saved.
                if (totalNumberString != null) {
                    newTotalNumber = Integer.parseInt(totalNumberString);
                }
                int oldTotalNumber = mModelClassesTotalCount.get(modelClassIndex);
                // If the server total changed between pages, the offset is moved by the
                // difference, so the next page neither skips nor repeats rows, and the pass is
                // marked dirty. Example: old 1000, new 990, offset 500 becomes 490.
                if (oldTotalNumber > 0 && oldTotalNumber != newTotalNumber) {
                    Timber.i("Marking sync dirty since the tqotal number of elements on server has changed");
                    mSyncIsDirty = true;
                    mModelClassesOffset.put(modelClassIndex, mModelClassesOffset.get(modelClassIndex) - (oldTotalNumber - newTotalNumber));
                }
                mModelClassesTotalCount.put(modelClassIndex, newTotalNumber);
                int newOffset = mModelClassesOffset.get(modelClassIndex) + limit;
                mModelClassesOffset.put(modelClassIndex, newOffset);
                lastModified = lastResult.headers.get(HEADER_X_ELEMENTS_LAST_UPDATED);
                // Paging ends once the next offset reaches the total.
                if (newOffset >= mModelClassesTotalCount.get(modelClassIndex)) {
                    if (lastModified != null) {
                        String urlSince = MRTManagerLayer.getInstance().sinceForUrl(urlGet);
                        long oldSince = 0;
                        if (urlSince != null) {
                            oldSince = Long.parseLong(urlSince);
                        }
                        // The since value only moves forward, and only when the server reported
                        // elements. An older or equal stamp, or a total of 0, keeps the stored
                        // value.
                        if (Long.parseLong(lastModified) > oldSince && newTotalNumber > 0) {
                            Timber.d("Saving since for class %s: %s", modelClass.getName(), lastModified);
                            MRTManagerLayer.getInstance().saveSinceForUrl(urlGet, lastModified);
                        }
                    }
                    finished = true;
                }
                Timber.d("newTotalNumber: %d", newTotalNumber);
                Timber.d("offset: %d", newOffset);

                intent.putExtra(EXTRA_OBJECTS_TOTAL_COUNT, newTotalNumber);
                // Caps the completed count at the total, so 1500 of 1200 is shown as 1200.
                intent.putExtra(EXTRA_OBJECTS_COMPLETED_COUNT, newOffset > newTotalNumber ? newTotalNumber : newOffset);
                publishSyncAdapterStatus(intent);
            } else {
                finished = true;
            }
        }
        return lastResult;
    }

    /**
     * Stores the current extras so the state can be read back later, then broadcasts the same
     * intent locally. Callers mutate this one intent between calls.
     */
    private void publishSyncAdapterStatus(@NonNull Intent intent) {
        MRTManagerLayer.getInstance().saveSyncAdapterState(intent.getExtras());
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    /**
     * Resolves the string resource that the model instance reports; used both for progress and for
     * error step names.
     */
    private <T extends MRTObjectPullable> String humanReadableName(@NonNull Realm realm, @NonNull Class<T> clazz) {
        MRTObjectPullable object = getObjectForClass(realm, clazz);
        return getContext().getString(object.getHumanReadableStringRes());
    }

    /**
     * Reads the GET URL from a model instance the first time and then serves it from a map for the
     * adapter's lifetime. The map is sized to the number of Realm schema classes.
     */
    private <T extends MRTObjectPullable> String urlGet(@NonNull Realm realm, @NonNull Class<T> clazz) {
        if (mClassToUrlGetMapping == null) {
            mClassToUrlGetMapping = new SimpleArrayMap<>(realm.getSchema().getAll().size());
        }
        String urlGet = mClassToUrlGetMapping.get(clazz);
        if (urlGet == null) {
            MRTObjectPullable object = getObjectForClass(realm, clazz);
            urlGet = object.urlGet();
            mClassToUrlGetMapping.put(clazz, urlGet);
        }
        return urlGet;
    }

    /**
     * Reads and keeps the page size the same way urlGet keeps the URL; a stored 0 is later
     * replaced by performGET.
     */
    private <T extends MRTObjectPullable> int pageSizeForClass(@NonNull Realm realm, @NonNull Class<T> clazz) {
        if (mClassToPageSizeMapping == null) {
            mClassToPageSizeMapping = new SimpleArrayMap<>(realm.getSchema().getAll().size());
        }
        Integer pageSize = mClassToPageSizeMapping.get(clazz);
        if (pageSize == null) {
            MRTObjectPullable object = getObjectForClass(realm, clazz);
            pageSize = object.pageSize();
            mClassToPageSizeMapping.put(clazz, pageSize);
        }
        return pageSize;
    }


    @NonNull
    private <T extends MRTObjectPullable> MRTObjectPullable getObjectForClass(@NonNull Realm realm, @NonNull Class<T> clazz) {
        if (mClassToObjectMapping == null) {
            mClassToObjectMapping = new SimpleArrayMap<>(realm.getSchema().getAll().size());
        }
        MRTObjectPullable object = mClassToObjectMapping.get(clazz);
        if (object == null) {
            try {
                object = clazz.newInstance();
            } catch (InstantiationException e) {
                Timber.e(e, "Could not instantiate object of type %s", clazz.getName());
            } catch (IllegalAccessException e) {
                Timber.e(e, "Could not access the constructor of type %s", clazz.getName());
            }
        }
        if(object == null) {
            throw new IllegalArgumentException(String.format("Can not create object for class %s", clazz.getName()));
        }
        return object;
    }

    /**
     * The list order is the step order of a pass. Each class's position is also its key in the
     * offset and total arrays, and its index drives EXTRA_STEPS_COMPLETED_COUNT.
     */
    protected static final List<? extends Class<? extends MRTObjectPullable>> MODEL_CLASSES_TO_SYNC = Collections.unmodifiableList(Arrays.asList(
            MRTImage.class,
            MRTArticleGroup.class,
            MRTArticle.class,
            MRTArticleParagraph.class,
            MRTArticleParagraphImage.class,
            MRTExampleGroup.class,
            MRTExample.class,
            MRTExampleImage.class,
            MRTArrowGroup.class,
            MRTArrow.class,
            MRTSource.class,
            MRTAnatomyImage.class,
            MRTAnatomyDrawing.class,
            MRTAnatomyArticleGroup.class,
            MRTAnatomySubArticleGroup.class
    ));

    @Override
    public void onSyncCanceled() {
        super.onSyncCanceled();

        mIsSyncCanceled = true;
    }

    @Override
    public void onSyncCanceled(Thread thread) {
        // Routes the thread-specific callback through the no-argument one, so both cancel paths
        // set the flag.
        super.onSyncCanceled(thread);
        onSyncCanceled();
    }
}
