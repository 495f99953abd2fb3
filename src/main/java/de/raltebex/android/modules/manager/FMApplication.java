package de.raltebex.android.modules.manager;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import timber.log.Timber;

/**
 * You must define this application in your AndroidManifest.xml file within the {@code <application>}
 * tag to prepare everything for you app.
 * <code>
 * android:name=".App"
 * </code>
 */
public abstract class FMApplication extends Application {

    /**
     * This stays null until onCreate has run, and getContext throws until then.
     */
    private static Context APPLICATION_CONTEXT;

    @Override
    public void onCreate() {
        super.onCreate();

        APPLICATION_CONTEXT = getApplicationContext();
    }

    /**
     * <p>
     * Use this method to differentiate between emulator or real (connectable) device.
     * </p>
     * <p>
     * It could be useful when for example you want to use the push notification only
     * on real devices.
     * </p>
     *
     * @return true if the application is running on an emulator, otherwise false for a real device
     */
    public static boolean isEmulatorOrDevice() {
        // Only the brand "generic", in any letter case, counts as an emulator. Any other brand is
        // reported as a device.
        if (Build.BRAND.equalsIgnoreCase("generic")) {
            Timber.v("Running on an EMULATOR");
            return true;
        } else {
            Timber.v("Running on a DEVICE");
            return false;
        }
    }

    /**
     * Returns the application context.
     *
     * @return the context
     * @throws IllegalStateException if it is called too early before the Application was initialized
     */
    public static Context getContext() {
        // ContentProviders are created before Application.onCreate, so a call from their onCreate
        // reaches this exception.
        if (APPLICATION_CONTEXT != null) {
            return APPLICATION_CONTEXT;
        }
        throw new IllegalStateException("Application not yet initialized");
    }

}
