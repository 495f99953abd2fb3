package de.raltebex.android.mrt;

import de.raltebex.android.modules.manager.FMApplication;
import de.raltebex.android.mrt.helper.MRTSeedHelper;
import de.raltebex.android.mrt.manager.MRTManagerLayer;

import timber.log.Timber;

/**
 * The application named in the manifest. It plants the log tree, seeds the database on the first
 * start and stores the API URL and version from the resources when none is stored.
 */
public class MRTApplication extends FMApplication {

    @Override
    public void onCreate() {
        // The base class sets the context that every singleton below is built with.
        super.onCreate();
        Timber.plant(new Timber.DebugTree());

        MRTSeedHelper.getInstance(this).initSeedDatabase();

        MRTManagerLayer managerLayer = MRTManagerLayer.getInstance();
        if (managerLayer.getApiUrl() == null) {
            managerLayer.saveApiUrl(getString(R.string.api_url));
        }
        if (managerLayer.getApiVersion() == null) {
            managerLayer.saveApiVersion(getString(R.string.api_version));
        }
    }
}
