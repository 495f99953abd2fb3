/*
 * Decides which screen the app shows at start and after a locale change, through one eagerly
 * created singleton. At startup it asks MRTManagerLayer whether the sync has completed, then opens
 * either the sync screen or the main screen. A locale change always leads to the sync screen. Both
 * routes launch their target in a fresh task.
 */
package de.raltebex.android.mrt.manager;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import de.raltebex.android.modules.manager.FMWorkflowManager;
import de.raltebex.android.mrt.ui.MRTMainActivity;
import de.raltebex.android.mrt.ui.sync.MRTSyncActivity;

import timber.log.Timber;

/**
 * Workflow Manager. Handles workflow logic for Activity started as default activity on
 * application start.
 */
public class MRTWorkflowManager extends FMWorkflowManager {

    private static final MRTWorkflowManager ourInstance = new MRTWorkflowManager();

    public static MRTWorkflowManager getInstance() {
        return ourInstance;
    }

    private MRTWorkflowManager() {
    }

    public void initialActivity(@NonNull final Activity activity) {
        if (MRTManagerLayer.getInstance().isSyncComplete()) {
            Timber.i("Sync completed. Go to main activity");
            syncFinished(activity);
        } else {
            Timber.i("Sync not completed. Go to sync activity");
            showSync(activity);
        }
    }

    public void localeChanged(@NonNull final Activity activity) {
        showSync(activity);
    }

    /**
     * CLEAR_TASK together with NEW_TASK removes every activity of the current task, so Back cannot
     * return to the caller. The caller itself is not finished here.
     */
    private void showSync(@NonNull final Activity activity) {
        final Intent intent = MRTSyncActivity.createIntent(activity, 2);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Also reached from initialActivity when the sync is already complete. The passed activity is
     * finished explicitly after the main screen is started.
     */
    public void syncFinished(@NonNull final Activity activity) {
        final Intent intent = MRTMainActivity.createIntent(activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

}
