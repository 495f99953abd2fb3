package de.raltebex.android.mrt.api.sync;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;

import de.raltebex.android.mrt.MRTApplication;

import timber.log.Timber;

/**
 * Starts the content sync and tells whether one runs. The sync itself is MRTSyncAdapter, which
 * joins the build together with the API layer it loads through; until then no sync can start.
 */
public final class MRTSyncUtils {

    /**
     * Same value as MRTSyncAdapter.INTENT_ACTION.
     */
    private static final String SYNC_INTENT_ACTION = "de.raltebex.android.mrt.api.sync.MRTSyncAdapter";

    private MRTSyncUtils() {
    }

    public static boolean isSyncActive() {
        return false;
    }

    public static void triggerSync(int syncMode) {
        Timber.w("The sync adapter is not built yet; sync mode %d not started", syncMode);
    }

    /**
     * The receiver gets the sync adapter's state broadcasts (action MRTSyncAdapter.INTENT_ACTION).
     */
    public static void registerSyncBroadcastReceiver(@NonNull BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(MRTApplication.getContext())
                .registerReceiver(receiver, new IntentFilter(SYNC_INTENT_ACTION));
    }

    public static void unregisterSyncBroadcastReceiver(@NonNull BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(MRTApplication.getContext()).unregisterReceiver(receiver);
    }
}
