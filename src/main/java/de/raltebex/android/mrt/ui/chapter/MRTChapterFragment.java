/*
 * Shows the chapter's menu items in a grid RecyclerView and passes taps on to the presenter. The
 * presenter may arrive before or after the view exists. setPresenter attaches at once if a view is
 * present; otherwise onViewCreated restores saved state and then attaches. onDestroyView detaches,
 * and onSaveInstanceState passes the bundle to the presenter.
 */
package de.raltebex.android.mrt.ui.chapter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableMenuItem;
import de.raltebex.android.mrt.ui.views.GridSpacingItemDecoration;
import de.raltebex.android.mrt.ui.views.MRTGridLayoutSpanSizeLookUp;

import java.util.List;

public class MRTChapterFragment extends Fragment implements MRTChapterContract.View {

    private MRTChapterContract.Presenter presenter;
    private MRTChapterAdapter adapter;

    public static MRTChapterFragment newInstance() {
        MRTChapterFragment fragment = new MRTChapterFragment();
        // The arguments bundle is empty because this fragment carries no launch parameters.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void setPresenter(@NonNull MRTChapterContract.Presenter presenter) {
        this.presenter = presenter;
        // Before onCreateView, getView() is null and the adapter does not exist yet, so attaching
        // waits for onViewCreated; attachView immediately pushes data through setContentData.
        if (getView() != null) {
            presenter.attachView(this);
        }
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container,
                                          Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(
                R.layout.fragment_chapter,
                container,
                false);

        adapter = new MRTChapterAdapter(new MRTChapterAdapter.MRTChapterAdapterClickListener() {
            @Override
            public void onMenuItem(MRTDisplayableMenuItem menuItem) {
                // Taps that come in before a presenter is set are dropped.
                if (presenter != null) {
                    presenter.menuItemClicked(menuItem);
                }
            }
        }, getActivity());

        // The lookup supplies the span count, and the same count feeds both the layout manager and
        // the spacing decoration, so columns and gutters line up.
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
        if (presenter != null) {
            // Restoring comes before attaching because attachView presents the data of the
            // restored group right away.
            presenter.restoreState(savedInstanceState);
            presenter.attachView(this);
        }
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            // Detaching before super.onDestroyView makes the presenter drop this view and
            // unregister its sync receiver, so no reload reaches a destroyed view.
            presenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (presenter != null) {
            presenter.saveState(outState);
        }
    }

    @Override
    public void setContentData(@NonNull List<? extends MRTDisplayableMenuItem> menuItems) {
        // The adapter is created in onCreateView, and the presenter only calls this while
        // attached, which happens after that.
        adapter.setData(menuItems);
    }
}
