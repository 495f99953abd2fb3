/*
 * Declares empty navigator, presenter and view roles for the app configuration screen, so the
 * fragment and presenter connect only through the shared base contracts.
 */
package de.raltebex.android.mrt.ui.appconfig;

import de.raltebex.android.mrt.ui.MRTBasePresenter;
import de.raltebex.android.mrt.ui.MRTBaseView;

public interface MRTAppConfigContract {

    interface Navigator {

        /// intentionally empty
    }

    interface Presenter extends MRTBasePresenter {

        /// intentionally empty
    }

    interface View  extends MRTBaseView<Presenter> {

        /// intentionally empty

    }
}
