/*
 * Hosts the sync screen: it places the sync fragment in the content frame, builds a presenter with
 * the requested sync mode and hands the presenter to the fragment. Sync state broadcasts reach the
 * presenter through the nested receiver, which is registered only between onStart and onStop. When
 * the presenter reports the end of a sync, control passes to the workflow manager.
 */
package de.raltebex.android.mrt.ui.sync;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;

import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.api.sync.MRTSyncUtils;
import de.raltebex.android.mrt.manager.MRTWorkflowManager;
import de.raltebex.android.mrt.ui.MRTBaseActivity;

public class MRTSyncActivity extends MRTBaseActivity implements MRTSyncContract.NavigatorInput {

    /**
     * Key under which createIntent stores the sync mode and onCreate reads it back.
     */
    private static final String INTENT_EXTRA_SYNC_MODE = "INTENT_EXTRA_SYNC_MODE";

    private MRTSyncPresenter presenter;
    @NonNull
    private SyncStateReceiver syncStateReceiver = new SyncStateReceiver();

    /**
     * Create new intent to navigate the user to this activity.
     *
     * @param activity Current activity.
     * @param syncMode Sync mode handed to the presenter.
     */
    public static Intent createIntent(@NonNull Activity activity, int syncMode) {
        return new Intent(activity, MRTSyncActivity.class)
                    .putExtra(INTENT_EXTRA_SYNC_MODE, syncMode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the existing fragment under its
        // class-name tag, so a new fragment is created and committed only when this lookup finds
        // none.
        MRTSyncContract.View fragment = (MRTSyncContract.View) getSupportFragmentManager()
                .findFragmentByTag(MRTSyncFragment.class.getName());
        if (fragment == null) {
            fragment = MRTSyncFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.contentFrame, (Fragment) fragment, MRTSyncFragment.class.getName());
            transaction.commit();
        }
        // A missing extra falls back to 3.
        int syncMode = getIntent().getIntExtra(INTENT_EXTRA_SYNC_MODE, 3);
        // The presenter's constructor makes it the listener of this activity's receiver.
        presenter = new MRTSyncPresenter(this, syncStateReceiver, syncMode);
        // If the fragment already has a view, setPresenter attaches the presenter at once;
        // otherwise attachment waits for onViewCreated.
        fragment.setPresenter(presenter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so sync broadcasts reach the presenter only while
        // the activity is started.
        MRTSyncUtils.registerSyncBroadcastReceiver(syncStateReceiver);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onStop() {
        MRTSyncUtils.unregisterSyncBroadcastReceiver(syncStateReceiver);
        super.onStop();
    }

    @Override
    public void syncFinished() {
        MRTWorkflowManager.getInstance().syncFinished(this);
    }

    @Override
    protected @LayoutRes int getLayoutID() {
        return R.layout.activity_sync;
    }

    /**
     * Forwards each broadcast's extras to the listener set through setSyncStateListener;
     * broadcasts that arrive before a listener is set are dropped.
     */
    class SyncStateReceiver extends BroadcastReceiver implements MRTSyncContract.SyncStateReceiver {

        private MRTSyncContract.SyncStateListener listener;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (listener != null) {
                listener.syncStateReceived(intent.getExtras());
            }
        }

        @Override
        public void setSyncStateListener(@NonNull MRTSyncContract.SyncStateListener listener) {
            this.listener = listener;
        }
    }
}
