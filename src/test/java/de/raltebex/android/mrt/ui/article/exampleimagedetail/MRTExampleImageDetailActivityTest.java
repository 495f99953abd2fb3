/*
 * Robolectric tests for the image detail activity. Each test resets the synced data, looks up an
 * example group or a paragraph image in Realm by beId, and starts the activity through a matching
 * createIntent. The swipe helper sends a down, move and up sequence to the image container, and it
 * works as a tap when both points are the same. Titles, container children and toasts show how
 * swipes page between groups, how the reference-opened mode reacts, and how a tap picks one
 * example of a row. The controller stays null until start, so teardown checks it.
 */
package de.raltebex.android.mrt.ui.article.exampleimagedetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import de.raltebex.android.mrt.MRTSyncedTestData;
import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.data.models.MRTArticleParagraphImage;
import de.raltebex.android.mrt.data.models.MRTExample;
import de.raltebex.android.mrt.data.models.MRTExampleGroup;
import de.raltebex.android.mrt.data.models.MRTExampleImage;
import de.raltebex.android.mrt.manager.MRTDatabaseManager;
import de.raltebex.android.mrt.manager.MRTDatabaseManagerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MRTExampleImageDetailActivityTest {

    private static final String FIRST_GROUP = "66666666-0000-4000-8000-000000000001";

    private ActivityController<MRTExampleImageDetailActivity> controller;
    private MRTExampleImageDetailActivity activity;

    @Before
    public void syncedContent() throws Exception {
        MRTSyncedTestData.resetAndStoreAll();
    }

    @After
    public void destroy() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private void start(Intent intent) {
        // setup drives the activity to a resumed state, and the looper is drained so the images
        // are bound before a test reads them.
        controller = Robolectric.buildActivity(MRTExampleImageDetailActivity.class, intent).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity caller() {
        // A plain, set-up Activity supplies the context that createIntent needs.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static MRTExampleGroup firstGroup() {
        return group(FIRST_GROUP);
    }

    private static MRTExampleGroup group(String beId) {
        // findFirst returns null when no group has the beId.
        return MRTDatabaseManager.getInstance().getRealm().where(MRTExampleGroup.class)
                .equalTo("beId", beId).findFirst();
    }

    /** A quick fling over the images, from one point to another; a tap where both are the same. */
    private void swipe(float fromX, float fromY, float toX, float toY) {
        View images = activity.findViewById(R.id.example_image_container);
        long down = SystemClock.uptimeMillis();
        // The whole gesture lasts 40 ms. For a swipe from x = 400 to x = 100 that is 300 px in
        // 0.04 s, about 7500 px per second.
        images.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        // The single move lands at the midpoint of the two points.
        images.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        images.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_UP, toX, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSwipeLeftMovesToTheNextExampleGroupUntilTheLast() {
        // The false flag opens the group as when the user opens it, not through a reference link.
        start(MRTExampleImageDetailActivity.createIntent(caller(), firstGroup(), false));
        assertEquals("Supraspinatus tear (Fig. 1)", activity.getTitle().toString());
        // The group's one example, with its two images on a slider.
        ViewGroup images = (ViewGroup) activity.findViewById(R.id.example_image_container);
        assertEquals(1, images.getChildCount());
        // The seek bar is the slider for the example's two images.
        assertEquals(View.VISIBLE, images.getChildAt(0).findViewById(R.id.example_image_seekBar).getVisibility());

        // A right-to-left swipe moves on to the next group.
        swipe(400, 300, 100, 300);
        assertEquals("Supraspinatus tear (Fig. 2)", activity.getTitle().toString());

        // On the last group, another swipe keeps the title and shows a toast.
        swipe(400, 300, 100, 300);
        assertEquals("Supraspinatus tear (Fig. 2)", activity.getTitle().toString());
        assertEquals("This is the last image.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGroupOpenedByAReferenceIgnoresSidewaysSwipesAndASwipeDownCloses() {
        // The true flag marks the group as opened from a reference link.
        start(MRTExampleImageDetailActivity.createIntent(caller(), firstGroup(), true));

        // In this mode, a sideways swipe must not change the group.
        swipe(400, 300, 100, 300);
        assertEquals("Supraspinatus tear (Fig. 1)", activity.getTitle().toString());

        // A downward swipe of 300 px closes the screen.
        swipe(200, 100, 200, 400);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTapOnAnImageOfTheRowOpensThatExample() throws Exception {
        // The second group gets a second example, so two examples share the row.
        MRTDatabaseManagerTest.store(MRTExample.class, "[{'be_id':'77777777-0000-4000-8000-000000000009',"
                + "'example_group_id':'66666666-0000-4000-8000-000000000002','order_index':2,'default_image_index':0}]");
        // The new example's image row points at the new example through example_id.
        MRTDatabaseManagerTest.store(MRTExampleImage.class, "[{'be_id':'88888888-0000-4000-8000-000000000009',"
                + "'example_id':'77777777-0000-4000-8000-000000000009','image_id':'11111111-0000-4000-8000-000000000007','order_index':1}]");
        start(MRTExampleImageDetailActivity.createIntent(caller(), group("66666666-0000-4000-8000-000000000002"), false));
        ViewGroup images = (ViewGroup) activity.findViewById(R.id.example_image_container);
        // With the stored rows, the second group's two examples each add a child to the container.
        assertEquals(2, images.getChildCount());

        // A tap near the second image's top, which lies below the action bar.
        View second = images.getChildAt(1);
        // The tap is centred horizontally on the second child.
        float x = second.getLeft() + second.getWidth() / 2f;
        // Identical start and end points make the helper send a tap, 5 px below the child's top.
        swipe(x, second.getTop() + 5, x, second.getTop() + 5);

        // After the tap only the chosen example's image remains. It is identified by the beId of
        // the stored image row.
        assertEquals(1, images.getChildCount());
        assertEquals("88888888-0000-4000-8000-000000000009",
                ((MRTExampleImageView) images.getChildAt(0)).getDisplayableImage().getBeId());
    }

    @Test
    public void aParagraphImageShowsUnderItsArticlesTitle() {
        MRTArticleParagraphImage image = MRTDatabaseManager.getInstance().getRealm().where(MRTArticleParagraphImage.class)
                .equalTo("beId", "55555555-0000-4000-8000-000000000002").findFirst();

        // The paragraph image overload of createIntent takes the image itself rather than a group.
        start(MRTExampleImageDetailActivity.createIntent(caller(), image));

        // The title is the owning article's title, and the one image fills the container.
        assertEquals("Supraspinatus tear", activity.getTitle().toString());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.example_image_container)).getChildCount());
    }
}
