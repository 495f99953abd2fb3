package de.raltebex.android.mrt.ui.util;

import android.support.annotation.Nullable;

import timber.log.Timber;

/**
 * Debug output of texts that the screens build, such as an article paragraph's formatted text.
 */
public final class Print {

    private Print() {
    }

    public static void log(@Nullable String text) {
        Timber.d("%s", text);
    }
}
