/*
 * Opens the main screen for a result chosen on the search screen, using the activity given at
 * construction to build and start the intent.
 */
package de.raltebex.android.mrt.ui.search;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import de.raltebex.android.mrt.data.models.interfaces.MRTSearchableItem;
import de.raltebex.android.mrt.ui.MRTMainActivity;

/**
 * MRT Search screen navigator input
 */
public class MRTSearchNavigatorInput implements MRTSearchContract.NavigatorInput {

    @NonNull
    private final AppCompatActivity activity;

    public MRTSearchNavigatorInput(@NonNull AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void goToSearchableItem(@NonNull MRTSearchableItem searchableItem) {
        // Passes the superclass of the item's runtime class, not the class itself, together with
        // the item's id from getBeId.
        Intent mainActivityIntent = MRTMainActivity.createIntent(activity, searchableItem.getClass().getSuperclass(), searchableItem.getBeId());
        // If the main activity is already in the task, every activity above it is closed,
        // including this search screen, and the intent goes to that existing instance.
        mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(mainActivityIntent);
    }
}
