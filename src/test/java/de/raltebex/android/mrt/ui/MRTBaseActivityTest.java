/*
 * Robolectric tests for the options menu every MRTBaseActivity offers, driven here through an
 * app-config screen. One test follows the "App Config" item and checks the version, build and git
 * lines the config screen shows, then changes the installed package info and debuggable flag and
 * checks a newly built screen shows the new values. The other confirms the "Sync" item's dialog
 * and checks that this clears the sync-complete flag, starts the sync screen and finishes the
 * current one. Before each test the manager layer is reset to its seed, so a flag saved by an
 * earlier test cannot leak in.
 */
package de.raltebex.android.mrt.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.manager.MRTManagerLayer;
import de.raltebex.android.mrt.ui.appconfig.MRTAppConfigActivity;
import de.raltebex.android.mrt.ui.sync.MRTSyncActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MRTBaseActivityTest {

    /**
     * The screen whose menu is clicked; it is rebuilt before each test.
     */
    private MRTBaseActivity screen;

    @Before
    public void openAScreen() {
        MRTManagerLayer.getInstance().resetToSeed();
        screen = Robolectric.buildActivity(MRTAppConfigActivity.class).setup().get();
    }

    /**
     * Inflates the screen's options into a fresh RoboMenu, clicks the item with this exact title
     * and returns the intent that the click started, or null if it started none.
     */
    private Intent clickMenuItem(String title) {
        RoboMenu menu = new RoboMenu(screen);
        screen.onCreateOptionsMenu(menu);
        menu.findMenuItem(title).click();
        // Handlers may post their work to the main looper, so it is drained before the started
        // intent is read.
        shadowOf(getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Reads a view's text; the cast fails if the id does not belong to a TextView on that screen.
     */
    private String text(MRTBaseActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void appConfigShowsTheVersionAndTheBuildsTimeAndGitState() {
        Intent intent = clickMenuItem("App Config");
        // The menu's intent is passed in, so the config screen is built exactly as the click would
        // launch it.
        MRTBaseActivity appConfig = Robolectric.buildActivity(MRTAppConfigActivity.class, intent).setup().get();

        assertEquals("Version name: 1.3.4", text(appConfig, R.id.appconfig_versionname));
        assertEquals("Version code: 44", text(appConfig, R.id.appconfig_versioncode));
        assertEquals("Build type: release", text(appConfig, R.id.appconfig_buildtype));
        assertEquals("Build flavor: customer", text(appConfig, R.id.appconfig_buildflavor));
        // Written by the build from the clock and git.
        assertTrue(text(appConfig, R.id.appconfig_buildtime).matches("Build time: \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // A SHA of at least seven lowercase hex digits, and below it a commit count with no
        // leading zero, so at least 1.
        assertTrue(text(appConfig, R.id.appconfig_gitsha).matches("Git SHA: [0-9a-f]{7,}"));
        assertTrue(text(appConfig, R.id.appconfig_gitcommits).matches("Git commits: [1-9]\\d*"));
        assertTrue(text(appConfig, R.id.appconfig_gitbranch).matches("Git branch: \\S+"));

        // A later, debuggable build shows its own version and build type.
        PackageInfo installed = shadowOf(appConfig.getPackageManager()).getInternalMutablePackageInfo(appConfig.getPackageName());
        // The already built screen keeps its old texts, so a new screen is built after the package
        // info and flags are changed.
        installed.versionName = "1.4.0";
        installed.versionCode = 45;
        // Setting FLAG_DEBUGGABLE is what turns the build type line from "release" into "debug".
        appConfig.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        MRTBaseActivity later = Robolectric.buildActivity(MRTAppConfigActivity.class, intent).setup().get();
        assertEquals("Version name: 1.4.0", text(later, R.id.appconfig_versionname));
        assertEquals("Version code: 45", text(later, R.id.appconfig_versioncode));
        assertEquals("Build type: debug", text(later, R.id.appconfig_buildtype));
    }

    @Test
    public void syncResetsToTheSeedAndOpensTheSyncScreen() {
        // The flag is set to true first, so the later assertFalse proves the sync item reset it.
        MRTManagerLayer.getInstance().saveSyncComplete(true);

        clickMenuItem("Sync");
        // The latest dialog is the one the Sync item opened; the cast fails if it is not an
        // AlertDialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains the work the positive button posts before the flag and started screen are
        // checked.
        shadowOf(getMainLooper()).idle();

        assertFalse(MRTManagerLayer.getInstance().isSyncComplete());
        assertEquals(MRTSyncActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
