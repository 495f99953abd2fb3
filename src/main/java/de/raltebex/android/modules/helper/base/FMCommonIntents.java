/*
 * Static helpers that build platform intents and start them from an Activity, Fragment or Context:
 * dialing, custom tabs, PDF viewing, the Play Store, Google Maps navigation, email, app settings
 * and file picking. Most first check resolveActivity and, when no app can handle the intent, log,
 * show a toast or do nothing. launchUrlInCustomTab and openAppSettings start their intents without
 * that check. File-based helpers turn a File into a content URI through FileProvider with the
 * authority "<package name>.fileprovider". Activity and Fragment overloads share a private helper
 * that takes Object, so that a result is delivered to the fragment when one is given.
 */
package de.raltebex.android.modules.helper.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringDef;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.Fragment;
import android.support.v4.app.ShareCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

import timber.log.Timber;

public final class FMCommonIntents {
    private static final String MIME_TYPE_PDF = "application/pdf";

    /**
     * Mode codes sent to Google Maps navigation; the NavigationMode annotation lets lint restrict
     * the mode argument to these three values.
     */
    public static final String NAVIGATION_MODE_BIKE = "b";
    public static final String NAVIGATION_MODE_CAR = "d";
    public static final String NAVIGATION_MODE_WALKING = "w";
    @StringDef({ NAVIGATION_MODE_BIKE, NAVIGATION_MODE_CAR, NAVIGATION_MODE_WALKING })
    @Retention(RetentionPolicy.SOURCE)
    public @interface NavigationMode {
    }

    public static boolean canMakePhoneCalls(@NonNull Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves the user to place the
     * call. If no dialer app exists, only a warning is logged.
     */
    public static void dialPhoneNumber(@NonNull Activity activity, @NonNull String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri location = Uri.parse("tel:" + phoneNumber);
        intent.setData(location);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            Timber.w("Could not resolve activity for call to: %s", location.toString());
        }
    }

