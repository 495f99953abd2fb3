package de.raltebex.android.modules.helper.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;

/**
 * A helper for the network state.
 */
public final class FMNetworkHelper {

    private FMNetworkHelper() {
    }

    /**
     * @return true, if a network is connected (needs ACCESS_NETWORK_STATE)
     */
    public static boolean isNetworkConnected(@NonNull Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
