package de.raltebex.android.mrt.ui.appconfig;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import de.raltebex.android.mrt.ui.MRTBaseActivity;

/**
 * Placeholder so that MRTBaseActivity compiles on the main-screen branch: the App Config screen
 * comes with issue 4, whose version of this file replaces this one.
 */
public class MRTAppConfigActivity extends MRTBaseActivity {

    @NonNull
    public static Intent getIntent(@NonNull Context context) {
        return new Intent(context, MRTAppConfigActivity.class);
    }
}
