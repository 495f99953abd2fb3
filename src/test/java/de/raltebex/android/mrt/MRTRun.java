/*
 * Holds one current activity and replaces it each time the shadow of that activity reports a
 * further started intent. The main looper is the shared state: idling it lets posted work and sync
 * callbacks run before the next screen is checked. printTexts then walks the last screen's decor
 * view depth first.
 */
package de.raltebex.android.mrt;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.raltebex.android.mrt.api.helper.MRTApiLoaderTask;
import de.raltebex.android.mrt.api.sync.MRTSyncUtils;
import de.raltebex.android.mrt.ui.MRTLauncherActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app from its launcher under Robolectric, follows the screens that it opens (waiting
 * for a sync to end), saves a screenshot of the last one to target/screen.png and prints its text.
 * Not part of the tests; README shows how to run it against the backend replacement, whose URL
 * the system property LOCAL_BACKEND_URL gives.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MRTRun {

    @Test
    public void run() throws Exception {
        // The system property and the preference share the key PREF_LOCAL_BACKEND_URL. Without the
        // property nothing is written and the preference keeps its old value. commit writes
        // synchronously, before the launcher is built.
        String backendUrl = System.getProperty(MRTApiLoaderTask.PREF_LOCAL_BACKEND_URL);
        if (backendUrl != null) {
            PreferenceManager.getDefaultSharedPreferences(MRTApplication.getContext()).edit()
                    .putString(MRTApiLoaderTask.PREF_LOCAL_BACKEND_URL, backendUrl).commit();
        }

        // setup() takes the activity through create, start and resume, so any activity it starts
        // on the way is recorded on its shadow.
        Activity screen = Robolectric.buildActivity(MRTLauncherActivity.class).setup().get();
        Intent next;
        // getNextStartedActivity removes the intent it returns, so each intent is followed once;
        // the loop ends at the first screen that starts nothing.
        while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
            // The intent must name an explicit component. Its class is loaded and narrowed to
            // Activity so Robolectric can build it with that same intent.
            Class<? extends Activity> screenClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(screenClass, next).setup().get();
            // Waits while a sync is active, idling the main looper each round so the sync's
            // callbacks can run. The 10 ms sleep gives other threads time. The last idle drains
            // whatever the sync's end posted.
            while (MRTSyncUtils.isSyncActive()) {
                shadowOf(getMainLooper()).idle();
                Thread.sleep(10);
            }
            shadowOf(getMainLooper()).idle();
        }

        View root = screen.getWindow().getDecorView();
        // The bitmap takes its size from the decor view's current width and height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + screen.getClass().getName() + " (screenshot: target/screen.png)");
        printTexts(root);
    }

    /**
     * A shown TextView with text is printed and not descended into. A hidden or empty TextView
     * prints nothing. Only ViewGroups are searched further, child by child in index order.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
