package de.raltebex.android.mrt.ui.views;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import de.raltebex.android.modules.helper.base.FMDeviceHelper;

/**
 * Column count of a grid of menu tiles: more columns on tablets, which run in landscape. Every tile
 * takes one column.
 */
public class MRTGridLayoutSpanSizeLookUp extends GridLayoutManager.SpanSizeLookup {

    private static final int SPAN_COUNT_PHONE = 2;
    private static final int SPAN_COUNT_TABLET = 4;

    private final int totalSpanCount;

    public MRTGridLayoutSpanSizeLookUp(@NonNull RecyclerView recyclerView) {
        totalSpanCount = FMDeviceHelper.isTablet(recyclerView.getContext()) ? SPAN_COUNT_TABLET : SPAN_COUNT_PHONE;
    }

    public int getTotalSpanCount() {
        return totalSpanCount;
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
