package de.raltebex.android.mrt.api.sync;

import timber.log.Timber;

/**
 * Starts the content sync and tells whether one runs. The sync itself is MRTSyncAdapter, which
 * joins the build together with the API layer it loads through; until then no sync can start.
 */
public final class MRTSyncUtils {

    private MRTSyncUtils() {
    }

    public static boolean isSyncActive() {
        return false;
    }

    public static void triggerSync(int syncMode) {
        Timber.w("The sync adapter is not built yet; sync mode %d not started", syncMode);
    }
}
