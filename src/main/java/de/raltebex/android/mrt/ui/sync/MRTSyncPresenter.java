/*
 * Drives the sync screen. On attach it checks for a network connection and then starts a sync with
 * the configured mode, replays the state of a sync that is already running, or shows a connection
 * error. It receives sync state bundles as listener of the activity's receiver and maps them onto
 * the view, or onto the navigator when a sync succeeded or was cancelled. As a broadcast receiver
 * it also reruns the connection check on each connectivity change while a view is attached.
 */
package de.raltebex.android.mrt.ui.sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.NonNull;

import de.raltebex.android.mrt.MRTApplication;
import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.api.sync.MRTSyncAdapter;
import de.raltebex.android.mrt.api.sync.MRTSyncUtils;
import de.raltebex.android.mrt.manager.MRTManagerLayer;

import timber.log.Timber;

class MRTSyncPresenter extends BroadcastReceiver implements
        MRTSyncContract.Presenter,
        MRTSyncContract.NavigatorOutput,
        MRTSyncContract.SyncStateListener {

    private final int syncMode;
    private final MRTSyncContract.NavigatorInput navigator;
    private MRTSyncContract.View view;

    /**
     * Create new presenter for the sync screen.
     *
     * @param navigator     The class needs a non null reference to start a new activity.
     * @param receiver      The broadcast receiver for the sync adapter.
     * @param syncMode      Sync mode used when a sync is triggered.
     */
    MRTSyncPresenter(@NonNull MRTSyncContract.NavigatorInput navigator,
                     @NonNull MRTSyncActivity.SyncStateReceiver receiver,
                     int syncMode) {
        this.navigator = navigator;
        this.syncMode = syncMode;

        // State broadcasts can reach this presenter before any view is attached; syncStateReceived
        // ignores them until a view is set.
        receiver.setSyncStateListener(this);
    }

    @Override
    public void syncStateReceived(@NonNull Bundle extras) {
        if (view == null) { return; }
        boolean isSyncRunning = extras.getBoolean(MRTSyncAdapter.EXTRA_SYNC_RUNNING);
        view.showLoadingIndication(isSyncRunning);
        // Flags are checked in a fixed order: a running sync updates progress; otherwise success
        // and cancellation end the screen, and an abort shows the failing step. A bundle with none
        // of these flags only hides the loading indicator.
        if (isSyncRunning) {
            view.setCurrentStepDescription(extras.getString(MRTSyncAdapter.EXTRA_STEP_PERFORMING));
            view.setTotalSteps(extras.getInt(MRTSyncAdapter.EXTRA_OBJECTS_TOTAL_COUNT));
            view.setStepsCompleted(extras.getInt(MRTSyncAdapter.EXTRA_OBJECTS_COMPLETED_COUNT));
        } else if (extras.getBoolean(MRTSyncAdapter.EXTRA_SYNC_SUCCESSFUL)) {
            Timber.i("Sync has finished");
            navigator.syncFinished();
        } else if (extras.getBoolean(MRTSyncAdapter.EXTRA_SYNC_ABORTED)) {
            Timber.e("Sync aborted");
            // A missing step name becomes an empty string, because setError takes a non-null
            // message.
            view.setError(extras.getString(MRTSyncAdapter.EXTRA_STEP_ERROR_NAME, ""));
        } else if (extras.getBoolean(MRTSyncAdapter.EXTRA_SYNC_CANCELED)) {
            Timber.w("Sync cancelled");
            navigator.syncFinished();
        }
    }

    @Override
    public void attachView(@NonNull MRTSyncContract.View view) {
        // Each attach registers this receiver and each detach unregisters it, so the two calls
        // must alternate.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        MRTApplication.getContext().registerReceiver(this, intentFilter);
        this.view = view;
        updateSync();
    }

    private void updateSync() {
        boolean hasConnection = MRTManagerLayer.getInstance().isNetworkConnected();
        if (hasConnection) {
            startSync();
        } else {
            Timber.e("No internet connection available");
            view.setError(MRTApplication.getContext().getString(R.string.sync_error_connection));
        }
    }

    private void startSync() {
        if (MRTSyncUtils.isSyncActive()) {
            Timber.i("Sync already running");
            // Feeds the adapter's current state through the same handler, so a view attached
            // mid-sync shows progress at once instead of waiting for the next broadcast.
            syncStateReceived(MRTManagerLayer.getInstance().getSyncAdapterState());
        } else {
            Timber.i("Sync not running");
            MRTSyncUtils.triggerSync(syncMode);
        }
    }

    @Override
    public void detachView() {
        MRTApplication.getContext().unregisterReceiver(this);
        view = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // BroadcastReceiver receives a "CONNECTIVITY_ACTION" broadcast after net connection
        // is established. Then restart the sync automatically.
        updateSync();
    }
}
