/*
 * Robolectric tests for the article fragment shown in the main activity's content frame. Each test
 * resets the synced data, then open builds a main activity from an intent that names an MRTArticle
 * id and drains the looper until the fragment is shown. The helpers reach views inside the current
 * fragment, read the HTML last loaded into a WebView, collect link hrefs and hand links to the
 * WebViewClient as taps. Teardown clears the pro purchase flag that some tests set, so tests stay
 * independent of each other.
 */
package de.raltebex.android.mrt.ui.article;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import de.raltebex.android.mrt.MRTSyncedTestData;
import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.manager.MRTDatabaseManager;
import de.raltebex.android.mrt.manager.MRTManagerLayer;
import de.raltebex.android.mrt.ui.MRTMainActivity;
import de.raltebex.android.mrt.ui.article.exampleimagedetail.MRTExampleImageDetailActivity;
import de.raltebex.android.mrt.ui.article.literature.MRTLiteratureFragment;
import de.raltebex.android.mrt.ui.chapter.MRTChapterFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The article screen in the main screen, opened as every goToArticle opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class MRTArticleFragmentTest {

    /** Free (Shoulder); its long paragraph links an article, a chapter, an example group and two sources. */
    static final String SUPRASPINATUS_TEAR = "33333333-0000-4000-8000-000000000001";
    /** Pro-only (Knee). */
    private static final String ACL_TEAR = "33333333-0000-4000-8000-000000000003";

    private ActivityController<MRTMainActivity> controller;
    private MRTMainActivity activity;

    @Before
    public void syncedContent() throws Exception {
        MRTSyncedTestData.resetAndStoreAll();
    }

    @After
    public void destroy() {
        // The pro flag is saved through the manager layer and would otherwise carry over into
        // later tests.
        MRTManagerLayer.getInstance().saveIsPurchasedProVersion(false);
        // controller stays null if a test fails before open runs.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private void open(String articleId) {
        // A plain, set-up Activity supplies the context that createIntent needs.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        controller = Robolectric.buildActivity(MRTMainActivity.class,
                MRTMainActivity.createIntent(caller, MRTArticle.class, articleId)).setup();
        activity = controller.get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    }

    private View view(int id) {
        // The lookup runs inside whichever fragment is current, so after navigation it finds the
        // new screen's views.
        return shown().getView().findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        // Draining the looper after the click lets any fragment transaction the click queued
        // complete.
        idle();
    }

    private WebView paragraphText() {
        // The paragraph's WebView is the text view of the first child in the paragraph container.
        return (WebView) ((ViewGroup) view(R.id.paragraph_container)).getChildAt(0).findViewById(R.id.text);
    }

    private static String html(WebView markdownView) {
        // Robolectric records the arguments of loadDataWithBaseURL, and data is the HTML string
        // last loaded.
        return shadowOf(markdownView).getLastLoadDataWithBaseURL().data;
    }

    /** The links of the paragraph's HTML, in text order: cat, arr, ex, lit (both sources), art. */
    private List<String> links() {
        List<String> links = new ArrayList<>();
        // The regex captures each anchor's double-quoted href in document order.
        Matcher matcher = Pattern.compile("<a href=\"([^\"]+)\"").matcher(html(paragraphText()));
        while (matcher.find()) {
            links.add(matcher.group(1));
        }
        return links;
    }

    /** A tap on a link, as the WebView hands it to the app. */
    private void tapLink(String link) {
        WebView text = paragraphText();
        // The client must return true, meaning the app handles the URL instead of the WebView
        // loading it.
        assertTrue(shadowOf(text).getWebViewClient().shouldOverrideUrlLoading(text, link));
        idle();
    }

    private RecyclerView examples() {
        RecyclerView examples = (RecyclerView) view(R.id.examples_recyclerView);
        // Measuring at an exact width of 1000 with unbounded height, then laying out, makes the
        // list attach its rows. getChildAt then works even while the list is hidden.
        examples.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        examples.layout(0, 0, 1000, examples.getMeasuredHeight());
        return examples;
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aSyncedArticleShowsItsTitleParagraphsAndExamples() {
        open(SUPRASPINATUS_TEAR);

        assertEquals("Supraspinatus tear", ((TextView) view(R.id.article_title)).getText().toString());
        assertEquals("Supraspinatus tear", activity.getSupportActionBar().getTitle());
        // The article has one paragraph.
        assertEquals(1, ((ViewGroup) view(R.id.paragraph_container)).getChildCount());
        String html = html(paragraphText());
        assertTrue(html, html.contains("<strong>Definition</strong>"));
        // The paragraph HTML links the font-awesome stylesheet.
        assertTrue(html, html.contains("font-awesome.min.css"));
        // Two example groups, the second optional below its header.
        RecyclerView examples = examples();
        assertEquals(3, examples.getAdapter().getItemCount());
        // The first row's group text is HTML in its own WebView, read the same way as the
        // paragraph.
        assertTrue(html((WebView) examples.getChildAt(0).findViewById(R.id.example_group_text)).contains("Fig. 1: Coronal"));
        // A free article keeps the subscription panel hidden.
        assertEquals(View.GONE, view(R.id.ll_subscription).getVisibility());
    }

    @Test
    public void theExamplesSwitchShowsTheExamplesForTheTextAndTheNextArticleKeepsIt() {
        open(SUPRASPINATUS_TEAR);
        // By default the text is shown and the examples list is hidden.
        assertEquals(View.GONE, view(R.id.examples_recyclerView).getVisibility());

        click(R.id.examples);
        // The examples switch swaps the visibility of the two views.
        assertEquals(View.GONE, view(R.id.paragraph_container).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.examples_recyclerView).getVisibility());

        // Back to the chapter, then its second article.
        activity.onBackPressed();
        idle();
        ((RecyclerView) shown().getView()).getChildAt(1).performClick();
        idle();
        assertEquals("Subacromial impingement", ((TextView) view(R.id.article_title)).getText().toString());
        // The examples mode carries over, so the new article opens with its text hidden.
        assertEquals(View.GONE, view(R.id.paragraph_container).getVisibility());

        click(R.id.long_version);
        assertEquals(View.VISIBLE, view(R.id.paragraph_container).getVisibility());
        assertTrue(html(paragraphText()).contains("hooked acromion"));
    }

    @Test
    public void anArticleLinkOpensThatArticleAndBackItsChapter() {
        open(SUPRASPINATUS_TEAR);
        // The article link is the last in text order, after the two sources.
        assertEquals("art://subacromial_impingement", links().get(links().size() - 1));

        tapLink("art://subacromial_impingement");
        assertEquals("Subacromial impingement", ((TextView) view(R.id.article_title)).getText().toString());

        // Back leads to the linked article's chapter, Rotator cuff, not to the article the link
        // was tapped in.
        activity.onBackPressed();
        idle();
        assertTrue(shown() instanceof MRTChapterFragment);
        assertEquals("Rotator cuff", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void aChapterLinkOpensTheChapter() {
        open(SUPRASPINATUS_TEAR);
        // The chapter link comes first in text order.
        assertEquals("cat://shoulder", links().get(0));

        tapLink("cat://shoulder");

        assertTrue(shown() instanceof MRTChapterFragment);
        assertEquals("Shoulder", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void anExampleLinkOpensTheGroupsImagesAsAGuidedTour() {
        open(SUPRASPINATUS_TEAR);
        // In the order cat, arr, ex, lit, art, the example link is at index 2.
        assertEquals("ex://supraspinatus_tear", links().get(2));

        tapLink("ex://supraspinatus_tear");

        Intent started = nextStarted();
        assertEquals(MRTExampleImageDetailActivity.class.getName(), started.getComponent().getClassName());
        // The extra carries the id of the example group the link names.
        assertEquals("66666666-0000-4000-8000-000000000001", started.getStringExtra("EXTRA_EXAMPLE_ID"));
        // The default is false, so this passes only if the flag is set explicitly to true.
        assertTrue(started.getBooleanExtra("EXTRA_OPENED_BY_REFERENCE_CLICK", false));
    }

    @Test
    public void aLiteratureLinkListsItsSources() {
        open(SUPRASPINATUS_TEAR);
        // The single lit link names both sources, separated by "/".
        assertEquals("lit://rotator_cuff_mri/tendon_retraction", links().get(3));

        tapLink("lit://rotator_cuff_mri/tendon_retraction");

        // The literature dialog fragment is found by a tag equal to its class name.
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(MRTLiteratureFragment.class.getName())).getDialog();
        // The two sources are listed in link order, separated by a blank line.
        assertEquals("Miller A, Chen L: MRI of rotator cuff tears: a pictorial review. Musculoskelet Imaging Rev 2016;12:101-112\n\n"
                        + "Novak P, Weber K: Grading tendon retraction and fatty atrophy on shoulder MRI. Shoulder Imaging 2018;4:33-41",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void anExampleLinkWithoutProShowsTheProDialogAndALinkWithoutSchemeNothing() {
        open(ACL_TEAR);
        // In the pro-only article, the example link is the first link.
        assertEquals("ex://acl_tear", links().get(0));

        // An href without a scheme must be handled without starting an activity or showing a
        // dialog.
        tapLink("figure-2.html");
        assertNull(nextStarted());
        assertNull(ShadowDialog.getLatestDialog());

        // Without pro, the example link must show a dialog instead of opening the image detail.
        tapLink("ex://acl_tear");

        assertNull(nextStarted());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aProOnlyArticleShowsTheSubscriptionPanelUntilTheAppIsPro() {
        open(ACL_TEAR);
        // Without pro, the subscription panel is shown and the examples are hidden.
        assertEquals(View.VISIBLE, view(R.id.ll_subscription).getVisibility());
        assertEquals(View.GONE, view(R.id.examples_recyclerView).getVisibility());
        // The first activity is torn down before open replaces the controller, so teardown only
        // has the second one left to destroy.
        controller.pause().stop().destroy();

        MRTManagerLayer.getInstance().saveIsPurchasedProVersion(true);
        open(ACL_TEAR);

        assertEquals(View.GONE, view(R.id.ll_subscription).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.paragraph_container).getVisibility());
        assertTrue(html(paragraphText()).contains("Discontinuous fibres"));
        // With pro, the ACL tear article shows one example group.
        assertEquals(1, examples().getAdapter().getItemCount());
    }

    @Test
    public void theBookmarkToggleStoresAndRemovesTheBookmark() {
        open(SUPRASPINATUS_TEAR);

        click(R.id.control_bookmark);
        // The activated state mirrors whether a bookmark is stored.
        assertTrue(view(R.id.control_bookmark).isActivated());
        assertEquals(1, bookmarks());

        click(R.id.control_bookmark);
        assertFalse(view(R.id.control_bookmark).isActivated());
        assertEquals(0, bookmarks());
    }

    private static int bookmarks() {
        // The count is read from the article's bookmarks relation in Realm, not from the UI.
        return MRTDatabaseManager.getInstance().getRealm().where(MRTArticle.class)
                .equalTo("beId", SUPRASPINATUS_TEAR).findFirst().getBookmarks().size();
    }

    @Test
    public void shareSendsTheArticleAsText() {
        open(SUPRASPINATUS_TEAR);

        click(R.id.control_share);

        Intent chooser = nextStarted();
        // Share wraps an ACTION_SEND intent in a chooser, and the inner intent is read from
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Supraspinatus tear", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // References read as their labels.
        assertTrue(text, text.startsWith("Supraspinatus tear\n\n**Definition**"));
        // The shared text names the article's chapter.
        assertTrue(text, text.contains("Part of the chapter Shoulder."));
        // In (?s) mode, "." also matches newlines, so any tag anywhere in the text would fail the
        // test.
        assertFalse(text, text.matches("(?s).*<[^>]*>.*"));
    }

    @Test
    public void anExampleGroupAndAParagraphImageOpenTheImageDetail() {
        open(SUPRASPINATUS_TEAR);

        // Clicking a group's image container opens that group in the detail screen.
        examples().getChildAt(0).findViewById(R.id.example_group_image_container).performClick();
        Intent group = nextStarted();
        assertEquals("66666666-0000-4000-8000-000000000001", group.getStringExtra("EXTRA_EXAMPLE_ID"));
        // The default is true, so this passes only if the flag is present and false.
        assertFalse(group.getBooleanExtra("EXTRA_OPENED_BY_REFERENCE_CLICK", true));

        ((ViewGroup) ((ViewGroup) view(R.id.paragraph_container)).getChildAt(0).findViewById(R.id.image_container))
                .getChildAt(0).performClick();
        // The first image of the first paragraph opens the detail with that image's id instead of
        // an example id.
        Intent image = nextStarted();
        assertEquals(MRTExampleImageDetailActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("55555555-0000-4000-8000-000000000002", image.getStringExtra("EXTRA_IMAGE_ID"));
    }
}
