package de.raltebex.android.mrt.api.sync;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.IntentFilter;
import android.content.SyncResult;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;

import de.raltebex.android.mrt.MRTApplication;

import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

/**
 * Starts the content sync and tells whether one runs. The sync adapter runs on a thread of its
 * own in this process, and its progress arrives as local broadcasts.
 */
public final class MRTSyncUtils {

    private static final AtomicBoolean sSyncActive = new AtomicBoolean(false);

    private MRTSyncUtils() {
    }

    public static void registerSyncBroadcastReceiver(@NonNull BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(MRTApplication.getContext())
                .registerReceiver(receiver, new IntentFilter(MRTSyncAdapter.INTENT_ACTION));
    }

    public static void unregisterSyncBroadcastReceiver(@NonNull BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(MRTApplication.getContext()).unregisterReceiver(receiver);
    }

    public static boolean isSyncActive() {
        return sSyncActive.get();
    }

    /**
     * The mode is a bit mask: 1 pushes, 2 pulls, 3 does both. A sync that is already running is
     * not started again.
     */
    public static void triggerSync(int syncMode) {
        if (!sSyncActive.compareAndSet(false, true)) {
            Timber.i("Sync already running");
            return;
        }
        final Bundle extras = new Bundle();
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        extras.putBoolean(MRTSyncAdapter.BUNDLE_KEY_PERFORM_POST, (syncMode & 1) != 0);
        extras.putBoolean(MRTSyncAdapter.BUNDLE_KEY_PERFORM_GET, (syncMode & 2) != 0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    new MRTSyncAdapter(MRTApplication.getContext(), true)
                            .onPerformSync(null, extras, null, null, new SyncResult());
                } finally {
                    sSyncActive.set(false);
                }
            }
        }, "MRTSync").start();
    }
}
