package de.raltebex.android.mrt.ui.sync;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.raltebex.android.mrt.ui.MRTBaseNavigator;
import de.raltebex.android.mrt.ui.MRTBasePresenter;
import de.raltebex.android.mrt.ui.MRTBaseView;

/**
 * Ties the sync screen together: the fragment is the View, the presenter drives it, and the
 * activity navigates.
 */
interface MRTSyncContract {

    interface Presenter extends MRTBasePresenter<View> { }

    interface View extends MRTBaseView<Presenter> {

        /**
         * Set the title of the current step: e.g. Syncing meetings
         * @param message Description of the current step.
         */
        void setCurrentStepDescription(@Nullable String message);

        /**
         * Set the number of total steps to complete the sync.
         * @param totalSteps Total number of steps.
         */
        void setTotalSteps(int totalSteps);

        /**
         * Set the number of completed steps.
         * @param completedSteps Number of completed steps.
         */
        void setStepsCompleted(int completedSteps);

        /**
         * Show or hide the loading indicator.
         * @param show When true is passed, the view will show a progress indicator.
         */
        void showLoadingIndication(boolean show);

        /**
         * Show error in sync process.
         * @param message Name of the step in which the error occurred.
         */
        void setError(@NonNull String message);
    }

    /**
     * Implemented by the activity. The presenter calls syncFinished when a sync succeeds or is
     * cancelled.
     */
    interface NavigatorInput extends MRTBaseNavigator {

        void syncFinished();
    }

    interface NavigatorOutput extends MRTBaseNavigator { }

    /**
     * Holds a single listener; setting a new one replaces the previous one.
     */
    interface SyncStateReceiver { void setSyncStateListener(@NonNull MRTSyncContract.SyncStateListener listener); }

    /**
     * The bundle is the broadcast's extras, whose keys the presenter reads.
     */
    interface SyncStateListener { void syncStateReceived(@NonNull Bundle bundle); }
}
