/*
 * Robolectric tests for the about tab of the main screen, which each test reaches by building the
 * main activity and selecting tab 3 before it runs. They check the contact text, the feedback
 * e-mail chooser, the dialer link on the developed-by page, the third-party component list and its
 * notices, what happens to stacked pages on a tab switch, and behaviour after recreation. The
 * controller and activity fields are set in the setup method and torn down after each test. Every
 * UI action is followed by draining the main looper so that posted clicks and fragment changes
 * have finished before anything is asserted.
 */
package de.raltebex.android.mrt.ui.about;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.ui.MRTMainActivity;
import de.raltebex.android.mrt.ui.navigation.navigationbar.tabbar.MRTTabBarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The about tab of the main screen, its developed-by page and the third-party components.
 */
@RunWith(RobolectricTestRunner.class)
public class MRTAboutFragmentTest {

    private ActivityController<MRTMainActivity> controller;
    private MRTMainActivity activity;

    @Before
    public void openTheAboutTab() {
        controller = Robolectric.buildActivity(MRTMainActivity.class).setup();
        activity = controller.get();
        // Tab index 3 is taken to be the about tab, so every test starts on the about page.
        selectTab(3);
    }

    @After
    public void destroy() {
        controller.pause().stop().destroy();
    }

    private static void idle() {
        // Runs every task queued on the main looper, so fragment transactions and click results
        // that were posted rather than run at once are finished before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void selectTab(int position) {
        ((MRTTabBarView) activity.findViewById(R.id.bottom_navigation)).getTabAt(position).select();
        idle();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private View shown() {
        // The first child of the content frame is the root view of whichever page is shown now, so
        // after navigation this returns the new page.
        return ((ViewGroup) activity.findViewById(R.id.contentFrame)).getChildAt(0);
    }

    /** Installs an app that takes the given action (and data scheme), as a dialer or mail app would. */
    private void installHandler(String action, String scheme) {
        // The package is registered only in the shadow package manager, so intent resolution can
        // find it without any real app being installed.
        ComponentName handler = new ComponentName("org.example.handler", "org.example.handler.Handler");
        IntentFilter filter = new IntentFilter(action);
        // Implicit activity starts match only filters that carry the default category, so without
        // it the handler would never be found.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // With a null scheme the filter has no data part and matches intents that carry no URI,
        // such as the chooser.
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        // The activity has to be registered before a filter can be attached to it.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(handler);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(handler, filter);
    }

    @Test
    public void theAboutTabShowsTheContactText() {
        assertEquals("MRT is made by\n\nraltebex\nMusterstraße 1\n12345 Musterstadt\nGermany",
                ((TextView) activity.findViewById(R.id.contact)).getText().toString());
    }

    @Test
    public void feedbackStartsAnEmailToTheFeedbackAddress() {
        installHandler(Intent.ACTION_CHOOSER, null);

        tap(R.id.feedback);

        // Takes the oldest started intent off the shadow's queue, or null if nothing was started.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser wraps the actual send intent in its extra, so the address and subject are
        // read from the inner intent.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertArrayEquals(new String[]{"feedback@studio.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("MRT 1.3.4 feedback", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void developedByDialsThePhoneRowWhenADialerExistsAndBackReturns() {
        tap(R.id.developed_by);

        // Without an app for the intent the tap does nothing.
        tap(R.id.fragment_imprint__raltebex_phone);
        // Nothing was started because no dialer was registered yet.
        assertNull(shadowOf(activity).getNextStartedActivity());

        installHandler(Intent.ACTION_DIAL, "tel");
        tap(R.id.fragment_imprint__raltebex_phone);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+49 000 1234567", dial.getDataString());

        // Back pops the developed-by page, so the about page with its contact view is visible
        // again.
        activity.onBackPressed();
        idle();
        assertTrue(activity.findViewById(R.id.contact).isShown());
    }

    @Test
    public void theComponentListNamesTheLibrariesAndATapShowsThatOnesNotice() {
        tap(R.id.third_party_components);

        ListView list = (ListView) shown();
        assertEquals(15, list.getCount());
        assertEquals("Butter Knife 8.8.1", list.getItemAtPosition(3));
        assertEquals("OkHttp 3.12.13", list.getItemAtPosition(6));

        // The view is null; position 6 and id 6 select the seventh entry, the same one checked
        // above.
        list.performItemClick(null, 6, 6);
        idle();

        // The notice page is a scroll view whose first child is the text.
        String notice = ((TextView) ((ScrollView) shown()).getChildAt(0)).getText().toString();
        assertTrue(notice, notice.startsWith("OkHttp 3.12.13\nCopyright (C) Square, Inc.\n\nApache License 2.0\n\n"
                + "Licensed under the Apache License, Version 2.0 (the \"License\")"));
    }

    @Test
    public void anotherTabDropsTheStackedAboutPages() {
        tap(R.id.developed_by);

        // Switching to tab 0 clears the stacked developed-by page, so a single back press finishes
        // the activity instead of returning to the about page.
        selectTab(0);
        activity.onBackPressed();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRecreatedAboutTabStillOpensItsPages() {
        controller.recreate();
        // recreate replaces the activity instance, so the field is refreshed or every lookup would
        // hit the destroyed activity.
        activity = controller.get();
        idle();

        tap(R.id.developed_by);

        assertTrue(activity.findViewById(R.id.fragment_imprint__raltebex_phone).isShown());
    }
}
