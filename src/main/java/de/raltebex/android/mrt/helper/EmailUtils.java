package de.raltebex.android.mrt.helper;

import android.app.Activity;
import android.support.annotation.NonNull;

import de.raltebex.android.modules.helper.base.FMCommonIntents;

/**
 * Mail helpers.
 */
public final class EmailUtils {

    private EmailUtils() {
    }

    /**
     * Opens a mail app, if there is one, with the mail filled in.
     */
    public static void writeEmail(@NonNull Activity activity, @NonNull String recipient, @NonNull String subject,
            @NonNull String body) {
        FMCommonIntents.writeEmail(activity, new String[]{recipient}, subject, body);
    }
}
