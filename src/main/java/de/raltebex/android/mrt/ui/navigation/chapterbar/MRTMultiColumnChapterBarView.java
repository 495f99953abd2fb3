/*
 * Shows chapter levels in two vertical lists inside a relative layout, whose fields are bound by
 * ButterKnife after inflation. showChapterData sets the visibility of the bar, both lists, the
 * shadow and the second divider from the level count. It then loads each level's items and key
 * into a list's adapter. Item taps go straight to the presenter. Only two lists exist: with three
 * levels, list 1 gets level 0, and list 2 gets level 1 and then level 2, so the last level wins.
 */
package de.raltebex.android.mrt.ui.navigation.chapterbar;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.raltebex.android.modules.ui.FMRecyclerDividerItemDecoration;
import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableMenuItem;
import de.raltebex.android.mrt.ui.navigation.contentbar.MRTContentBarAdapter;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MRTMultiColumnChapterBarView extends RelativeLayout implements MRTChapterBarContract.View, MRTContentBarAdapter.MRTMenuNavigationAdapterClickListener {

    @BindView(R.id.chapter_list_1)
    RecyclerView recyclerViewList1;

    @BindView(R.id.chapter_list_2)
    RecyclerView recyclerViewList2;

    /**
     * Bound with a plain findViewById, so a layout may omit it; every use checks for null.
     */
    @Nullable
    @BindView(R.id.shadow)
    View shadowView;

    @BindView(R.id.secondDivider)
    View secondDivider;

    /**
     * Null until setPresenter runs; onMenuItemClick uses it without a check.
     */
    private MRTChapterBarContract.Presenter presenter;

    public MRTMultiColumnChapterBarView(@NonNull Context context) {
        this(context, null);
    }

    public MRTMultiColumnChapterBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MRTMultiColumnChapterBarView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument superclass constructor exists only from Lollipop on.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MRTMultiColumnChapterBarView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must come before initRecyclerView, because the list fields are null until bound.
        ButterKnife.bind(this);
        initRecyclerView(recyclerViewList1);
        initRecyclerView(recyclerViewList2);
    }

    /**
     * Each list gets its own adapter that starts with an empty list, and this view is the click
     * listener for both.
     */
    private void initRecyclerView(@NonNull RecyclerView recyclerView) {
        MRTContentBarAdapter adapter = new MRTContentBarAdapter(Collections.emptyList(), R.layout.item_multi_column_chapter_bar, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new FMRecyclerDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, ContextCompat.getDrawable(getContext(), R.drawable.item_divider_grey)));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setPresenter(@NonNull MRTChapterBarContract.Presenter presenter) {
        this.presenter = presenter;
        presenter.attachView(this);
    }

    @Override
    public void showChapterData(@NonNull LinkedList<Map.Entry<Integer, List<? extends MRTDisplayableMenuItem>>> chapterData) {
        int size = chapterData.size();
        switch (size) {
            case 0:
                // The bar is hidden and the loop below does not run, so both adapters keep their
                // previous data.
                setVisibility(GONE);
                break;

            case 1:
                setVisibility(VISIBLE);
                recyclerViewList1.setVisibility(VISIBLE);
                recyclerViewList2.setVisibility(GONE);
                if (shadowView != null) {
                    shadowView.setVisibility(GONE);
                }
                secondDivider.setVisibility(GONE);
                break;

            default:
                setVisibility(VISIBLE);
                recyclerViewList1.setVisibility(VISIBLE);
                recyclerViewList2.setVisibility(VISIBLE);
                if (shadowView != null) {
                    shadowView.setVisibility(VISIBLE);
                }
                secondDivider.setVisibility(VISIBLE);
                break;
        }

        // Index 0 goes to the first list and every later index to the second, each overwriting the
        // one before.
        for (int i = 0; i < size; i++) {
            Map.Entry<Integer, List<? extends MRTDisplayableMenuItem>> data = chapterData.get(i);
            RecyclerView rv = null;
            if (i == 0) {
                rv = recyclerViewList1;
            } else {
                rv = recyclerViewList2;
            }
            MRTContentBarAdapter adapter = (MRTContentBarAdapter) rv.getAdapter();
            // The entry key is handed to the adapter together with the items of that level.
            adapter.setData(data.getValue(), data.getKey());
        }
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void onMenuItemClick(@NonNull MRTDisplayableMenuItem displayableMenuItem) {
        // setPresenter must have been called first.
        presenter.onDisplayableMenuItemClicked(displayableMenuItem);
    }
}
