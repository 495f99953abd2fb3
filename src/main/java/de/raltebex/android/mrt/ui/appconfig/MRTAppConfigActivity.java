/*
 * Entry point of the build information screen: getIntent gives callers the Intent that opens it,
 * and onCreate leaves all content to a new MRTAppConfigPresenter, which gets the fragment manager
 * and R.id.contentFrame.
 */
package de.raltebex.android.mrt.ui.appconfig;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.ui.MRTBaseActivity;

/**
 * Shows the build's version, time and git state.
 */
public class MRTAppConfigActivity extends MRTBaseActivity {

    public static Intent getIntent(@NonNull Context context) {
        return new Intent(context, MRTAppConfigActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new MRTAppConfigPresenter(this, getSupportFragmentManager(), R.id.contentFrame);
    }
}
