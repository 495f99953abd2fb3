/*
 * Classifies the device from its current resource configuration: tablet when the smallest width is
 * at least 600dp, large tablet at 720dp and up, and small tablet for widths from 600dp through
 * 719dp. It also reports landscape orientation.
 */
package de.raltebex.android.modules.helper.base;

import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.NonNull;

public final class FMDeviceHelper {
    private static final int SMALLES_SCREEN_WIDTH_LARGE_TABLETS = 720;
    private static final int SMALLEST_SCREEN_WIDTH_NORMAL_TABLETS = 600;

    private FMDeviceHelper() {
    }

    public static boolean isTablet(@NonNull Context context) {
        // smallestScreenWidthDp ignores rotation, so the classification stays the same in portrait
        // and landscape.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= SMALLEST_SCREEN_WIDTH_NORMAL_TABLETS;
    }

    public static boolean isSmallTablet(@NonNull Context context) {
        return isTablet(context) && !isLargeTablet(context);
    }

    public static boolean isLargeTablet(@NonNull Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= SMALLES_SCREEN_WIDTH_LARGE_TABLETS;
    }

    public static boolean isLandscape(@NonNull Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
