/*
 * Robolectric test for the standalone article activity. It starts the activity for the
 * Supraspinatus tear article and checks its title. It then hands a chapter link to the first
 * paragraph's WebViewClient and replays the resulting intent in a new main activity, whose action
 * bar must show the chapter. Both controllers stay null until a test builds them, so teardown
 * destroys only the ones that exist.
 */
package de.raltebex.android.mrt.ui.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import de.raltebex.android.mrt.MRTSyncedTestData;
import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.ui.MRTMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The single article screen that the anatomy viewer opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MRTArticleActivityTest {

    private ActivityController<MRTArticleActivity> controller;
    private ActivityController<MRTMainActivity> mainController;

    @Before
    public void syncedContent() throws Exception {
        MRTSyncedTestData.resetAndStoreAll();
    }

    @After
    public void destroy() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (mainController != null) {
            mainController.pause().stop().destroy();
        }
    }

    @Test
    public void itShowsTheArticleAndOpensAChapterLinkInTheMainScreen() {
        // A plain, set-up Activity supplies the context that createIntent needs.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        controller = Robolectric.buildActivity(MRTArticleActivity.class,
                MRTArticleActivity.createIntent(caller, MRTArticleFragmentTest.SUPRASPINATUS_TEAR)).setup();
        MRTArticleActivity activity = controller.get();
        // The looper is drained so the fragment inside the activity has bound its article before
        // the title is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Supraspinatus tear", ((TextView) activity.findViewById(R.id.article_title)).getText().toString());

        // The WebView is the first paragraph's text view inside the paragraph container.
        WebView text = (WebView) ((ViewGroup) activity.findViewById(R.id.paragraph_container)).getChildAt(0).findViewById(R.id.text);
        // The link is handed straight to the WebViewClient, the way the WebView would pass a
        // tapped URL.
        shadowOf(text).getWebViewClient().shouldOverrideUrlLoading(text, "cat://shoulder");

        // getNextStartedActivity returns the next intent the activity started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MRTMainActivity.class.getName(), started.getComponent().getClassName());
        // The captured intent is replayed in a real main activity to check where the link leads.
        mainController = Robolectric.buildActivity(MRTMainActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Shoulder", mainController.get().getSupportActionBar().getTitle());
    }
}
