/*
 * Robolectric tests for the note editor. Setup opens the Supraspinatus tear article in the main
 * activity. The tests then press the note button, type into the editor and press back, which must
 * return to the article fragment. The helpers read views in the content frame's current fragment,
 * and notesTab switches the bottom bar to the notes list. Two tests recreate the activity while
 * the editor is shown, once with the article intact and once after deleting it from Realm.
 */
package de.raltebex.android.mrt.ui.note;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import de.raltebex.android.mrt.MRTSyncedTestData;
import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.manager.MRTDatabaseManager;
import de.raltebex.android.mrt.ui.MRTMainActivity;
import de.raltebex.android.mrt.ui.article.MRTArticleFragment;
import de.raltebex.android.mrt.ui.navigation.navigationbar.tabbar.MRTTabBarView;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The note editor, opened from an article's note button and from the notes tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MRTNoteFragmentTest {

    private ActivityController<MRTMainActivity> controller;
    private MRTMainActivity activity;

    /** The article Supraspinatus tear, without a note. */
    @Before
    public void openAnArticle() throws Exception {
        MRTSyncedTestData.resetAndStoreAll();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent names an MRTArticle id, so the main activity opens that article directly.
        controller = Robolectric.buildActivity(MRTMainActivity.class,
                MRTMainActivity.createIntent(caller, MRTArticle.class, "33333333-0000-4000-8000-000000000001")).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void destroy() {
        // setup always builds a controller, so teardown needs no null check.
        controller.pause().stop().destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    }

    private View view(int id) {
        return shown().getView().findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    private EditText editor() {
        return (EditText) view(R.id.note_text);
    }

    private void back() {
        // Back pops the editor, and the looper is drained so the fragment transaction completes.
        activity.onBackPressed();
        idle();
    }

    private void notesTab() {
        ((MRTTabBarView) activity.findViewById(R.id.bottom_navigation)).getTabAt(2).select();
        idle();
    }

    /** Writes the note in the editor and goes back to the article. */
    private void writeNote(String text) {
        // Typing alone does not show the note. In these tests it appears only after back leaves
        // the editor.
        editor().setText(text);
        back();
        assertTrue(shown() instanceof MRTArticleFragment);
    }

    @Test
    public void aNoteWrittenInTheEditorShowsOnItsArticleAndInTheNotesList() {
        click(R.id.control_note);
        writeNote("Check the bursa");

        // Once a note exists, the article shows its wrapper with the saved text.
        assertEquals(View.VISIBLE, view(R.id.note_wrapper).getVisibility());
        assertEquals("Check the bursa", ((TextView) view(R.id.note)).getText().toString());

        notesTab();
        // The notes list uses the same recycler view id as the bookmarks list.
        RecyclerView list = (RecyclerView) view(R.id.annotation_recyclerView);
        assertEquals(1, list.getChildCount());
        assertEquals("Check the bursa", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());

        // A tap on the note opens it in the editor.
        list.getChildAt(0).performClick();
        idle();
        assertEquals("Check the bursa", editor().getText().toString());
    }

    @Test
    public void blankTextRemovesTheNote() {
        click(R.id.control_note);
        writeNote("Check the bursa");

        // The edit_note button reopens the editor from the article.
        click(R.id.edit_note);
        // Text made only of spaces counts as blank.
        writeNote("  ");

        assertEquals(View.GONE, view(R.id.note_wrapper).getVisibility());
        notesTab();
        // With no notes left, the notes tab shows its empty view and hint.
        assertEquals(View.VISIBLE, view(R.id.empty_view).getVisibility());
        assertEquals("No notes yet. An article's note button writes one.",
                ((TextView) view(R.id.empty_text)).getText().toString());
    }

    @Test
    public void aRecreatedEditorKeepsItsArticleForBack() {
        click(R.id.control_note);

        // The activity is recreated while the editor is shown, and the rebuilt editor must still
        // know its article so back returns to it.
        controller.recreate();
        activity = controller.get();
        idle();
        writeNote("Check the bursa");

        assertEquals("Check the bursa", ((TextView) view(R.id.note)).getText().toString());
    }

    @Test
    public void aRecreatedEditorWhoseArticleIsGoneKeepsNoTransactionOpenAndBackCloses() {
        click(R.id.control_note);
        Realm realm = MRTDatabaseManager.getInstance().getRealm();
        realm.beginTransaction();
        // The article is deleted in a transaction of its own, so the editor restored after
        // recreation has no article to attach the note to.
        realm.where(MRTArticle.class).equalTo("beId", "33333333-0000-4000-8000-000000000001").findFirst().deleteFromRealm();
        realm.commitTransaction();

        controller.recreate();
        activity = controller.get();
        idle();
        editor().setText("Check the bursa");
        // Pausing and resuming with unsaved text runs the lifecycle steps while the article is
        // missing.
        controller.pause().resume();

        // realm is the same instance the app uses, so this checks that the editor left no
        // transaction open.
        assertFalse(realm.isInTransaction());
        back();
        // With the article gone, back finishes the activity instead of returning to the article.
        assertTrue(activity.isFinishing());
    }
}
