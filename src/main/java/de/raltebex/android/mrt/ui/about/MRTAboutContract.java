/*
 * Declares the about screen's three roles: a view tied to a presenter, a presenter that receives
 * the screen's click events, and a navigator offering the destinations those clicks lead to, with
 * a component name passed through unchanged.
 */
package de.raltebex.android.mrt.ui.about;

import android.support.annotation.NonNull;

import de.raltebex.android.mrt.ui.MRTBaseNavigator;
import de.raltebex.android.mrt.ui.MRTBasePresenter;
import de.raltebex.android.mrt.ui.MRTBaseView;

public class MRTAboutContract {

    public interface View extends MRTBaseView<Presenter> {
    }

    public interface Presenter extends MRTBasePresenter<View> {
        void feedbackClicked();

        void developedByClicked();

        void thirdPartyComponentsClicked();

        void usedComponentClicked(@NonNull final String component);
    }

    public interface Navigator extends MRTBaseNavigator {
        void goToDevelopedBy();

        void goToThirdPartyComponents();

        void goToUsedComponent(@NonNull final String component);
    }
}
