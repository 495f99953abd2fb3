/*
 * Tests the search screen with Robolectric on stored test content: the setup opens the main
 * screen, clicks its Search menu item and starts the search activity from the intent that click
 * produced. The helper type enters a query and lays out the result list, and text reads a field of
 * one row. Each test then checks the rows, and one follows a click on a result back into the main
 * screen. Every activity is started through start, so destroy can tear all of them down after each
 * test.
 */
package de.raltebex.android.mrt.ui.search;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import de.raltebex.android.mrt.MRTSyncedTestData;
import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.data.models.MRTAnnotation;
import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.manager.MRTDatabaseManager;
import de.raltebex.android.mrt.ui.MRTMainActivity;
import de.raltebex.android.mrt.ui.article.MRTArticleFragment;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The search screen, opened from the main screen's search action.
 */
@RunWith(RobolectricTestRunner.class)
public class MRTSearchActivityTest {

    /**
     * Every controller that start sets up, in order, so destroy can end all of them, including a
     * main screen that a test opens.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private MRTSearchActivity search;

    @Before
    public void syncedContentAndSearchScreen() throws Exception {
        // The content is reset and stored before any activity starts, so the screens build from
        // it.
        MRTSyncedTestData.resetAndStoreAll();
        MRTMainActivity main = start(Robolectric.buildActivity(MRTMainActivity.class));
        RoboMenu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        menu.findMenuItem("Search").click();
        // Robolectric records the intent rather than launching it, so the search screen is built
        // from it by hand below.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MRTSearchActivity.class.getName(), intent.getComponent().getClassName());
        search = start(Robolectric.buildActivity(MRTSearchActivity.class, intent));
    }

    @After
    public void destroy() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    private <A extends android.app.Activity> A start(ActivityController<A> controller) {
        // setup runs the activity through create, start and resume; the idle that follows runs the
        // work those steps posted to the main looper.
        controllers.add(controller.setup());
        idle();
        return controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView type(String text) {
        ((SearchView) search.findViewById(R.id.search_view)).setQuery(text, false);
        idle();
        // Tall enough for every result row.
        RecyclerView results = (RecyclerView) search.findViewById(R.id.search_results_recyclerView);
        // The list creates child views only at layout; without this, getChildAt would give null.
        // With 20000 pixels of height every result gets a row, so getChildCount equals the item
        // count.
        results.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 1000, 20000);
        return results;
    }

    /**
     * row is a child index, which matches the adapter position only because type lays out all rows
     * from the top.
     */
    private static String text(RecyclerView results, int row, int id) {
        return ((TextView) results.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void aTermFindsAParagraphWhoseResultOpensItsArticle() {
        RecyclerView results = type("Hooked Acromion");

        // The query is typed with capitals but the expected text is lower case, so this passes
        // only if the match ignores case.
        assertEquals(1, results.getAdapter().getItemCount());
        assertTrue(text(results, 0, R.id.search_text).contains("a hooked acromion and oedema"));
        assertEquals("Shoulder > Rotator cuff > Subacromial impingement", text(results, 0, R.id.search_path));

        results.getChildAt(0).performClick();
        Intent intent = shadowOf(search).getNextStartedActivity();
        // The search result must ask to clear the activities above the main screen, and the main
        // screen built from the intent must show the article.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        MRTMainActivity main = start(Robolectric.buildActivity(MRTMainActivity.class, intent));
        MRTArticleFragment shown = (MRTArticleFragment) main.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        assertEquals("Subacromial impingement",
                ((TextView) shown.getView().findViewById(R.id.article_title)).getText().toString());
    }

    @Test
    public void aTermThatMatchesNothingShowsNoResults() {
        // Checking first that "tear" finds something shows that the empty result below comes from
        // the extra letter, not from an empty store.
        assertTrue(type("tear").getAdapter().getItemCount() > 0);

        assertEquals(0, type("tearx").getAdapter().getItemCount());
    }

    @Test
    public void theTopChapterIsFoundWithoutAPathAbove() {
        RecyclerView results = type("mri");

        // Articles, then paragraphs, then chapters: the top chapter "MRI" comes after the paragraphs.
        List<String> paths = new ArrayList<>();
        for (int row = 0; row < results.getChildCount(); row++) {
            paths.add(text(results, row, R.id.search_path));
        }
        // The list of paths is the failure message, so a failing run shows what was found.
        assertTrue(paths.toString(), paths.contains("MRI"));
    }

    @Test
    public void aDeletedNoteIsNotFound() {
        // The note is written straight into the store in one transaction, outside any screen.
        Realm realm = MRTDatabaseManager.getInstance().getRealm();
        realm.beginTransaction();
        MRTAnnotation note = realm.copyToRealmOrUpdate(new MRTAnnotation(realm.where(MRTArticle.class)
                .equalTo("beId", "33333333-0000-4000-8000-000000000002").findFirst(), 2));
        note.setText("Ask about the zygapophyseal joints");
        // As a swipe in the notes list deletes it.
        note.setTombstoned(true);
        realm.commitTransaction();

        assertEquals(0, type("zygapophyseal").getAdapter().getItemCount());
    }
}