    /**
     * The color and icon are resource ids. The color is resolved against the activity theme and
     * the icon is decoded into a bitmap for the close button. The launch is not guarded by
     * resolveActivity.
     */
    public static void launchUrlInCustomTab(@NonNull Activity activity, @NonNull String urlString, @ColorRes int color, @DrawableRes int icon) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(activity, color));
        builder.setCloseButtonIcon(BitmapFactory.decodeResource(activity.getResources(), icon));
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(activity, Uri.parse(urlString));
    }

    public static void openPdf(@NonNull Activity activity, @NonNull File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // getUriForFile throws IllegalArgumentException if the file lies outside the paths
        // configured for this provider, so the manifest must declare a FileProvider with this
        // exact authority.
        Uri uri = FileProvider.getUriForFile(activity, String.format("%s.fileprovider", activity.getPackageName()), file);
        intent.setDataAndType(uri, MIME_TYPE_PDF);
        // NO_HISTORY keeps the viewer off the back stack, and the read grant lets the viewer open
        // the content URI without any storage permission.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, R.string.fm_common_intents__error_open_pdf, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tries the store app's market: URI first, then the store web page in a browser; a toast is
     * shown only when neither can be resolved.
     */
    public static void openPlayStore(@NonNull Context context, @NonNull String bundleIdentifier) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + bundleIdentifier));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Intent intentWeb = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + bundleIdentifier));
            if (intentWeb.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intentWeb);
            } else {
                Toast.makeText(context, R.string.fm_common_intents__no_play_store_no_browser, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Spaces become "+" so multi-word address parts form one query. The intent is pinned to the
     * Google Maps package, so any other maps app is ignored and a missing Maps app leads to the
     * toast.
     */
    private static void startNavigation(@NonNull Activity activity, @NonNull String baseUrl) {
        baseUrl = baseUrl.replace(" ", "+");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(baseUrl));
        intent.setPackage("com.google.android.apps.maps");
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, "Could not find address", Toast.LENGTH_SHORT).show();
            Timber.w("Could not find location: %s", baseUrl);
        }
    }

    public static void startNavigation(@NonNull Activity activity, double latitude, double longitude, @NavigationMode @NonNull String mode) {
        // Coordinates need a decimal point regardless of the device locale
        String baseUrl = String.format(Locale.US, "google.navigation:q=%f,%f&mode=%s", latitude, longitude, mode);
        startNavigation(activity, baseUrl);
    }

    public static void startNavigation(@NonNull Activity activity, @NonNull String name, @NonNull String street, @NonNull String city,
            @NavigationMode @NonNull String mode) {
        // Only %s is used here, so the default locale does not matter. Example: name "Main
        // Office", street "Long St 5", city "Town" and mode "d" become "google.navigation:q=Main
        // Office,+Long St 5+Town&mode=d". After the replace in startNavigation, this reads
        // "google.navigation:q=Main+Office,+Long+St+5+Town&mode=d".
        String baseUrl = String.format("google.navigation:q=%s,+%s+%s&mode=%s", name, street, city, mode);
        startNavigation(activity, baseUrl);
    }

    /**
     * Wraps a plain-text email intent in a chooser; when nothing resolves, the call returns
     * silently without any feedback.
     */
    public static void writeEmail(@NonNull Activity activity, @NonNull String[] recipients, @NonNull String subject, @NonNull String text) {
        Intent intent = ShareCompat.IntentBuilder.from(activity)
                .setType("text/plain")
                .setEmailTo(recipients)
                .setSubject(subject)
                .setText(text)
                .createChooserIntent();

        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }

    /**
     * Opens this app's system details screen, identified by a "package" URI built from the
     * activity's package name.
     */
    public static void openAppSettings(@NonNull Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    /**
     * execution must be an Activity or a support Fragment; the public overloads enforce this.
     * Starting from the fragment makes the result arrive in the fragment's onActivityResult rather
     * than the activity's.
     */
    private static void browseFilesImpl(@NonNull Object execution, @NonNull String mimeType, @NonNull String title, int requestCode) {
        boolean isFragment = (execution instanceof Fragment);
        Activity activity = isFragment ? ((Fragment) execution).getActivity() : (Activity) execution;
        Fragment fragment = isFragment ? (Fragment) execution : null;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeType);
        // EXTRA_LOCAL_ONLY asks pickers to offer only content already on the device.
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

        if (null != fragment) {
            fragment.startActivityForResult(Intent.createChooser(intent, title), requestCode);
        } else {
            activity.startActivityForResult(Intent.createChooser(intent, title), requestCode);
        }
    }

    public static void browseFiles(@NonNull Activity activity, @NonNull String mimeType, @NonNull String title, int requestCode) {
        browseFilesImpl(activity, mimeType, title, requestCode);
    }

    public static void browseFiles(@NonNull Fragment fragment, @NonNull String mimeType, @NonNull String title, int requestCode) {
        browseFilesImpl(fragment, mimeType, title, requestCode);
    }

    /**
     * Same Activity/Fragment dispatch as browseFilesImpl. The file is exposed through the
     * FileProvider URI with a read grant, and the recipients, subject and body go in as standard
     * email extras. Nothing happens when no app resolves the intent.
     */
    private static void shareFilePerEmailImpl(@NonNull Object execution, @NonNull String[] recipients, @NonNull String subject, @NonNull String text, @NonNull File file, int
            requestCode) {
        boolean isFragment = (execution instanceof Fragment);
        Activity activity = isFragment ? ((Fragment) execution).getActivity() : (Activity) execution;
        Fragment fragment = isFragment ? (Fragment) execution : null;
        Uri shareUri = FileProvider.getUriForFile(activity, String.format("%s.fileprovider", activity.getPackageName()), file);

        if (null != shareUri) {
            Intent intent = ShareCompat.IntentBuilder.from(activity)
                    .setStream(shareUri)
                    .getIntent();

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_EMAIL, recipients);
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, text);
            intent.setData(shareUri);

            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                if (null != fragment) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    activity.startActivityForResult(intent, requestCode);
                }
            }
        }
    }


    public static void shareFilePerEmail(@NonNull Activity activity, @NonNull String[] recipients, @NonNull String subject, @NonNull String text, @NonNull File file, int
            requestCode) {
        shareFilePerEmailImpl(activity, recipients, subject, text, file, requestCode);
    }

    public static void shareFilePerEmail(@NonNull Fragment fragment, @NonNull String[] recipients, @NonNull String subject, @NonNull String text, @NonNull File file, int
            requestCode) {
        shareFilePerEmailImpl(fragment, recipients, subject, text, file, requestCode);
    }
}
