package de.raltebex.android.modules.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;

/**
 * Draws the given drawable between the rows (or columns) of a RecyclerView. The drawable needs an
 * intrinsic height (width for horizontal lists).
 */
public class FMRecyclerDividerItemDecoration extends DividerItemDecoration {

    public FMRecyclerDividerItemDecoration(@NonNull Context context, int orientation, @NonNull Drawable divider) {
        super(context, orientation);
        setDrawable(divider);
    }
}
