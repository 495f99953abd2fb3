package de.raltebex.android.modules.helper.base;

import android.content.Context;
import android.content.res.Resources;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.widget.Toast;

import timber.log.Timber;

/**
 * A helper to display Toasts easy.
 */
public final class FMToast {

    /**
     * Shows a text message on the screen.
     *
     * @param displayResult true to show the toast on the screen, false to show in the logcat
     * @param context       the context to create the toast with
     * @param text          the text to show inside the toast
     * @param duration      the duration to show the toast
     */
    public static void showText(final boolean displayResult,
                                @NonNull final Context context,
                                @NonNull final CharSequence text,
                                final int duration) {
        // A Toast is only created on the main thread. From any other thread the text goes to the
        // verbose log, even when displayResult is true.
        if (displayResult && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            final Toast toast = Toast.makeText(context, text, duration);
            toast.show();
        } else {
            Timber.v(text.toString());
        }
    }

    /**
     * Shows a text message on the screen.
     *
     * @param displayResult true to show the toast on the screen, false to show in the logcat
     * @param context       the context to create the toast with
     * @param text          the text resource to show inside the toast
     * @param duration      the duration to show the toast
     * @throws android.content.res.Resources.NotFoundException if the resource can't be found
     */
    public static void showText(final boolean displayResult,
                                @NonNull final Context context,
                                @StringRes final int text,
                                final int duration) throws Resources.NotFoundException {
        // getText keeps any styling stored in the resource. An unknown id throws here, before
        // anything is shown or logged.
        final CharSequence textMessage = context.getResources().getText(text);
        showText(displayResult, context, textMessage, duration);
    }

    private FMToast() {
    }
}
