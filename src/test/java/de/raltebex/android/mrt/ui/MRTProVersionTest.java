/*
 * Robolectric tests for the main screen's pro tab, run with native graphics. openProTab builds the
 * main screen on the content from MRTSyncedTestData and selects the fifth tab; the tests then tap
 * its buy, redeem and institution-login buttons and answer the dialogs these open. Requests go
 * either to a local BackendServer or to a closed port, and awaitToast polls until the app's answer
 * appears as a toast. The scan test draws a QR picture with ZXing and passes its path through the
 * CameraSource.CAMERA_PICTURE system property. tearDown clears that property and both pro flags,
 * and a last test unlocks the pro version directly and checks the tab bar and an open pro article.
 */
package de.raltebex.android.mrt.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.support.v4.app.LoaderManager;
import android.support.v7.app.AlertDialog;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.vision.CameraSource;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import de.raltebex.android.mrt.MRTApplication;
import de.raltebex.android.mrt.MRTSyncedTestData;
import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.api.helper.MRTApiLoaderTask;
import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.manager.MRTManagerLayer;
import de.raltebex.android.mrt.ui.barcode.MRTBarcodeActivity;
import de.raltebex.android.mrt.ui.navigation.navigationbar.tabbar.MRTTabBarView;
import de.raltebex.android.stubs.backend.BackendServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.ServerSocket;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pro tab: buying, a promo code scanned or typed, the institution login, and unlocking.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MRTProVersionTest {

    /**
     * Holds the generated QR picture; deleted after each test.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /** A pro-only article. */
    private static final String ACL_TEAR = "33333333-0000-4000-8000-000000000003";

    /**
     * Null unless the test started a backend; tearDown checks for that.
     */
    private BackendServer backend;
    private ActivityController<MRTMainActivity> controller;
    private MRTMainActivity activity;

    @Before
    public void syncedContent() throws Exception {
        MRTSyncedTestData.resetAndStoreAll();
    }

    /** The preferences' store outlives a test, so the pro version is locked again. */
    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (backend != null) {
            backend.stop();
        }
        System.clearProperty(CameraSource.CAMERA_PICTURE);
        MRTManagerLayer.getInstance().saveIsPurchasedProVersion(false);
        MRTManagerLayer.getInstance().saveIsInstituteProVersion(false);
    }

    private void startBackend() throws Exception {
        backend = new BackendServer(0, new File("stubs/backend/data"));
        backend.start();
        PreferenceManager.getDefaultSharedPreferences(MRTApplication.getContext()).edit()
                .putString(MRTApiLoaderTask.PREF_LOCAL_BACKEND_URL, backend.url()).commit();
    }

    /** Opens the main screen and taps its pro tab. */
    private void openProTab() {
        // Tab index 4 is the fifth tab, the pro tab while the app is not pro.
        controller = Robolectric.buildActivity(MRTMainActivity.class).setup();
        activity = controller.get();
        idle();
        tabBar().getTabAt(4).select();
        idle();
    }

    private MRTTabBarView tabBar() {
        return (MRTTabBarView) activity.findViewById(R.id.bottom_navigation);
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private void tap(int buttonId) {
        activity.findViewById(buttonId).performClick();
        idle();
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Picks scan (0) or type (1) in the promo code's dialog. */
    private static void choose(int item) {
        // Clicks the list row directly, with no view and with the position also passed as the id.
        latestDialog().getListView().performItemClick(null, item, item);
        idle();
    }

    private static void tapPositive(Dialog dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Lets the loaders' requests run until the app shows a toast. */
    private static String awaitToast() throws InterruptedException {
        // Polls for up to 30 s, running posted callbacks between 10 ms sleeps, and returns null if
        // no toast appeared by then.
        long deadline = System.currentTimeMillis() + 30000;
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(10);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private File qrPicture(String code) throws Exception {
        // Encodes the code as a 240 by 240 QR matrix, then paints each set cell black and each
        // clear cell white into an RGB image saved as PNG.
        BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // newFile fails if the name already exists, so each test may draw only one picture.
        File picture = temp.newFile("qr.png");
        ImageIO.write(image, "png", picture);
        return picture;
    }

    @Test
    public void buyingAnswersUnpaidAndTheProVersionStaysLocked() {
        openProTab();
        Button buy = (Button) activity.findViewById(R.id.pro_version_button_buy);
        assertEquals("Buy the pro version", buy.getText().toString());

        tap(R.id.pro_version_button_buy);

        // Buying gets the unpaid answer as a toast and leaves the pro flag unset and all five tabs
        // in place.
        assertEquals("No purchase was made.", ShadowToast.getTextOfLatestToast());
        assertFalse(MRTManagerLayer.getInstance().isProVersion());
        assertEquals(5, tabBar().getTabCount());
    }

    @Test
    public void aRecreatedProTabGetsAPresenterAgain() {
        openProTab();
        // The recreated activity is a new instance; tapping buy must still reach a presenter and
        // produce the same toast.
        controller.recreate();
        activity = controller.get();
        idle();

        tap(R.id.pro_version_button_buy);

        assertEquals("No purchase was made.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCodeScannedFromAQrPictureIsValidatedAndTheRefusalShows() throws Exception {
        startBackend();
        // The property is set before the scanner screen is built.
        System.setProperty(CameraSource.CAMERA_PICTURE, qrPicture("SPRING-2024").getPath());
        openProTab();
        tap(R.id.pro_version_button_redeem);
        // Choosing scan starts MRTBarcodeActivity for a result instead of opening an input dialog.
        choose(0);
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MRTBarcodeActivity.class.getName(), scan.intent.getComponent().getClassName());

        // Camera permission is granted before the scanner is built, so it does not ask for it.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<MRTBarcodeActivity> scanner = Robolectric.buildActivity(MRTBarcodeActivity.class, scan.intent).setup();
        // Robolectric makes no surface: the test creates the preview's, as a window would.
        SurfaceView preview = (SurfaceView) ((ViewGroup) scanner.get().findViewById(android.R.id.content)).getChildAt(0);
        // Calling each registered surfaceCreated callback stands in for the window creating the
        // preview's surface.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        long deadline = System.currentTimeMillis() + 30000;
        // The scanner finishes once it has read a code, so the loop waits for that, for up to 30
        // s.
        while (!scanner.get().isFinishing() && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(10);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(scanner.get()).getResultCode());
        assertEquals("SPRING-2024", shadowOf(scanner.get()).getResultIntent().getStringExtra("KEY_RAW_DATA"));
        // Hands the scanner's result to the main screen as a returning activity would, then tears
        // the scanner down.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(scanner.get()).getResultIntent());
        scanner.pause().stop().destroy();

        // The backend refuses the scanned code, and the pro flag stays unset.
        assertEquals("This promo code is not valid.", awaitToast());
        assertFalse(MRTManagerLayer.getInstance().isProVersion());
    }

    @Test
    public void anEmptyTypedCodeIsRefusedBeforeAnyRequest() {
        openProTab();
        tap(R.id.pro_version_button_redeem);
        choose(1);

        tapPositive(latestDialog());

        assertEquals("Please enter a promo code.", ShadowToast.getTextOfLatestToast());
        // No loader is running, showing the empty code was refused before any request began.
        assertFalse(LoaderManager.getInstance(activity).hasRunningLoaders());
    }

    @Test
    public void aTypedCodeThatGetsNoAnswerTellsOfTheConnection() throws Exception {
        // Opens a socket on a free port and closes it again, so requests to that port find nothing
        // listening.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        PreferenceManager.getDefaultSharedPreferences(MRTApplication.getContext()).edit()
                .putString(MRTApiLoaderTask.PREF_LOCAL_BACKEND_URL, "http://127.0.0.1:" + closedPort).commit();
        openProTab();
        tap(R.id.pro_version_button_redeem);
        choose(1);
        // The code goes into the EditText that is the first child of the dialog's custom frame.
        AlertDialog input = latestDialog();
        ((EditText) ((ViewGroup) input.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0)).setText("SPRING-2024");

        tapPositive(input);

        assertEquals("The server could not be reached.", awaitToast());
    }

    @Test
    public void theInstitutionLoginsRefusalShows() throws Exception {
        startBackend();
        openProTab();
        tap(R.id.pro_version_button_institution_login);
        // The login dialog's institution code field gets the code before the positive button is
        // tapped.
        Dialog login = latestDialog();
        ((EditText) login.findViewById(R.id.fragment_institution_login__code)).setText("UNIVERSITY-7");

        tapPositive(login);

        assertEquals("This institution code was not accepted.", awaitToast());
        assertFalse(MRTManagerLayer.getInstance().isProVersion());
    }

    @Test
    public void unlockingRemovesTheProTabAndShowsTheOpenArticle() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The article is pro-only, so before unlocking the subscription panel is shown.
        controller = Robolectric.buildActivity(MRTMainActivity.class,
                MRTMainActivity.createIntent(caller, MRTArticle.class, ACL_TEAR)).setup();
        activity = controller.get();
        idle();
        assertEquals(5, tabBar().getTabCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_subscription).getVisibility());

        // As a purchase would: only test code may set the pro version.
        MRTManagerLayer.getInstance().saveIsPurchasedProVersion(true);
        // Tells the navigator about the change directly, standing in for what a completed purchase
        // triggers.
        activity.mainNavigator.toggleProVersion(true);
        idle();

        // Unlocking leaves four tabs and hides the subscription panel; the first paragraph's
        // WebView then holds the article text.
        assertEquals(4, tabBar().getTabCount());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_subscription).getVisibility());
        ViewGroup paragraphs = (ViewGroup) activity.findViewById(R.id.paragraph_container);
        WebView text = (WebView) paragraphs.getChildAt(0).findViewById(R.id.text);
        assertTrue(shadowOf(text).getLastLoadDataWithBaseURL().data.contains("Discontinuous fibres"));
    }
}
