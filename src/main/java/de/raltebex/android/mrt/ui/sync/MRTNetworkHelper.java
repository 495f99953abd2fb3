package de.raltebex.android.mrt.ui.sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import de.raltebex.android.modules.helper.base.FMNetworkHelper;
import de.raltebex.android.mrt.api.sync.MRTSyncUtils;

import timber.log.Timber;

/**
 * Waits for a network connection and then starts a sync, like the sync screen does when the
 * connection comes back.
 */
public class MRTNetworkHelper extends BroadcastReceiver {

    /**
     * Both POST and GET, the sync screen's default.
     */
    private static final int SYNC_MODE = 3;

    private Context mContext;
    private int mDelay;

    /**
     * Listens for connectivity changes; an earlier registration is replaced. Once connected, the
     * sync starts after {@code delay} milliseconds.
     */
    public void register(@NonNull Context context, int delay) {
        unregister();
        mContext = context.getApplicationContext();
        mDelay = delay;
        mContext.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!FMNetworkHelper.isNetworkConnected(context)) {
            return;
        }
        unregister();
        Timber.d("Connection is back, starting sync in %d ms", mDelay);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!MRTSyncUtils.isSyncActive()) {
                    MRTSyncUtils.triggerSync(SYNC_MODE);
                }
            }
        }, mDelay);
    }

    private void unregister() {
        if (mContext != null) {
            mContext.unregisterReceiver(this);
            mContext = null;
        }
    }
}
