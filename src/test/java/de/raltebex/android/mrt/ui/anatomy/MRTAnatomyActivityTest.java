/*
 * Robolectric tests for the anatomy screen: the region grid and its sub-regions, the pro dialog
 * for regions that are not free, the slice viewer with its slider and viewport buttons, outlined
 * structures, hit-testing of taps, and the content bar. Synced test data is reset and stored
 * before each test. After each test the activity is destroyed if one was started and the pro flag
 * is set back to false, because it persists through the manager-layer singleton. The helpers find
 * views by id, map image pixels to window points through the slice's image matrix, and wait for
 * images loaded on background threads by polling while the main looper advances.
 */
package de.raltebex.android.mrt.ui.anatomy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import de.raltebex.android.mrt.MRTSyncedTestData;
import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.data.models.MRTAnatomyArticleGroup;
import de.raltebex.android.mrt.data.models.MRTAnatomyImage;
import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.data.models.MRTArticleDropDownList;
import de.raltebex.android.mrt.data.models.MRTViewPort;
import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableMenuItem;
import de.raltebex.android.mrt.manager.MRTDatabaseManager;
import de.raltebex.android.mrt.manager.MRTManagerLayer;
import de.raltebex.android.mrt.ui.MRTMainActivity;
import de.raltebex.android.mrt.ui.anatomy.Imagedetails.MRTAnatomyImageDetailFragment;
import de.raltebex.android.mrt.ui.anatomy.Imagedetails.MRTAnatomyImageDetailNavigator;
import de.raltebex.android.mrt.ui.anatomy.Imagedetails.MRTAnatomyImageDetailPresenter;
import de.raltebex.android.mrt.ui.anatomy.Imagedetails.MyImageView;
import de.raltebex.android.mrt.ui.anatomy.navigation.contentbar.MRTContentBarNavigator;
import de.raltebex.android.mrt.ui.anatomy.navigation.contentbar.MRTContentBarPresenter;
import de.raltebex.android.mrt.ui.article.MRTArticleActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode makes drawing produce real pixels, so bitmaps can be compared with sameAs
 * and read pixel by pixel.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MRTAnatomyActivityTest {

    /**
     * Top-level regions in the order the grid shows them.
     */
    private static final List<String> TOP_REGIONS = Arrays.asList("Shoulder", "Knee", "Hip");
    /**
     * Back-end id of the article that the tap and selection tests expect to be reported.
     */
    private static final String SUPRASPINATUS_TEAR = "33333333-0000-4000-8000-000000000001";
    /** The drawn rectangle (x 70-130, y 60-110) on viewport 1's middle slice, in its pixels. */
    private static final float[] IN_RECTANGLE = {100, 85};
    /** The outline colour of the drawings. */
    private static final int OUTLINE = 0xFFFFFF80;

    /**
     * Stays null in tests that never start the activity, which the teardown checks.
     */
    private ActivityController<MRTAnatomyActivity> controller;
    private MRTAnatomyActivity activity;

    @Before
    public void syncedContent() throws Exception {
        MRTSyncedTestData.resetAndStoreAll();
    }

    @After
    public void destroy() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        MRTManagerLayer.getInstance().saveIsPurchasedProVersion(false);
    }

    private void start(Intent intent) {
        // Most tests pass null, which starts the screen at its top-level region list.
        controller = Robolectric.buildActivity(MRTAnatomyActivity.class, intent).setup();
        activity = controller.get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private RecyclerView regionGrid() {
        return (RecyclerView) ((ViewGroup) activity.findViewById(R.id.contentFrame)).getChildAt(0);
    }

    private List<String> regionTitles() {
        List<String> titles = new ArrayList<>();
        // A RecyclerView counts only the children it has laid out, so this lists only the tiles
        // that are on screen.
        for (int i = 0; i < regionGrid().getChildCount(); i++) {
            titles.add(((TextView) regionGrid().getChildAt(i).findViewById(R.id.chapter_title)).getText().toString());
        }
        return titles;
    }

    private void tapRegion(String title) {
        // A title that is not shown gives index -1, getChildAt returns null, and the click throws,
        // which fails the test.
        regionGrid().getChildAt(regionTitles().indexOf(title)).performClick();
        idle();
    }

    private String title() {
        return activity.getSupportActionBar().getTitle().toString();
    }

    private ViewGroup viewports() {
        return activity.findViewById(R.id.example_image_container);
    }

    private MyImageView slice(int viewport) {
        // The index is the position in the viewport container, and each child holds its own image
        // view.
        return viewports().getChildAt(viewport).findViewById(R.id.anatomy_image_imageView);
    }

    private List<String> contentBar() {
        List<String> titles = new ArrayList<>();
        ViewGroup list = activity.findViewById(R.id.content_bar_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView item = (TextView) list.getChildAt(i);
            // A leading "*" marks the selected entry, as in expected lists such as "*Knee".
            titles.add((item.isSelected() ? "*" : "") + item.getText());
        }
        return titles;
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private TextView offeredArticle() {
        return activity.findViewById(R.id.article_selected_title);
    }

    /** Whether the slice shows the given file once Picasso, which loads on threads of its own, has set it. */
    private static boolean shows(MyImageView slice, String file) throws InterruptedException {
        // The path is resolved against the test's working directory.
        Bitmap expected = BitmapFactory.decodeFile("stubs/backend/data/anatomy/" + file);
        // Polls for up to ten seconds of wall time.
        for (long deadline = System.currentTimeMillis() + 10000; System.currentTimeMillis() < deadline; ) {
            Drawable drawable = slice.getDrawable();
            // sameAs compares size, pixel format and every pixel, so only the expected file
            // matches.
            if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap().sameAs(expected)) {
                return true;
            }
            // Advancing the looper clock delivers results posted from the loader threads, and the
            // short sleep gives those threads real time to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        return false;
    }

    /** Draws the slice as the screen does and returns the bitmap it shows then. */
    private static Bitmap drawn(MyImageView slice) {
        // The canvas is thrown away; only what drawing does to the drawable's bitmap, such as the
        // outlines, is read afterwards.
        slice.draw(new Canvas(Bitmap.createBitmap(slice.getWidth(), slice.getHeight(), Bitmap.Config.ARGB_8888)));
        return ((BitmapDrawable) slice.getDrawable()).getBitmap();
    }

    /** A finger down on the screen where the slice shows the given pixel of its image. */
    private void touch(MyImageView slice, float[] pixel) {
        press(slice, pixel, MotionEvent.ACTION_DOWN);
        idle();
    }

    /** A finger down and up at once, a tap; the next tap comes after the double-tap time. */
    private void tap(View view, float[] pixel) {
        press(view, pixel, MotionEvent.ACTION_DOWN);
        press(view, pixel, MotionEvent.ACTION_UP);
        // One second is longer than the double-tap timeout, so the next tap is not read as the
        // second half of a double tap, and any delayed gesture callbacks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A finger event where a slice shows the given pixel of its image, or at that point of another view. */
    private void press(View view, float[] pixel, int action) {
        // The clone keeps mapPoints from overwriting the caller's array, such as the shared
        // IN_RECTANGLE constant.
        float[] point = pixel.clone();
        if (view instanceof MyImageView) {
            ((MyImageView) view).getImageMatrix().mapPoints(point);
        }
        int[] location = new int[2];
        // The window offset is added because the event is dispatched from the decor view, which
        // routes it to whatever view lies under the point, as a real touch would.
        view.getLocationInWindow(location);
        long now = SystemClock.uptimeMillis();
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now,
                action, location[0] + point[0], location[1] + point[1], 0));
    }

    private void openShoulder() {
        start(null);
        tapRegion("Shoulder");
    }

    @Test
    public void theAnatomyChapterOpensTheListOfTheSyncedRegions() {
        // This main activity is separate from the field and is destroyed once the intent it
        // started has been taken.
        ActivityController<MRTMainActivity> main = Robolectric.buildActivity(MRTMainActivity.class).setup();
        idle();
        RecyclerView chapters = (RecyclerView) ((ViewGroup) main.get().findViewById(R.id.contentFrame)).getChildAt(0);
        for (int i = 0; i < chapters.getChildCount(); i++) {
            View tile = chapters.getChildAt(i);
            if ("MRI Anatomy".equals(((TextView) tile.findViewById(R.id.chapter_title)).getText().toString())) {
                tile.performClick();
            }
        }
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        main.pause().stop().destroy();

        assertEquals(MRTAnatomyActivity.class.getName(), next.getComponent().getClassName());
        // Starting with the intent the main screen produced tests the same extras that a real
        // launch would carry.
        start(next);
        assertEquals(TOP_REGIONS, regionTitles());
        assertEquals("MRI-Anatomy", title());
        assertEquals(View.GONE, activity.findViewById(R.id.anatomy_content_bar).getVisibility());
    }

    @Test
    public void aRegionWithSubRegionsOpensThemAndBackGoesUpToTheTopAndThenClosesAlsoAfterARefusedRegion() {
        start(null);
        // Knee has sub-regions, so tapping it replaces the grid with them and shows the content
        // bar.
        tapRegion("Knee");
        assertEquals(Arrays.asList("Knee sagittal", "Knee coronal"), regionTitles());
        assertEquals(Arrays.asList("Shoulder", "*Knee", "Hip"), contentBar());
        tapRegion("Knee sagittal");
        // Knee sagittal is not free, so the pro dialog appears and is closed here.
        dismissProDialog();

        activity.onBackPressed();
        idle();
        assertEquals(TOP_REGIONS, regionTitles());
        assertEquals(View.GONE, activity.findViewById(R.id.anatomy_content_bar).getVisibility());
        // One back press from the sub-list goes up to the top level without closing.
        assertFalse(activity.isFinishing());
        tapRegion("Hip");
        dismissProDialog();

        // At the top level, even after a refused region, a back press closes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private void dismissProDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void aRecreatedScreenKeepsItsRegionList() {
        start(null);
        tapRegion("Knee");

        controller.recreate();
        activity = controller.get();
        idle();

        assertEquals(Arrays.asList("Knee sagittal", "Knee coronal"), regionTitles());
    }

    @Test
    public void aRegionThatIsNotFreeShowsTheProDialogAndOpensOnlyWithPro() {
        start(null);
        tapRegion("Hip");
        // The refused tap shows the pro alert and leaves the grid on the top level.
        assertEquals(activity.getString(R.string.pro_version_alert_message), dialogText(android.R.id.message));
        assertEquals(TOP_REGIONS, regionTitles());

        // With the flag stored, the same tap opens the viewer, and the phone layout shows one
        // viewport.
        MRTManagerLayer.getInstance().saveIsPurchasedProVersion(true);
        tapRegion("Hip");
        assertEquals("Hip", title());
        assertEquals(1, viewports().getChildCount());
    }

    @Test
    public void theFreeRegionOpensTheViewerWithViewportOnesMiddleSlice() throws Exception {
        openShoulder();

        assertEquals("Shoulder", title());
        assertTrue(((RadioButton) activity.findViewById(R.id.viewport_one)).isChecked());
        assertEquals(1, viewports().getChildCount());
        // The slider's range 0 to 2 covers three slices, and progress 1 selects the middle one,
        // stored as file _2.
        assertTrue(shows(slice(0), "shoulder_axial_2.png"));
        SeekBar slider = viewports().getChildAt(0).findViewById(R.id.anatomy_image_seekBar);
        assertEquals(View.VISIBLE, slider.getVisibility());
        assertEquals(2, slider.getMax());
        assertEquals(1, slider.getProgress());
    }

    @Test
    public void theSliderShowsAnotherSlice() throws Exception {
        openShoulder();

        ((SeekBar) viewports().getChildAt(0).findViewById(R.id.anatomy_image_seekBar)).setProgress(2);

        assertTrue(shows(slice(0), "shoulder_axial_3.png"));
    }

    @Test
    public void theViewportButtonsShowOneViewportAtATime() throws Exception {
        openShoulder();

        // The viewport two button replaces the single shown viewport with the second series
        // instead of adding one.
        click(R.id.viewport_two);

        assertEquals(1, viewports().getChildCount());
        assertTrue(shows(slice(0), "shoulder_coronal_1.png"));
    }

    @Test
    @Config(qualifiers = "sw720dp-w1280dp-h800dp-land")
    public void onATabletTheViewerShowsAllThreeViewports() throws Exception {
        openShoulder();

        assertEquals(3, viewports().getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.anatomy_viewport_controls).getVisibility());
        assertTrue(shows(slice(2), "shoulder_sagittal_1.png"));
    }

    @Test
    public void theLeftControlMirrorsViewportsTwoAndThreeAndTheRightOneRestoresThem() {
        openShoulder();
        click(R.id.viewport_two);

        click(R.id.control_left);
        // With one viewport shown, index 0 is viewport two's slice; mirroring sets a rotation of
        // 180 degrees about the Y axis.
        assertEquals(180f, slice(0).getRotationY(), 0f);

        click(R.id.image_control_right);
        assertEquals(0f, slice(0).getRotationY(), 0f);
    }

    @Test
    public void aCategoryAndThenAnArticleOutlineItsShapeOnTheSlice() throws Exception {
        openShoulder();
        Bitmap original = BitmapFactory.decodeFile("stubs/backend/data/anatomy/shoulder_axial_2.png");

        ((RecyclerView) activity.findViewById(R.id.anatomymenu_recyclerView)).getChildAt(0).performClick();
        idle();
        assertEquals("Muscles and tendons", dialogText(R.id.article_menu_title));
        RecyclerView articles = ShadowDialog.getLatestDialog().findViewById(R.id.article_recyclerView);
        assertEquals(1, articles.getChildCount());
        articles.getChildAt(0).performClick();
        idle();

        assertEquals("Supraspinatus tear", offeredArticle().getText().toString());
        Bitmap shown = drawn(slice(0));
        // The point inside the rectangle has the outline colour after drawing but not in the file,
        // so the colour comes from the drawn shape.
        assertEquals(OUTLINE, shown.getPixel((int) IN_RECTANGLE[0], (int) IN_RECTANGLE[1]));
        assertNotEquals(OUTLINE, original.getPixel((int) IN_RECTANGLE[0], (int) IN_RECTANGLE[1]));
        // The ellipse belongs to another structure.
        assertEquals(original.getPixel(160, 160), shown.getPixel(160, 160));
    }

    @Test
    public void aTapInsideADrawnShapeOffersItsArticleWhichOpensTheArticleScreen() throws Exception {
        openShoulder();
        // Touches are mapped through the image matrix, so they are made only after the image has
        // loaded.
        assertTrue(shows(slice(0), "shoulder_axial_2.png"));

        // A finger down alone is enough to offer the structure's article.
        touch(slice(0), IN_RECTANGLE);
        assertEquals(View.VISIBLE, offeredArticle().getVisibility());
        assertEquals("Supraspinatus tear", offeredArticle().getText().toString());

        offeredArticle().performClick();
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MRTArticleActivity.class.getName(), intent.getComponent().getClassName());
        // Starting the article screen with the viewer's intent checks that the article id carried
        // in it opens the right article.
        ActivityController<MRTArticleActivity> article = Robolectric.buildActivity(MRTArticleActivity.class, intent).setup();
        idle();
        assertEquals("Supraspinatus tear", ((TextView) article.get().findViewById(R.id.article_title)).getText().toString());
        article.pause().stop().destroy();
    }

    @Test
    public void aTapOffersAPolygonsOrEllipsesStructureOnlyInsideIt() throws Exception {
        openShoulder();
        assertTrue(shows(slice(0), "shoulder_axial_2.png"));

        // Inside the ellipse's bounding box, outside the ellipse (centre 160,160, radii 30 and 20).
        touch(slice(0), new float[]{185, 175});
        // For (185, 175), the offsets from the centre are 25 and 15, giving (25/30)² + (15/20)² ≈
        // 1.26, which is above 1, so the point is outside the ellipse and no label is shown.
        assertEquals(View.INVISIBLE, offeredArticle().getVisibility());
        // For (175, 165), (15/30)² + (5/20)² ≈ 0.31, which is below 1, so the point is inside the
        // ellipse.
        touch(slice(0), new float[]{175, 165});
        assertEquals("Humeral head", offeredArticle().getText().toString());

        click(R.id.viewport_two);
        assertTrue(shows(slice(0), "shoulder_coronal_1.png"));
        // Inside the triangle's bounding box, left of its edge from (128,50) to (66,180).
        touch(slice(0), new float[]{80, 70});
        // At y = 70 the edge lies at x ≈ 128 − 62·20/130 ≈ 118.5, so x = 80 is left of it and the
        // triangle's article is not offered.
        assertEquals("Humeral head", offeredArticle().getText().toString());
        // At y = 150 the edge lies at x ≈ 80.3, so x = 128 is on the triangle's side.
        touch(slice(0), new float[]{128, 150});
        assertEquals("Subacromial impingement", offeredArticle().getText().toString());
    }

    @Test
    public void theContentBarStepsToASiblingRegion() {
        // Knee sagittal is not free, so the pro flag is set first to let it open.
        MRTManagerLayer.getInstance().saveIsPurchasedProVersion(true);
        start(null);
        tapRegion("Knee");
        tapRegion("Knee sagittal");
        // Inside a sub-region, the content bar lists its siblings with the current one marked.
        assertEquals(Arrays.asList("*Knee sagittal", "Knee coronal"), contentBar());

        click(R.id.content_bar_right);

        assertEquals("Knee coronal", title());
        assertEquals(Arrays.asList("Knee sagittal", "*Knee coronal"), contentBar());
    }

    @Test
    public void backFromTheViewerShowsTheRegionList() {
        openShoulder();

        activity.onBackPressed();
        idle();

        assertEquals(TOP_REGIONS, regionTitles());
        // The viewer's container is gone, so the lookup returns null.
        assertNull(activity.findViewById(R.id.example_image_container));
        assertFalse(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "sw720dp-w1280dp-h800dp-land")
    public void aViewerTakesATapBeforeItsPresenterShowsThreeViewportsWhenAttachedAgainAndPassesTheTappedImagesArticle() {
        start(null);
        // A new viewer without a presenter, as a restored one is until the activity replaces it.
        MRTAnatomyImageDetailFragment viewer = MRTAnatomyImageDetailFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.contentFrame, viewer).commitNow();
        idle();
        // A tap reaches a viewer that has no presenter yet, and the test fails if it throws.
        tap(viewports(), new float[]{10, 10});

        final List<String> tapped = new ArrayList<>();
        Realm realm = MRTDatabaseManager.getInstance().getRealm();
        // The anonymous subclass records the article ids the viewer reports instead of opening
        // them.
        MRTAnatomyImageDetailPresenter presenter = new MRTAnatomyImageDetailPresenter(
                new MRTAnatomyPresenter(new MRTContentBarPresenter(new MRTContentBarNavigator(activity))),
                new MRTAnatomyImageDetailNavigator(activity), realm,
                realm.where(MRTAnatomyArticleGroup.class).equalTo("title", "Shoulder").findFirst(), true) {
            @Override
            public void selectedArticleId(String articleId) {
                tapped.add(articleId);
            }
        };
        viewer.setPresenter(presenter);
        idle();
        // Detaching and then setting the same presenter again checks that a re-attached viewer is
        // drawn again, here with three viewports in the tablet layout.
        presenter.detachView();
        viewer.setPresenter(presenter);
        idle();
        assertEquals(3, viewports().getChildCount());

        // Picking the article from the menu selects it, so the next tap on the slice reports its
        // id.
        presenter.menuItemClicked(new MRTArticleDropDownList(SUPRASPINATUS_TEAR, "Supraspinatus tear", true));
        idle();
        tap(slice(0), new float[]{20, 20});
        assertEquals(Collections.singletonList(SUPRASPINATUS_TEAR), tapped);
    }

    @Test
    public void theViewersMenuListsAndADetachedContentBarTakeTheirCalls() {
        openShoulder();
        MRTAnatomyImageDetailFragment viewer = (MRTAnatomyImageDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // The test has no assertions; empty lists and index 0 pass as long as nothing throws.
        viewer.setContentData(Collections.<MRTDisplayableMenuItem>emptyList(), 0);
        viewer.showHighliteMenuItem(0);
        viewer.setArticleContentData(Collections.<MRTArticle>emptyList());

        MRTAnatomyArticleGroup anatomy = new MRTAnatomyArticleGroup();
        anatomy.setBeId("d0dbe906-f0df-4b2e-8975-d2d815b232de");
        // A content bar presenter with no view attached takes a navigation call without throwing.
        new MRTContentBarPresenter(new MRTContentBarNavigator(activity)).navigatedToDisplayableMenuItem(anatomy);
    }

    @Test
    public void aSelectedStructureIsDrawnWithoutEndlessRedrawsAndADrawRepeatsNoTouch() {
        openShoulder();
        touch(slice(0), IN_RECTANGLE);
        MyImageView slice = slice(0);
        drawn(slice);
        // Drawn once more, the slice shows its outline without asking to be drawn again.
        drawn(slice);
        // A second draw leaves the view clean, which shows the outline is drawn without the view
        // invalidating itself again.
        assertFalse(slice.isDirty());

        final List<Intent> broadcasts = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        };
        // The receiver is registered after the finger goes down, so only broadcasts caused by the
        // following draw are counted.
        press(slice, IN_RECTANGLE, MotionEvent.ACTION_DOWN);
        // A draw after the touch offers the touched structure no second time.
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, new IntentFilter(MyImageView.ACTION_SELECTED_ARTICLE_ID));
        drawn(slice);
        idle();
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
        assertEquals(0, broadcasts.size());
    }

    @Test
    public void severalTappedStructuresAfterAPickedArticleOpenOneSelection() {
        openShoulder();
        ((RecyclerView) activity.findViewById(R.id.anatomymenu_recyclerView)).getChildAt(0).performClick();
        idle();
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.article_recyclerView)).getChildAt(0).performClick();
        idle();
        // The number of dialogs shown so far, taken after the article has been picked.
        int shown = ShadowDialog.getShownDialogs().size();

        // As a tap on two overlapping structures sends it.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(MyImageView.ACTION_SELECTED_ARTICLE_ID)
                .putStringArrayListExtra("message", new ArrayList<>(Arrays.asList(SUPRASPINATUS_TEAR, "Humeral head"))));
        idle();

        // Two reported structures lead to exactly one further dialog.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void anImageViewReportsTapsAndSwipesDownUnmirrorsAndKeepsItsSliderInsideAShorterSeries() {
        start(null);
        Realm realm = MRTDatabaseManager.getInstance().getRealm();
        MRTAnatomyArticleGroup shoulder = realm.where(MRTAnatomyArticleGroup.class).equalTo("title", "Shoulder").findFirst();
        // copyFromRealm gives detached copies of the shoulder's viewport-2 images.
        List<MRTAnatomyImage> coronal = realm.copyFromRealm(realm.where(MRTAnatomyImage.class)
                .equalTo("articleGroupId", shoulder.getBeId()).equalTo("viewportId", 2).findAll());
        MRTAnatomyImageView view = new MRTAnatomyImageView(activity);

        // The slider was left at the third slice of a longer series of that name.
        MRTAnatomyImageView.vp2PositionUnset = false;
        MRTAnatomyImageView.vp2Position = 2;
        view.setDisplayableImage(new MRTViewPort("vp2", coronal), null, 1, "");
        SeekBar slider = view.findViewById(R.id.anatomy_image_seekBar);
        // The stored position 2 lies beyond this series, and the slider ends at 1.
        assertEquals(1, slider.getProgress());
        // A third argument of 1 mirrors the image, and 0 restores it.
        assertEquals(180f, view.imageView.getRotationY(), 0f);
        view.setDisplayableImage(new MRTViewPort("vp2", coronal), null, 0, "");
        assertEquals(0f, view.imageView.getRotationY(), 0f);

        final List<String> gestures = new ArrayList<>();
        view.setImageClickListener(new MRTAnatomyImageView.OnImageGestureListener() {
            @Override
            public void onSwipeDown(List<MRTAnatomyImage> images) {
                gestures.add("down");
            }

            @Override
            public void onImageClick(List<MRTAnatomyImage> images) {
                gestures.add("tap");
            }
        });
        long now = SystemClock.uptimeMillis();
        // A down and an up 10 ms apart at the same point make a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 10, 10, 0));
        // 500 ms later a finger moves from y 10 to y 200, 190 pixels downward, which is reported
        // as a swipe down rather than as part of a double tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now + 500, now + 500, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now + 500, now + 510, MotionEvent.ACTION_MOVE, 10, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now + 500, now + 520, MotionEvent.ACTION_UP, 10, 200, 0));
        assertEquals(Arrays.asList("tap", "down"), gestures);
    }
}
