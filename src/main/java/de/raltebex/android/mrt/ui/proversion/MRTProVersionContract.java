/*
 * Declares the pro version screen's contract: three presenter click actions that map to three
 * navigator destinations, and a view that shows a price that may be null.
 */
package de.raltebex.android.mrt.ui.proversion;

import android.support.annotation.Nullable;

import de.raltebex.android.mrt.ui.MRTBaseNavigator;
import de.raltebex.android.mrt.ui.MRTBasePresenter;
import de.raltebex.android.mrt.ui.MRTBaseView;

public interface MRTProVersionContract {

    interface Navigator extends MRTBaseNavigator {
        void goToBuyProVersion();
        void goToEnterPromoCode();
        void goToInstitutionLogin();
    }

    interface View extends MRTBaseView<Presenter> {
        void showProVersionPrice(@Nullable String price);
    }

    interface Presenter extends MRTBasePresenter<View> {
        void buyProVersionClicked();
        void redeemPromoCodeClicked();
        void loginInstitutionClicked();
    }

}
