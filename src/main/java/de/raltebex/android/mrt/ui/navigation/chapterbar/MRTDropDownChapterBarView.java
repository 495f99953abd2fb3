/*
 * Renders each chapter level as a spinner row inside a flexbox and forwards the user's picks to
 * the presenter. showChapterData clears the children, then for each level takes a cached row or
 * inflates a new one, loads the level's items into the row's adapter, selects the current position
 * and stores that position as the spinner's tag. onItemSelected compares each pick with that tag,
 * so only a pick that differs from the position set here reaches the presenter. Saved state
 * bundles the superclass state with whatever the presenter writes. setPresenter must run before
 * state is saved or restored, because both paths call the presenter without a null check.
 */
package de.raltebex.android.mrt.ui.navigation.chapterbar;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.google.android.flexbox.FlexboxLayout;

import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableMenuItem;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Chapter bar that shows one drop-down list per chapter level. Each list is populated with the
 * items of that level, with the current item selected.
 */
public class MRTDropDownChapterBarView extends FlexboxLayout implements
        MRTChapterBarContract.View, AdapterView.OnItemSelectedListener {

    /**
     * Bundle key for the superclass state; the presenter writes into the same bundle, so a
     * presenter key with this name would overwrite it.
     */
    private static final String SAVED_STATE_SUPER_STATE = "SUPER_STATE";
    
    private MRTChapterBarContract.Presenter presenter;
    /**
     * Cached rows indexed by chapter level. The list only grows, so rows for deeper levels stay
     * cached when a later call shows fewer levels.
     */
    private final ArrayList<LinearLayout> spinnerList = new ArrayList<>(3);

    public MRTDropDownChapterBarView(Context context) {
        super(context);
    }

    public MRTDropDownChapterBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MRTDropDownChapterBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void showChapterData(@NonNull LinkedList<Map.Entry<Integer, List<? extends MRTDisplayableMenuItem>>> chapterData) {
        // Only detaches the rows; spinnerList keeps them, and the loop re-adds them in level
        // order.
        removeAllViews();

        int chapterLevels = chapterData.size();
        for (int i = 0; i < chapterLevels; i++) {
            Map.Entry<Integer, List<? extends MRTDisplayableMenuItem>> menuItems = chapterData.get(i);

            LinearLayout spinnerView;
            // Rows are appended in level order, so a missing row here always belongs exactly at
            // index i.
            if (i >= spinnerList.size()) {
                spinnerView = addAndGetNewSpinnerView();
            } else {
                spinnerView = spinnerList.get(i);
            }

            AppCompatSpinner spinner = (AppCompatSpinner) spinnerView.findViewById(R.id.chapter_drop_down_spinner);
            MRTDisplayableMenuItemSpinnerAdapter adapter = (MRTDisplayableMenuItemSpinnerAdapter) spinner.getAdapter();

            adapter.setData(menuItems.getValue());

            // The entry key is the position of the current item within that level's list, or -1
            // when the level lacks it; the spinner then shows its first item.
            int selection = Math.max(menuItems.getKey(), 0);
            // The tag records the position chosen here for onItemSelected to compare against; the
            // listener is attached only after the tag is set.
            spinner.setSelection(selection, true);
            spinner.setTag(selection);
            spinner.setOnItemSelectedListener(this);

            addView(spinnerView);
        }

        // An empty chapterData leaves no children, so the bar is hidden.
        setVisibility(getChildCount() > 0 ? VISIBLE : GONE);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Inflated with attachToRoot false because showChapterData adds the row itself. The adapter is
     * attached once here, which is why showChapterData can cast and reuse it on later calls.
     */
    private LinearLayout addAndGetNewSpinnerView() {
        LinearLayout spinnerView = (LinearLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.layout_spinner, this, false);

        AppCompatSpinner spinner = (AppCompatSpinner) spinnerView.findViewById(R.id.chapter_drop_down_spinner);
        spinner.setAdapter(new MRTDisplayableMenuItemSpinnerAdapter(getContext()));

        spinnerList.add(spinnerView);

        return spinnerView;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reads the position stored by showChapterData. Equal positions, such as the selection
        // made there, are ignored, and nothing is forwarded before a presenter is set.
        int oldSelection = (int) parent.getTag();
        if (oldSelection != position && presenter != null) {
            MRTDisplayableMenuItemSpinnerAdapter adapter = (MRTDisplayableMenuItemSpinnerAdapter) parent.getAdapter();
            presenter.onDisplayableMenuItemClicked(adapter.getItem(position));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // intentionally empty
    }

    /**
     * Also registers this view with the presenter, so this call wires both directions.
     */
    @Override
    public void setPresenter(@NonNull MRTChapterBarContract.Presenter presenter) {
        this.presenter = presenter;
        presenter.attachView(this);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();

        Bundle bundle = new Bundle();
        bundle.putParcelable(SAVED_STATE_SUPER_STATE, superState);

        // The presenter adds its own state to the bundle returned below.
        presenter.saveState(bundle);

        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // A state that is not a Bundle did not come from onSaveInstanceState above, so it is
        // passed to the superclass unchanged and the presenter is not asked to restore.
        if (!(state instanceof Bundle)) {
            super.onRestoreInstanceState(state);
            return;
        }

        Bundle bundle = (Bundle) state;

        Parcelable superState = bundle.getParcelable(SAVED_STATE_SUPER_STATE);
        super.onRestoreInstanceState(superState);

        presenter.restoreState(bundle);
    }
}
