/*
 * Runs the content bar as the view side of MRTContentBarContract. onFinishInflate builds the
 * sibling list and wires the up, left and right buttons; setData and scrolling need it to have
 * run. Every tap, on a button or a list item, goes to the presenter and nowhere else. The
 * presenter is given later by setPresenter, which attaches the view to it; from then on the
 * presenter drives it through show, hide and setData.
 */
package de.raltebex.android.mrt.ui.navigation.contentbar;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableMenuItem;

import java.util.Collections;
import java.util.List;

/**
 * Content bar: up, previous and next buttons around a row with the siblings of the shown article.
 * Its children are declared in the layout that holds it.
 */
public class MRTContentBarView extends LinearLayout implements MRTContentBarContract.View,
        MRTContentBarAdapter.MRTMenuNavigationAdapterClickListener {

    /**
     * Null until setPresenter; each click handler checks it.
     */
    private MRTContentBarContract.Presenter presenter;
    private RecyclerView siblingList;
    private MRTContentBarAdapter adapter;

    public MRTContentBarView(Context context) {
        super(context);
    }

    public MRTContentBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Starts with an empty list so the RecyclerView can lay out before the presenter sends
        // data.
        adapter = new MRTContentBarAdapter(Collections.<MRTDisplayableMenuItem>emptyList(), R.layout.item_content_bar, this);
        siblingList = findViewById(R.id.content_bar_list);
        // Horizontal and not reversed: index 0 is at the start edge.
        siblingList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        siblingList.setAdapter(adapter);

        // Clicks before setPresenter are ignored.
        findViewById(R.id.content_bar_up).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.navigateBackClicked();
                }
            }
        });
        findViewById(R.id.content_bar_left).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.navigateLeftClicked();
                }
            }
        });
        findViewById(R.id.content_bar_right).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.navigateRightClicked();
                }
            }
        });
    }

    @Override
    public void setPresenter(@NonNull MRTContentBarContract.Presenter presenter) {
        // Stored before attachView, so a call that reaches this view while attaching already finds
        // its presenter.
        this.presenter = presenter;
        presenter.attachView(this);
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        // GONE rather than INVISIBLE, so the bar gives up its space in the layout.
        setVisibility(GONE);
    }

    @Override
    public void setData(@NonNull List<? extends MRTDisplayableMenuItem> data, int selectedItemPosition) {
        adapter.setData(data, selectedItemPosition);
        // -1 means no item is selected, and the list keeps its scroll position.
        if (selectedItemPosition >= 0) {
            // Jumps without animation, and only as far as needed to bring the item into view.
            siblingList.scrollToPosition(selectedItemPosition);
        }
    }

    @Override
    public void onMenuItemClick(@NonNull MRTDisplayableMenuItem item) {
        // Same rule as the buttons: taps before setPresenter are dropped.
        if (presenter != null) {
            presenter.navigationItemClicked(item);
        }
    }
}
