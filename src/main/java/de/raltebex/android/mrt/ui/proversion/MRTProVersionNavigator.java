/*
 * Forwards each of the pro version screen's three navigation requests unchanged to the matching
 * method of the main screen's navigator input, adding no logic of its own.
 */
package de.raltebex.android.mrt.ui.proversion;

import android.support.annotation.NonNull;

import de.raltebex.android.mrt.ui.main.MainContract;

public class MRTProVersionNavigator implements MRTProVersionContract.Navigator {

    /**
     * Supplied at construction; every navigation call delegates to it.
     */
    @NonNull
    private final MainContract.ProVersionNavigatorInput navigatorInput;

    public MRTProVersionNavigator(@NonNull MainContract.ProVersionNavigatorInput navigatorInput) {
        this.navigatorInput = navigatorInput;
    }

    @Override
    public void goToBuyProVersion() {
        navigatorInput.goToBuyProVersion();
    }

    @Override
    public void goToEnterPromoCode() {
        navigatorInput.goToEnterPromoCode();
    }

    @Override
    public void goToInstitutionLogin() {
        navigatorInput.goToInstitutionLogin();
    }

}
