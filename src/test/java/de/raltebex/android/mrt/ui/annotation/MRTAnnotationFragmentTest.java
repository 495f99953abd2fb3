/*
 * Robolectric tests for the bookmarks tab of the main activity. Setup resets the synced test data
 * and stores a bookmark annotation for two articles in one Realm transaction. It then builds the
 * main activity and selects the tab, so each test starts with a two-row list. The helpers read the
 * fragment in the content frame, the recycler view and its row titles, and the swipe helper feeds
 * a synthetic drag into the list. Teardown drives the activity through pause, stop and destroy.
 */
package de.raltebex.android.mrt.ui.annotation;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.raltebex.android.mrt.MRTSyncedTestData;
import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.data.models.MRTAnnotation;
import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.manager.MRTDatabaseManager;
import de.raltebex.android.mrt.ui.MRTMainActivity;
import de.raltebex.android.mrt.ui.article.MRTArticleFragment;
import de.raltebex.android.mrt.ui.navigation.navigationbar.tabbar.MRTTabBarView;

import io.realm.Realm;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bookmarks tab of the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MRTAnnotationFragmentTest {

    private ActivityController<MRTMainActivity> controller;
    private MRTMainActivity activity;

    /** Two bookmarks, as the article screen's bookmark button stores them, then the bookmarks tab. */
    @Before
    public void bookmarksAndTheBookmarksTab() throws Exception {
        // Each article is looked up by its beId when its annotation is built, so the synced data
        // must be stored first.
        MRTSyncedTestData.resetAndStoreAll();
        Realm realm = MRTDatabaseManager.getInstance().getRealm();
        // Realm accepts copyToRealmOrUpdate only inside a write transaction. The commit comes
        // before the activity is built, so the tab reads both bookmarks.
        realm.beginTransaction();
        for (String articleId : Arrays.asList("33333333-0000-4000-8000-000000000001", "33333333-0000-4000-8000-000000000002")) {
            // Each bookmark is an MRTAnnotation wrapping the article found by its beId.
            realm.copyToRealmOrUpdate(new MRTAnnotation(realm.where(MRTArticle.class).equalTo("beId", articleId).findFirst(), 1));
        }
        realm.commitTransaction();

        // setup drives the activity through creation, start and resume to a visible state.
        controller = Robolectric.buildActivity(MRTMainActivity.class).setup();
        activity = controller.get();
        ((MRTTabBarView) activity.findViewById(R.id.bottom_navigation)).getTabAt(1).select();
        // Selecting the tab queues work on the main looper, so the looper is drained before any
        // test reads the list.
        idle();
    }

    @After
    public void destroy() {
        controller.pause().stop().destroy();
    }

    private static void idle() {
        // Runs every task queued on the main looper, so fragment transactions and list updates
        // finish before assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    }

    private RecyclerView list() {
        return (RecyclerView) activity.findViewById(R.id.annotation_recyclerView);
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        // Only rows attached as children are read, not the adapter's full item count. Here both
        // bookmarks fit on screen.
        for (int row = 0; row < list().getChildCount(); row++) {
            titles.add(((TextView) list().getChildAt(row).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    /** A finger drawn from the row's left edge across to its right edge. */
    private void swipe(View row) {
        RecyclerView list = list();
        long start = SystemClock.uptimeMillis();
        // The gesture runs along the row's vertical centre, so every event lands on that row.
        float y = row.getTop() + row.getHeight() / 2f;
        // The finger goes down at x = 1, just inside the list's left edge.
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 1, y, 0));
        for (int step = 1; step <= 10; step++) {
            // Ten moves, 20 ms apart, each advance a tenth of (width - 2). With a width of 320,
            // step 1 is at x = 32.8 and step 10 at x = 319.
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 20, MotionEvent.ACTION_MOVE,
                    1 + step * (list.getWidth() - 2) / 10f, y, 0));
        }
        // The finger lifts at width - 1, 20 ms after the last move.
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 220, MotionEvent.ACTION_UP, list.getWidth() - 1, y, 0));
        // Advancing the clock by a second lets the delayed animation and removal tasks run before
        // the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void theBookmarksTabListsTheBookmarkedArticlesAndATapOpensOne() {
        // Rows appear in adapter order, with Supraspinatus tear first.
        assertEquals(Arrays.asList("Supraspinatus tear", "Subacromial impingement"), titles());
        // The path line joins the article's ancestors and its own title with " > ".
        assertEquals("Shoulder > Rotator cuff > Supraspinatus tear",
                ((TextView) list().getChildAt(0).findViewById(R.id.path)).getText().toString());

        // Tapping the second row must open that article, not the first, in the content frame.
        list().getChildAt(1).performClick();
        idle();

        assertEquals("Subacromial impingement",
                ((TextView) ((MRTArticleFragment) shown()).getView().findViewById(R.id.article_title)).getText().toString());
    }

    @Test
    public void aSwipeDeletesABookmarkAndUndoBringsItBack() {
        // Swiping the first row removes the Supraspinatus tear bookmark.
        swipe(list().getChildAt(0));

        assertEquals(Arrays.asList("Subacromial impingement"), titles());
        // The snackbar is looked up in the activity, because it is not part of the fragment's
        // view.
        assertEquals("Bookmark deleted", ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());

        activity.findViewById(R.id.snackbar_action).performClick();
        // The undo action is clicked, then the clock advances so the snackbar dismissal and row
        // reinsertion can settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The restored bookmark returns to its old position at the top.
        assertEquals(Arrays.asList("Supraspinatus tear", "Subacromial impingement"), titles());
    }

    @Test
    public void aRecreatedBookmarksTabStillListsTheBookmarks() {
        // recreate destroys and rebuilds the activity, so the old activity reference is stale and
        // must be read again.
        controller.recreate();
        activity = controller.get();
        idle();

        // The selected tab survives recreation, and the rebuilt fragment lists the stored
        // bookmarks again.
        assertTrue(shown() instanceof MRTAnnotationFragment);
        assertEquals(Arrays.asList("Supraspinatus tear", "Subacromial impingement"), titles());
    }
}
