package de.raltebex.android.mrt.ui.about;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

/**
 * Base of the about section's pages: holds the about presenter, which may be set before or after
 * the view exists, and attaches it while the view lives.
 */
public abstract class MRTAbstractAboutFragment extends Fragment implements MRTAboutContract.View {

    protected MRTAboutContract.Presenter presenter;

    @Override
    public void setPresenter(@NonNull MRTAboutContract.Presenter presenter) {
        this.presenter = presenter;
        // With a view already present, attach now; otherwise onViewCreated does it.
        if (getView() != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }
}
