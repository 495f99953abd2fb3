/*
 * Adapts the about screen's navigator role to the main screen's navigator input: it keeps the
 * input given to the constructor and forwards each destination call unchanged, including the
 * component name.
 */
package de.raltebex.android.mrt.ui.about;

import android.support.annotation.NonNull;

import de.raltebex.android.mrt.ui.main.MainContract;

public class MRTAboutNavigator implements MRTAboutContract.Navigator {
    
    private final MainContract.AboutNavigatorInput navigator;

    public MRTAboutNavigator(@NonNull final MainContract.AboutNavigatorInput navigator) {
        this.navigator = navigator;
    }

    @Override
    public void goToDevelopedBy() {
        navigator.goToDevelopedBy();
    }

    @Override
    public void goToThirdPartyComponents() {
        navigator.goToThirdPartyComponents();
    }

    @Override
    public void goToUsedComponent(@NonNull final String component) {
        navigator.goToUsedComponent(component);
    }
}
