package de.raltebex.android.mrt.ui;

import android.app.Activity;
import android.os.Bundle;

import de.raltebex.android.mrt.manager.MRTWorkflowManager;

/**
 * The app's launcher: opens the sync screen, or the main screen once the content is synced.
 */
public class MRTLauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MRTWorkflowManager.getInstance().initialActivity(this);
    }
}
