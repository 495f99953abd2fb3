/*
 * Supplies the shared setup for the app's activities: a Realm instance obtained when the object is
 * built, a fixed screen orientation, the content layout with its toolbar installed as action bar,
 * and two menu entries. App Config opens the configuration screen. Sync asks MRTSyncUtils whether
 * a sync is running. If one is, it only informs the user. Otherwise, after confirmation, it resets
 * the local data to the seed and hands control to MRTWorkflowManager, which opens the sync screen
 * in a fresh task.
 */
package de.raltebex.android.mrt.ui;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import de.raltebex.android.modules.helper.base.FMDeviceHelper;
import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.api.sync.MRTSyncUtils;
import de.raltebex.android.mrt.manager.MRTDatabaseManager;
import de.raltebex.android.mrt.manager.MRTManagerLayer;
import de.raltebex.android.mrt.manager.MRTWorkflowManager;
import de.raltebex.android.mrt.ui.appconfig.MRTAppConfigActivity;

import io.realm.Realm;

import timber.log.Timber;

/**
 * Abstract class that every Activity will extend.
 * Contains defaults and resources that is used in every Activity like the Toolbar.
 */
public abstract class MRTBaseActivity extends AppCompatActivity {

    /**
     * Obtained in a field initializer, so it is set when the activity object is constructed,
     * before onCreate and before any subclass code runs.
     */
    @NonNull
    protected Realm realm = MRTDatabaseManager.getInstance().getRealm();

    // enables use of vector drawables from resources on lower API levels
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Gets the Layout ID for the Activity. If not overridden, will be R.layout.activity_base.
     *
     * @return Resource ID for the Layout.
     */
    @LayoutRes
    protected int getLayoutID() {
        return R.layout.activity_base;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // force activity orientation
        if(FMDeviceHelper.isTablet(this)){
            // Tablets, as detected by FMDeviceHelper, are locked to landscape; all other devices
            // are locked to portrait.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Must come after super.onCreate and before initToolbar, because the toolbar is looked up
        // in the view tree that this call inflates. A layout returned by an overriding getLayoutID
        // needs a view with the id toolbar.
        setContentView(getLayoutID());
        initToolbar();
    }

    /**
     * Initializes the default toolbar.
     */
    private void initToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Makes the toolbar the support action bar. setHomeAsUpEnabled later gets it back through
        // getSupportActionBar, and it shows the menu built in onCreateOptionsMenu.
        setSupportActionBar(toolbar);
    }

    public void setHomeAsUpEnabled(boolean enabled) {
        final ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null. In that case the call does nothing instead of
        // failing.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(enabled);
            actionBar.setDisplayShowHomeEnabled(enabled);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Items are added with literal titles and their own click listeners, so neither a menu
        // resource nor onOptionsItemSelected is involved. Both listeners return true to mark the
        // click as handled.
        menu
                .add("App Config")
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(final MenuItem item) {
                        startActivity(MRTAppConfigActivity.getIntent(MRTBaseActivity.this));
                        return true;
                    }
                });

        menu
                .add("Sync")
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        // Check current sync status
                        if (MRTSyncUtils.isSyncActive()) {
                            // Sync currently running, need to wait

                            Timber.i("Sync already running");

                            // Setup the dialog
                            AlertDialog.Builder builder = new AlertDialog.Builder(MRTBaseActivity.this);
                            builder.setTitle(getString(R.string.sync_data));
                            builder.setMessage(getString(R.string.sync_not_possible));
                            // While a sync runs, this dialog only informs, so it may be dismissed
                            // with Back or a tap outside it.
                            builder.setCancelable(true);

                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();

                                }
                            }).show();

                        } else {
                            // Sync currently not running, is possible

                            Timber.i("Sync not running");

                            // Setup the dialog
                            AlertDialog.Builder builder = new AlertDialog.Builder(MRTBaseActivity.this);
                            builder.setTitle(getString(R.string.sync_data));
                            builder.setMessage(getString(R.string.sync_available));
                            // Not cancelable, so the user has to choose OK or CANCEL explicitly
                            // before anything is reset.
                            builder.setCancelable(false);

                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // The order matters. The local data is reset to the seed
                                    // first. Then MRTWorkflowManager starts the sync screen in a
                                    // cleared new task. Only after that is this activity finished
                                    // and the dialog closed.
                                    MRTManagerLayer.getInstance().resetToSeed();
                                    MRTWorkflowManager.getInstance().localeChanged(MRTBaseActivity.this);
                                    MRTBaseActivity.this.finish();
                                    dialog.cancel();
                                }
                            })
                                    .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    }).show();

                        }


                        return true;
                    }
                });

        // Activity's default implementation returns true, so the menu with the two added items is
        // displayed.
        return super.onCreateOptionsMenu(menu);
    }

}
