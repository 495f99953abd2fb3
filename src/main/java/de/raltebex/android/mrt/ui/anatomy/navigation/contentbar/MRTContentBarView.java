/*
 * Draws the anatomy content bar and forwards its clicks to a presenter. onFinishInflate wires the
 * up, left and right buttons, setPresenter links the presenter and this view in both directions,
 * and setData rebuilds the row of titles from scratch. Clicks that arrive before setPresenter are
 * dropped. show and hide switch between VISIBLE and GONE, so a hidden bar takes no space.
 */
package de.raltebex.android.mrt.ui.anatomy.navigation.contentbar;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.data.models.interfaces.MRTAnatomyDisplayableMenuItem;

import java.util.List;

/**
 * The anatomy screen's content bar: up, previous and next buttons around a row with the siblings
 * of the shown region. Its children are declared in the layout that holds it.
 */
public class MRTContentBarView extends LinearLayout implements MRTContentBarContract.View {

    /**
     * Null until setPresenter; every click handler checks it.
     */
    private MRTContentBarContract.Presenter presenter;
    /**
     * The row of sibling titles that setData refills. It is found in onFinishInflate, so setData
     * needs inflation to have finished.
     */
    private LinearLayout siblingList;

    public MRTContentBarView(Context context) {
        super(context);
    }

    public MRTContentBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        siblingList = findViewById(R.id.content_bar_list);
        // Clicks before setPresenter are ignored.
        OnClickListener buttonListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter == null) {
                    return;
                }
                // One listener serves all three buttons and tells them apart by id; any id other
                // than up and left counts as right.
                if (v.getId() == R.id.content_bar_up) {
                    presenter.navigateBackClicked();
                } else if (v.getId() == R.id.content_bar_left) {
                    presenter.navigateLeftClicked();
                } else {
                    presenter.navigateRightClicked();
                }
            }
        };
        findViewById(R.id.content_bar_up).setOnClickListener(buttonListener);
        findViewById(R.id.content_bar_left).setOnClickListener(buttonListener);
        findViewById(R.id.content_bar_right).setOnClickListener(buttonListener);
    }

    @Override
    public void setPresenter(@NonNull MRTContentBarContract.Presenter presenter) {
        this.presenter = presenter;
        // Attaching may already call back into this view, so the field is set first.
        presenter.attachView(this);
    }

    @Override
    public void setData(@NonNull List<? extends MRTAnatomyDisplayableMenuItem> navigationItems, int currentIndex) {
        // All old title views are removed before the new ones are inflated, so the row never mixes
        // two lists.
        siblingList.removeAllViews();
        for (int i = 0; i < navigationItems.size(); i++) {
            final MRTAnatomyDisplayableMenuItem item = navigationItems.get(i);
            TextView title = (TextView) LayoutInflater.from(getContext())
                    .inflate(R.layout.item_content_bar, siblingList, false);
            title.setText(item.getTitle());
            // Only the title at currentIndex is marked selected; an index outside 0 to size-1,
            // such as -1, marks none.
            title.setSelected(i == currentIndex);
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null) {
                        // Each title's listener keeps its own item from the loop, so the presenter
                        // receives the clicked item itself rather than an index.
                        presenter.navigationItemClicked(item);
                    }
                }
            });
            siblingList.addView(title);
        }
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    /**
     * The upgrade prompt for a region that only the pro version opens.
     */
    @Override
    public void showAlertDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.pro_version_alert_title)
                .setMessage(R.string.pro_version_alert_message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
