/*
 * Robolectric tests for app start and the sync that fills the local Realm database. Depending on
 * the saved sync-complete flag, the launcher opens either the main screen or the sync screen. The
 * sync runs against a local BackendServer that serves files from stubs/backend/data, with its URL
 * stored in the default shared preferences under PREF_LOCAL_BACKEND_URL. start() drives the
 * launcher and sync screen and polls until no sync is active. The tests then check the next
 * screen, the status text, the flag and the stored records. Smaller tests cover the file
 * download's progress broadcasts, the bound headers a paged MRTApiGetAll request sends, and the
 * sync fragment's status after recreation.
 */
package de.raltebex.android.mrt.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import de.raltebex.android.modules.api.communication.FMApiResult;
import de.raltebex.android.mrt.MRTApplication;
import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.api.MRTApiFileDownload;
import de.raltebex.android.mrt.api.MRTApiGetAll;
import de.raltebex.android.mrt.api.helper.MRTApiLoaderTask;
import de.raltebex.android.mrt.api.sync.MRTSyncUtils;
import de.raltebex.android.mrt.data.models.MRTAnatomyArticleGroup;
import de.raltebex.android.mrt.data.models.MRTAnatomyDrawing;
import de.raltebex.android.mrt.data.models.MRTAnatomyImage;
import de.raltebex.android.mrt.data.models.MRTAnatomySubArticleGroup;
import de.raltebex.android.mrt.data.models.MRTArrow;
import de.raltebex.android.mrt.data.models.MRTArrowGroup;
import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.data.models.MRTArticleGroup;
import de.raltebex.android.mrt.data.models.MRTArticleParagraph;
import de.raltebex.android.mrt.data.models.MRTArticleParagraphImage;
import de.raltebex.android.mrt.data.models.MRTExample;
import de.raltebex.android.mrt.data.models.MRTExampleGroup;
import de.raltebex.android.mrt.data.models.MRTExampleImage;
import de.raltebex.android.mrt.data.models.MRTImage;
import de.raltebex.android.mrt.data.models.MRTSource;
import de.raltebex.android.mrt.manager.MRTDatabaseManager;
import de.raltebex.android.mrt.manager.MRTManagerLayer;
import de.raltebex.android.mrt.ui.sync.MRTSyncActivity;
import de.raltebex.android.mrt.ui.sync.MRTSyncFragment;
import de.raltebex.android.stubs.backend.BackendServer;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MRTLauncherActivityTest {

    /**
     * Deleted after each test; holds a changeable copy of the backend's data and the download
     * targets.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Stays null in tests that start no backend, which is why stopBackend checks for null.
     */
    private BackendServer backend;

    @Before
    public void startFromSeed() {
        // The managers are singletons that outlive a test, so each test starts from the seed.
        MRTManagerLayer.getInstance().resetToSeed();
    }

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    /** Starts the replacement on a free port and points the app's requests at it. */
    private void startBackend(File dataDir) throws IOException {
        // Port 0 lets the system choose a free port; the URL saved below comes from backend.url(),
        // so requests reach whatever port was bound.
        backend = new BackendServer(0, dataDir);
        backend.start();
        // commit() writes synchronously, so the URL is stored before any screen or loader reads
        // it.
        PreferenceManager.getDefaultSharedPreferences(MRTApplication.getContext()).edit()
                .putString(MRTApiLoaderTask.PREF_LOCAL_BACKEND_URL, backend.url()).commit();
    }

    /** Starts the launcher and the screen it opens, and lets a sync that this starts finish. */
    static MRTBaseActivity start() throws InterruptedException {
        // Returns null when the launcher goes straight to the main screen; otherwise it builds the
        // sync screen from the launcher's intent, which starts the sync.
        MRTLauncherActivity launcher = Robolectric.buildActivity(MRTLauncherActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        if (next.getComponent().getClassName().equals(MRTMainActivity.class.getName())) {
            return null;
        }
        MRTSyncActivity syncActivity = Robolectric.buildActivity(MRTSyncActivity.class, next).setup().get();
        // The sync does its work off the main thread, so the loop runs main-looper callbacks and
        // sleeps 10 ms between checks; after 30 s it stops, and the assertFalse below then fails.
        long deadline = System.currentTimeMillis() + 30000;
        while (MRTSyncUtils.isSyncActive() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last drain runs whatever the sync posted as it ended, such as the status text or the
        // start of the next screen.
        shadowOf(getMainLooper()).idle();
        assertFalse(MRTSyncUtils.isSyncActive());
        return syncActivity;
    }

    /**
     * Returns null when the activity started nothing.
     */
    private static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static String status(MRTBaseActivity syncActivity) {
        return ((TextView) syncActivity.findViewById(R.id.sync_status)).getText().toString();
    }

    @Test
    public void theFirstStartSyncsEveryModelAndTheImagesAndEndsOnTheMainScreen() throws Exception {
        // Relative to the test's working directory.
        startBackend(new File("stubs/backend/data"));

        MRTBaseActivity syncActivity = start();

        assertEquals(MRTMainActivity.class.getName(), nextScreen(syncActivity));
        assertTrue(syncActivity.isFinishing());
        assertTrue(MRTManagerLayer.getInstance().isSyncComplete());
        Realm realm = MRTDatabaseManager.getInstance().getRealm();
        // Every synced model needs at least one row; its simple name is the assertion message, so
        // a failure names the empty table.
        for (Class model : Arrays.asList(MRTImage.class, MRTArticleGroup.class, MRTArticle.class,
                MRTArticleParagraph.class, MRTArticleParagraphImage.class, MRTExampleGroup.class,
                MRTExample.class, MRTExampleImage.class, MRTArrowGroup.class, MRTArrow.class, MRTSource.class,
                MRTAnatomyImage.class, MRTAnatomyDrawing.class, MRTAnatomyArticleGroup.class,
                MRTAnatomySubArticleGroup.class)) {
            assertTrue(model.getSimpleName(), realm.where(model).count() > 0);
        }
        // The tombstoned article is gone.
        assertNull(realm.where(MRTArticle.class).equalTo("beId", "33333333-0000-4000-8000-000000000005").findFirst());
        // Each image row must be marked downloaded and point to a non-empty file, for both image
        // models.
        for (MRTImage image : realm.where(MRTImage.class).findAll()) {
            assertTrue(image.getBeId(), image.isDownloaded() && image.getFile().length() > 0);
        }
        for (MRTAnatomyImage image : realm.where(MRTAnatomyImage.class).findAll()) {
            assertTrue(image.getBeId(), image.isDownloaded() && image.getFile().length() > 0);
        }
    }

    @Test
    public void aLaterStartGoesStraightToTheMainScreen() throws Exception {
        // With the flag already set, the launcher must skip the sync entirely.
        MRTManagerLayer.getInstance().saveSyncComplete(true);

        MRTLauncherActivity launcher = Robolectric.buildActivity(MRTLauncherActivity.class).setup().get();

        assertEquals(MRTMainActivity.class.getName(), nextScreen(launcher));
        assertFalse(MRTSyncUtils.isSyncActive());
    }

    @Test
    public void aServerErrorShowsTheFailedStepAndStaysOnTheSyncScreen() throws Exception {
        // Copies the backend data so the articles file can be broken without touching the shared
        // data; Files.walk yields each directory before its contents, so directories exist before
        // files are copied into them.
        Path data = temp.getRoot().toPath();
        Path original = Paths.get("stubs/backend/data");
        try (Stream<Path> files = Files.walk(original)) {
            // The cast turns the stream's iterator into an Iterable so a for-each loop can consume
            // it.
            for (Path file : (Iterable<Path>) files::iterator) {
                // REPLACE_EXISTING lets the walk's first entry, the source root itself, be copied
                // onto the already existing, empty temp root.
                Files.copy(file, data.resolve(original.relativize(file).toString()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // Not a JSON array: the replacement answers 500 for the articles.
        Files.write(data.resolve("api/articles.json"), "[".getBytes());
        startBackend(data.toFile());

        MRTBaseActivity syncActivity = start();

        Context context = MRTApplication.getContext();
        // The status names the failed step: the step-error text formatted with the articles'
        // readable name.
        assertEquals(context.getString(R.string.sync_error_step, context.getString(R.string.human_readable_name__articles)),
                status(syncActivity));
        // On failure the screen starts nothing, stays open and leaves the sync-complete flag
        // unset.
        assertNull(nextScreen(syncActivity));
        assertFalse(syncActivity.isFinishing());
        assertFalse(MRTManagerLayer.getInstance().isSyncComplete());
    }

    @Test
    public void withoutANetworkTheSyncScreenShowsTheConnectionError() throws Exception {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) MRTApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline before the sync begins.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);

        MRTBaseActivity syncActivity = start();

        Context context = MRTApplication.getContext();
        assertEquals(context.getString(R.string.sync_error_step, context.getString(R.string.sync_error_connection)),
                status(syncActivity));
        assertNull(nextScreen(syncActivity));
    }

    @Test
    public void theImageDownloadCountsEachFileOnceAndFailsAFileThatCannotBeSaved() throws Exception {
        startBackend(new File("stubs/backend/data"));
        // Collects the completed count of each "download" broadcast in the order received, with -1
        // when a broadcast lacks the extra.
        final List<Integer> counts = new ArrayList<>();
        LocalBroadcastManager.getInstance(MRTApplication.getContext()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                counts.add(intent.getIntExtra("EXTRA_OBJECTS_COMPLETED_COUNT", -1));
            }
        }, new IntentFilter("download"));
        MRTApiFileDownload download = new MRTApiFileDownload(MRTApplication.getContext());

        // Two files give the counts [1, 2]: each saved file sends one broadcast carrying the
        // running total.
        download.setDataToDownload(Arrays.asList(temp.newFile(), temp.newFile()), Arrays.asList("/a.png", "/b.png"),
                new Intent("download")).loadInBackground();
        // Local broadcasts are delivered through the main looper, so it is drained before the
        // counts are read.
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList(1, 2), counts);

        // The parent directory "gone" does not exist under the temp root, so the file cannot be
        // saved and the result reports failure.
        FMApiResult[] results = download.setDataToDownload(Arrays.asList(new File(temp.getRoot(), "gone/axial.png")),
                Arrays.asList("/anatomy/shoulder_axial_1.png"), new Intent("download")).loadInBackground();
        assertFalse(results[0].isSuccessful());
    }

    @Test
    public void aPageLoadSendsBothBounds() throws Exception {
        final List<String> bounds = new ArrayList<>();
        // A one-off server on a free local port records the two bound headers of each request, in
        // that order, and answers 500 with no body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            bounds.add(exchange.getRequestHeaders().getFirst("X-ELEMENTS-FROM"));
            bounds.add(exchange.getRequestHeaders().getFirst("X-ELEMENTS-UNTIL"));
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        try {
            PreferenceManager.getDefaultSharedPreferences(MRTApplication.getContext()).edit().putString(
                    MRTApiLoaderTask.PREF_LOCAL_BACKEND_URL, "http://127.0.0.1:" + server.getAddress().getPort()).commit();
            new MRTApiGetAll(MRTApplication.getContext())
                    .setUrlParams(MRTArticle.class, 0, 10, "1500000000", "1600000000", MRTArticle.URL_GET).loadInBackground();
        } finally {
            // The server is stopped at once even if the load throws.
            server.stop(0);
        }

        assertEquals(Arrays.asList("1500000000", "1600000000"), bounds);
    }

    @Test
    public void aRecreatedSyncScreenKeepsItsStatusText() {
        // A plain FragmentActivity hosts the fragment, so it is tested without the sync screen's
        // logic.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        MRTSyncFragment fragment = MRTSyncFragment.newInstance();
        // commitNow attaches the fragment and builds its view immediately, so the status can be
        // set before recreation.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "sync").commitNow();
        fragment.setCurrentStepDescription("Articles");

        // Recreation destroys the activity and builds a new one with a new fragment view; the
        // status must come back formatted with sync_current_step.
        host.recreate();

        assertEquals(MRTApplication.getContext().getString(R.string.sync_current_step, "Articles"),
                ((TextView) host.get().findViewById(R.id.sync_status)).getText().toString());
    }
}
