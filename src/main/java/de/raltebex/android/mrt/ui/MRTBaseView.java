package de.raltebex.android.mrt.ui;

import android.support.annotation.NonNull;

/**
 * View side of the pair. The two type bounds refer to each other, so a view receives only its
 * matching presenter.
 */
public interface MRTBaseView<P extends MRTBasePresenter> {
    /**
     * Method that sets the Presenter for the implementing View.
     *
     * @param presenter The Presenter that shall be employed for the View.
     */
    void setPresenter(@NonNull final P presenter);
}
