package de.raltebex.android.mrt.api.sync.helper;

import android.app.Service;
import android.content.AbstractThreadedSyncAdapter;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service that the system's sync framework binds to. It creates the app's sync adapter once
 * and hands out its binder.
 */
public abstract class FMSyncService extends Service {

    private static final Object LOCK = new Object();
    private static AbstractThreadedSyncAdapter sSyncAdapter;

    protected abstract AbstractThreadedSyncAdapter getSyncAdapter();

    @Override
    public void onCreate() {
        super.onCreate();
        synchronized (LOCK) {
            if (sSyncAdapter == null) {
                sSyncAdapter = getSyncAdapter();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return sSyncAdapter.getSyncAdapterBinder();
    }
}
