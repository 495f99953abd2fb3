/*
 * Gives the sync service base class an MRTSyncAdapter with auto-initialize on, built on the
 * application context.
 */
package de.raltebex.android.mrt.api.sync;

import de.raltebex.android.mrt.api.sync.helper.FMSyncService;

public final class MRTSyncService extends FMSyncService {

    @Override
    protected MRTSyncAdapter getSyncAdapter() {
        return new MRTSyncAdapter(getApplicationContext(), true);
    }
}
