/*
 * Displays sync progress as a status text, a determinate bar of completed versus total steps, and
 * a separate loading indicator. The presenter drives it through the View contract methods. The
 * fragment attaches the presenter when its view is created, or in setPresenter if the view already
 * exists, and detaches it when the view is destroyed. Bar position, bar maximum and status text
 * are saved in the instance state and restored in onViewCreated.
 */
package de.raltebex.android.mrt.ui.sync;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.raltebex.android.mrt.R;

public class MRTSyncFragment extends Fragment implements MRTSyncContract.View {

    /**
     * Bundle keys for the bar progress, the bar maximum and the status text saved across
     * recreation.
     */
    private static final String INSTANT_STATE_PROGRESS = "INSTANT_STATE_PROGRESS";
    private static final String INSTANT_STATE_TOTAL = "INSTANT_STATE_TOTAL";
    private static final String INSTANT_STATE_STATUS = "INSTANT_STATE_STATUS";

    /**
     * Filled by ButterKnife.bind in onCreateView, so these fields are null before the view is
     * inflated.
     */
    @BindView(R.id.progress_bar_all_classes)
    ProgressBar progressBarClasses;
    @BindView(R.id.sync_status)
    TextView textViewStatus;
    @BindView(R.id.progress_bar_indication)
    ProgressBar progressBarIndication;

    /**
     * Set through setPresenter; it may still be null when the view is created.
     */
    MRTSyncContract.Presenter presenter;

    public static MRTSyncFragment newInstance() {
        return new MRTSyncFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sync, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // retain progress for orientation change; the total comes first, as progress is clamped to
        // it, and the status is restored as the formatted text it was saved as
        if (savedInstanceState != null) {
            setTotalSteps(savedInstanceState.getInt(INSTANT_STATE_TOTAL));
            setStepsCompleted(savedInstanceState.getInt(INSTANT_STATE_PROGRESS));
            textViewStatus.setText(savedInstanceState.getString(INSTANT_STATE_STATUS));
        }
        // The values restored above come first, so any state the presenter pushes during
        // attachView overwrites them.
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(INSTANT_STATE_PROGRESS, progressBarClasses.getProgress());
        outState.putInt(INSTANT_STATE_TOTAL, progressBarClasses.getMax());
        outState.putString(INSTANT_STATE_STATUS, textViewStatus.getText().toString());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        if (presenter != null)  {
            // Stops presenter updates and connectivity callbacks while no view exists to receive
            // them.
            presenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void setPresenter(@NonNull MRTSyncContract.Presenter presenter) {
        // When the view already exists, attach now; otherwise onViewCreated does it.
        this.presenter = presenter;
        if (getView() != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void setCurrentStepDescription(@Nullable String description) {
        // A null description becomes an empty string, so the format string still gets an argument.
        String shownDescription = (description == null) ? "" : description;
        textViewStatus.setText(getString(R.string.sync_current_step, shownDescription));
    }

    @Override
    public void setStepsCompleted(int completed) {
        // Clamps the count into 0..max: with max 10, a count of 12 shows as 10 and -3 shows as 0.
        // API 24 and newer animate the change.
        final int max = progressBarClasses.getMax();
        if (completed < 0) {
            completed = 0;
        } else if (completed > max) {
            completed = max;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressBarClasses.setProgress(completed, true);
        } else {
            progressBarClasses.setProgress(completed);
        }
    }

    @Override
    public void setTotalSteps(int steps) {
        // Only a positive total switches the bar to determinate mode. A total of 0 is stored as a
        // maximum of 1, which keeps the upper bound used by setStepsCompleted above zero.
        if (steps > 0) {
            progressBarClasses.setIndeterminate(false);
        }
        progressBarClasses.setMax((steps == 0) ? 1 : steps);
    }

    @Override
    public void setError(@NonNull String message) {
        textViewStatus.setText(getString(R.string.sync_error_step, message));
    }

    @Override
    public void showLoadingIndication(boolean show) {
        progressBarIndication.setVisibility(show ? View.VISIBLE : View.GONE);
        // The step bar leaves indeterminate mode on every call, whether the indicator is shown or
        // hidden.
        progressBarClasses.setIndeterminate(false);
    }
}
