/*
 * Handles the about screen's click events: the developed-by, third-party and used-component events
 * go straight to the navigator given at construction, and feedback shows a long toast through the
 * application context. attachView sets the view reference and detachView clears it; none of the
 * click handlers read it, so they behave the same with or without an attached view.
 */
package de.raltebex.android.mrt.ui.about;

import android.support.annotation.NonNull;
import android.widget.Toast;

import de.raltebex.android.modules.helper.base.FMToast;
import de.raltebex.android.mrt.MRTApplication;

public class MRTAboutPresenter implements MRTAboutContract.Presenter {

    @NonNull
    private final MRTAboutContract.Navigator navigator;
    private MRTAboutContract.View view;

    public MRTAboutPresenter(@NonNull final MRTAboutContract.Navigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void attachView(@NonNull final MRTAboutContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void feedbackClicked() {
        FMToast.showText(true, MRTApplication.getContext(), "feedback not implemented yet", Toast.LENGTH_LONG);
    }

    @Override
    public void developedByClicked() {
        navigator.goToDevelopedBy();
    }

    @Override
    public void thirdPartyComponentsClicked() {
        navigator.goToThirdPartyComponents();
    }

    @Override
    public void usedComponentClicked(@NonNull final String component) {
        navigator.goToUsedComponent(component);
    }
}
