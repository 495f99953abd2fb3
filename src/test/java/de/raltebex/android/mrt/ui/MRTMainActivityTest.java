/*
 * Robolectric tests for the main screen's chapter navigation over the content MRTSyncedTestData
 * stores. Taps, the back key, the overview button, drop-down picks, intents for a record, a
 * sync-end broadcast and recreation each move the screen, and the tests check the chapter grid,
 * action bar title, drop-down bar and tablet chapter lists. The helpers read what is actually laid
 * out: grid titles from the RecyclerView's child views, list rows with a "*" prefix when selected,
 * and the spinner at a given level of the drop-down bar. start() keeps the controller so the
 * @After method can destroy the screen.
 */
package de.raltebex.android.mrt.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.raltebex.android.mrt.MRTSyncedTestData;
import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.data.models.MRTArticleGroup;
import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableMenuItem;
import de.raltebex.android.mrt.manager.MRTDatabaseManagerTest;
import de.raltebex.android.mrt.ui.navigation.navigationbar.tabbar.MRTTabBarView;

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
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MRTMainActivityTest {

    /** The grid puts chapters with an unread update (Knee) first; the chapter bars keep the order. */
    private static final List<String> TOP_CHAPTERS = Arrays.asList("Knee", "Shoulder", "Spine", "MRI Anatomy");
    /**
     * The id of the Knee chapter group, used to open the screen on that group.
     */
    private static final String KNEE = "22222222-0000-4000-8000-000000000020";

    /**
     * Null until start() runs, so destroy() skips a test that failed earlier.
     */
    private ActivityController<MRTMainActivity> controller;
    private MRTMainActivity activity;

    @Before
    public void syncedContent() throws Exception {
        MRTSyncedTestData.resetAndStoreAll();
    }

    /**
     * Destroying the screen detaches its presenters; LocalBroadcastManager outlives a test and would
     * otherwise keep this test's chapter presenter registered for the next test's broadcasts.
     */
    @After
    public void destroy() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * setup() creates, starts and resumes the screen; the idle then runs work it posted, such as
     * loading the grid.
     */
    private void start(ActivityController<MRTMainActivity> activityController) {
        controller = activityController.setup();
        activity = controller.get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The chapter grid is taken as the first child of the content frame.
     */
    private RecyclerView grid() {
        return (RecyclerView) ((ViewGroup) activity.findViewById(R.id.contentFrame)).getChildAt(0);
    }

    private List<String> gridTitles() {
        List<String> titles = new ArrayList<>();
        RecyclerView grid = grid();
        // Only laid-out child views are read, so tiles below the screen's edge are not listed.
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.chapter_title)).getText().toString());
        }
        return titles;
    }

    private void tapChapter(String title) {
        // A title not on screen gives index -1 and a null child, so the test fails with an
        // exception.
        grid().getChildAt(gridTitles().indexOf(title)).performClick();
        idle();
    }

    private static List<String> listTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The "*" prefix lets a single list comparison check both the titles and which row is
            // selected.
            titles.add((row.isSelected() ? "*" : "") + ((TextView) row.findViewById(R.id.menu_item_title)).getText());
        }
        return titles;
    }

    /**
     * Child index 0 of the bar is the top level, 1 the level below, and so on.
     */
    private AppCompatSpinner dropDown(int level) {
        return (AppCompatSpinner) ((ViewGroup) activity.findViewById(R.id.dropDownBar)).getChildAt(level)
                .findViewById(R.id.chapter_drop_down_spinner);
    }

    @Test
    public void theOverviewListsTheSyncedTopChapters() {
        start(Robolectric.buildActivity(MRTMainActivity.class));

        assertEquals(TOP_CHAPTERS, gridTitles());
        assertEquals("MRT", activity.getSupportActionBar().getTitle());
        // The app is not pro, so the pro tab follows MRI, bookmarks, notes and about.
        assertEquals(5, ((MRTTabBarView) activity.findViewById(R.id.bottom_navigation)).getTabCount());
    }

    @Test
    public void aChapterTapShowsItsChildrenAndTheBarsFollow() {
        start(Robolectric.buildActivity(MRTMainActivity.class));

        tapChapter("Shoulder");

        assertEquals(Arrays.asList("Rotator cuff"), gridTitles());
        assertEquals("Shoulder", ((MRTDisplayableMenuItem) dropDown(0).getSelectedItem()).getTitle());
        assertEquals("Shoulder", activity.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.overview_button).getVisibility());
    }

    @Test
    public void backGoesUpALevelAndClosesTheScreenAtTheTop() {
        start(Robolectric.buildActivity(MRTMainActivity.class));
        tapChapter("Shoulder");
        tapChapter("Rotator cuff");
        assertEquals(Arrays.asList("Supraspinatus tear", "Subacromial impingement"), gridTitles());

        // Each back press climbs one level: from the rotator cuff's articles to its parent's
        // chapters, then to the top, where the drop-down bar hides.
        activity.onBackPressed();
        idle();
        assertEquals(Arrays.asList("Rotator cuff"), gridTitles());

        activity.onBackPressed();
        idle();
        assertEquals(TOP_CHAPTERS, gridTitles());
        assertEquals(View.GONE, activity.findViewById(R.id.dropDownBar).getVisibility());
        assertFalse(activity.isFinishing());

        // A third back press at the top finishes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theOverviewButtonReturnsToTheTopFromASubChapter() {
        start(Robolectric.buildActivity(MRTMainActivity.class));
        tapChapter("Shoulder");
        tapChapter("Rotator cuff");

        // From two levels down, the overview button returns straight to the top and hides itself
        // there.
        activity.findViewById(R.id.overview_button).performClick();
        idle();

        assertEquals(TOP_CHAPTERS, gridTitles());
        assertEquals(View.GONE, activity.findViewById(R.id.overview_button).getVisibility());
    }

    @Test
    public void aChapterPickedInTheDropDownBarIsShown() {
        start(Robolectric.buildActivity(MRTMainActivity.class));
        tapChapter("Shoulder");

        // The bar keeps the stored order Shoulder, Knee, ..., unlike the grid, so position 1 of
        // the top spinner is Knee.
        dropDown(0).setSelection(1);
        idle();

        assertEquals(Arrays.asList("Ligaments"), gridTitles());
        assertEquals("Knee", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void aLevelWithoutTheCurrentItemNavigatesNowhere() throws Exception {
        // Rotator cuff gets a sub-chapter, so its level in the bar lists chapters, not the article.
        MRTDatabaseManagerTest.store(MRTArticleGroup.class,
                "[{'be_id':'labrum','parent_group_id':'22222222-0000-4000-8000-000000000011','order_index':3,'title':'Labrum'}]");
        // A throwaway activity serves only as the context for createIntent.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

        // The screen is opened on the article ...0001 and still titles itself with that article,
        // though its level now lists chapters.
        start(Robolectric.buildActivity(MRTMainActivity.class,
                MRTMainActivity.createIntent(caller, MRTArticle.class, "33333333-0000-4000-8000-000000000001")));

        assertEquals("Supraspinatus tear", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void anIntentForARecordOpensItsMenuItem() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

        start(Robolectric.buildActivity(MRTMainActivity.class,
                MRTMainActivity.createIntent(caller, MRTArticleGroup.class, KNEE)));

        assertEquals(Arrays.asList("Ligaments"), gridTitles());
        assertEquals("Knee", ((MRTDisplayableMenuItem) dropDown(0).getSelectedItem()).getTitle());
    }

    @Test
    public void theGridReloadsAfterASuccessfulSync() throws Exception {
        start(Robolectric.buildActivity(MRTMainActivity.class));
        // Stores one more group, Hip, after the screen has loaded, so only a reload can show it.
        MRTDatabaseManagerTest.store(MRTArticleGroup.class,
                "[{'be_id':'hip','parent_group_id':'22222222-0000-4000-8000-000000000001','order_index':5,'title':'Hip'}]");

        // As the sync adapter reports its end (MRTSyncAdapter.INTENT_ACTION).
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("de.raltebex.android.mrt.api.sync.MRTSyncAdapter")
                .putExtra("EXTRA_SYNC_SUCCESSFUL", true));
        // Drains the broadcast's delivery and the reload it triggers.
        idle();

        // The fifth tile is below the phone's screen.
        assertEquals(5, grid().getAdapter().getItemCount());
    }

    @Test
    public void aRecreatedScreenKeepsItsSubChapter() {
        start(Robolectric.buildActivity(MRTMainActivity.class));
        tapChapter("Knee");

        // Recreation replaces the activity instance, so the field is read again from the
        // controller.
        controller.recreate();
        activity = controller.get();
        idle();

        assertEquals(Arrays.asList("Ligaments"), gridTitles());
        assertEquals("Knee", activity.getSupportActionBar().getTitle());
    }

    @Test
    @Config(qualifiers = "sw720dp-w1280dp-h800dp-land")
    public void onATabletTheMultiColumnBarListsTheLevels() {
        start(Robolectric.buildActivity(MRTMainActivity.class));
        tapChapter("Shoulder");
        tapChapter("Rotator cuff");

        assertEquals(View.VISIBLE, activity.findViewById(R.id.chapters_navigation).getVisibility());
        // The first list holds the top chapters in stored order with Shoulder selected; the second
        // holds Shoulder's children with Rotator cuff selected.
        assertEquals(Arrays.asList("*Shoulder", "Knee", "Spine", "MRI Anatomy"),
                listTitles((RecyclerView) activity.findViewById(R.id.chapter_list_1)));
        assertEquals(Arrays.asList("*Rotator cuff"), listTitles((RecyclerView) activity.findViewById(R.id.chapter_list_2)));
    }
}
