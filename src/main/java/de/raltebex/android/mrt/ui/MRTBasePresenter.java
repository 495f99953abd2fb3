package de.raltebex.android.mrt.ui;

import android.support.annotation.NonNull;

/**
 * Presenter side of a view/presenter pair. The view may only be used between attachView and
 * detachView.
 */
public interface MRTBasePresenter<V extends MRTBaseView> {
    /**
     * Attaches the given view to the Presenter.
     *
     * @param view The view that is attached.
     */
    void attachView(@NonNull final V view);

    /**
     * Detaches the view from the Presenter.
     */
    void detachView();
}
