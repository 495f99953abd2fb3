/*
 * Converts between dp, sp and pixels and reports display metrics. The DisplayMetrics object and
 * the two densities are cached in static fields the first time any Context is passed. After that,
 * later calls reuse the cached values and ignore their own Context. getDeviceDiagonal is the
 * exception: it reads fresh metrics on every call.
 */
package de.raltebex.android.modules.helper.base;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.DimenRes;
import android.util.DisplayMetrics;

/**
 * Contains helper methods to handle interrelated display stuff or DP/PX issues.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public final class FMScreenCalculationHelper {

    private FMScreenCalculationHelper() {
    }

    private static DisplayMetrics displayMetrics;
    // -1 means not loaded yet. convertDPtoPX and convertPXtoDP load it together with
    // displayMetrics.
    private static float density = -1;
    // -1 means not loaded yet. It is filled separately from density, so running an sp conversion
    // first leaves density unloaded.
    private static float scaledDensity = -1;

    /* Density & Size */

    public static int convertDPtoPX(Context context, float dp) {
        // Zero returns early, without touching the Context or the cache.
        if (dp == 0) {
            return 0;
        }

        if (density == -1 || displayMetrics == null) {
            Resources resources = context.getResources();
            displayMetrics = resources.getDisplayMetrics();
            density = displayMetrics.density;
        }

        dp = dp * density;
        // Adding 0.5 and then truncating rounds positive results half up. For example, 10.3 dp at
        // density 1.5 gives 15.45, plus 0.5 is 15.95, which becomes 15 px.
        return (int) (dp + 0.5);
    }

    public static float convertPXtoDP(Context context, float px) {
        if (px == 0) {
            return 0;
        }

        if (density == -1 || displayMetrics == null) {
            Resources resources = context.getResources();
            displayMetrics = resources.getDisplayMetrics();
            density = displayMetrics.density;
        }

        // Divides by densityDpi/160 (DENSITY_DEFAULT) rather than by the cached density. For
        // example, 300 px at densityDpi 480 gives 300 / 3 = 100 dp.
        return px / (displayMetrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }

    public static int convertDPtoPX(Context context, int dp) {
        return convertDPtoPX(context, (float) dp);
    }

    public static int convertPXtoSP(Context context, int px) {
        if (scaledDensity == -1 || displayMetrics == null) {
            Resources resources = context.getResources();
            displayMetrics = resources.getDisplayMetrics();
            scaledDensity = displayMetrics.scaledDensity;
        }

        // The int cast truncates. For example, 40 px at scaledDensity 3 gives 13 sp.
        return (int) (px / scaledDensity);
    }

    public static int convertSPtoPX(Context context, int sp) {
        if (scaledDensity == -1 || displayMetrics == null) {
            Resources resources = context.getResources();
            displayMetrics = resources.getDisplayMetrics();
            scaledDensity = displayMetrics.scaledDensity;
        }

        return (int) (sp * scaledDensity);
    }

    // getDimension already returns pixels for the device. The cast truncates, so 15.6 becomes 15.
    public static int loadResourceDPtoPX(Context context, @DimenRes int resourceId) {
        Resources resources = context.getResources();
        return (int) resources.getDimension(resourceId);
    }

    /* Others */

    public static DisplayMetrics getDisplayMetrics(Context context) {
        if (displayMetrics == null) {
            Resources resources = context.getResources();
            displayMetrics = resources.getDisplayMetrics();
        }

        return displayMetrics;
    }

    // Returns the physical diagonal in inches: each pixel size is divided by its dpi. For example,
    // 1080x1920 at 480 dpi gives 2.25 and 4, and sqrt(5.0625 + 16) is about 4.59.
    public static double getDeviceDiagonal(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        // Compute diagonal
        return Math.sqrt(Math.pow(width / metrics.xdpi, 2) + Math.pow(height / metrics.ydpi, 2));
    }
}
