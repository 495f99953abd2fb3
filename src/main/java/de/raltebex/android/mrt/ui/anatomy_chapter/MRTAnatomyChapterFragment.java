/*
 * Shows anatomy regions as a grid whose span count comes from MRTGridLayoutSpanSizeLookUp, and
 * passes tile clicks to its presenter. The presenter is set from outside, possibly before the view
 * exists. It is attached in onViewCreated after any saved state is restored, or at once in
 * setPresenter if the view already exists, and it is detached in onDestroyView. Through this view
 * the presenter pushes its items, sets the activity title and raises the upgrade dialog.
 */
package de.raltebex.android.mrt.ui.anatomy_chapter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.data.models.interfaces.MRTAnatomyDisplayableMenuItem;
import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableMenuItem;
import de.raltebex.android.mrt.ui.views.GridSpacingItemDecoration;
import de.raltebex.android.mrt.ui.views.MRTGridLayoutSpanSizeLookUp;

import java.util.List;

/**
 * Grid of anatomy regions, laid out like the chapter grid. Clicks are handed to the presenter.
 */
public class MRTAnatomyChapterFragment extends Fragment implements MRTAnatomyChapterContract.View {

    /**
     * Not kept across recreation, so the hosting activity has to set it again.
     */
    private MRTAnatomyChapterContract.Presenter presenter;
    private MRTAnatomyChapterAdapter adapter;

    /**
     * Hands over an empty arguments bundle; what is shown depends on the presenter, not on the
     * arguments.
     */
    public static MRTAnatomyChapterFragment newInstance() {
        MRTAnatomyChapterFragment fragment = new MRTAnatomyChapterFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void setPresenter(@NonNull MRTAnatomyChapterContract.Presenter presenter) {
        // If the view already exists, onViewCreated has already run, so attachment happens here
        // instead; no state is restored on this path.
        this.presenter = presenter;
        if (getView() != null) {
            presenter.attachView(this);
        }
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container,
                                          Bundle savedInstanceState) {
        // The layout's root is the RecyclerView itself, which is returned as the fragment's whole
        // view.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_chapter, container, false);

        adapter = new MRTAnatomyChapterAdapter(new MRTAnatomyChapterAdapter.MRTAnatomyChapterAdapterClickListener() {
            @Override
            public void onMenuItem(MRTAnatomyDisplayableMenuItem menuItem) {
                // Clicks that arrive before a presenter is set are ignored.
                if (presenter != null) {
                    presenter.menuAnatomyItemClicked(menuItem);
                }
            }
        }, getActivity());

        // The lookup derives the total span count from the RecyclerView, and that same count goes
        // to the layout manager and to the spacing decoration.
        MRTGridLayoutSpanSizeLookUp menuItemSpanSizeLookUp = new MRTGridLayoutSpanSizeLookUp(recyclerView);
        int spanCount = menuItemSpanSizeLookUp.getTotalSpanCount();
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        layoutManager.setSpanSizeLookup(menuItemSpanSizeLookUp);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(
                spanCount,
                getResources().getDimensionPixelSize(R.dimen.grid_spacing),
                true));
        recyclerView.setAdapter(adapter);

        return recyclerView;
    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a presenter yet, the view waits for setPresenter to attach one.
        if (presenter != null) {
            // Restore before attaching, because attaching presents the restored level right away.
            presenter.restoreState(savedInstanceState);
            presenter.attachView(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching also unregisters the presenter's sync receiver.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the presenter write its state into the bundle that onViewCreated later passes to
        // restoreState.
        if (presenter != null) {
            presenter.saveState(outState);
        }
    }

    /**
     * Not called: the anatomy presenter lists anatomy groups through setContentAnatomyData.
     */
    @Override
    public void setContentData(@NonNull List<? extends MRTDisplayableMenuItem> contentData) {
    }

    @Override
    public void setContentAnatomyData(@NonNull List<? extends MRTAnatomyDisplayableMenuItem> contentData) {
        // Replaces every tile with the new list.
        adapter.setData(contentData);
    }

    @Override
    public void setToolbarTitle(String title) {
        // Sets the title on the hosting activity, not on a toolbar owned by this fragment.
        getActivity().setTitle(title);
    }

    /**
     * The upgrade prompt for a region that only the pro version opens.
     */
    @Override
    public void showAlertDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.pro_version_alert_title)
                .setMessage(R.string.pro_version_alert_message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
