package de.raltebex.android.mrt.ui.anatomy.Imagedetails;

import android.support.annotation.NonNull;

import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableMenuItem;
import de.raltebex.android.mrt.ui.navigation.contentbar.MRTContentBarAdapter;

import java.util.Collections;
import java.util.List;

/**
 * A row of menu items by title with one highlighted: the content bar's list, which can move its
 * highlight on its own.
 */
public class MRTAnatomyMenuAdapter extends MRTContentBarAdapter {

    private List<? extends MRTDisplayableMenuItem> items = Collections.emptyList();

    public MRTAnatomyMenuAdapter(@NonNull MRTMenuNavigationAdapterClickListener clickListener) {
        super(Collections.<MRTDisplayableMenuItem>emptyList(), R.layout.item_content_bar, clickListener);
    }

    @Override
    public void setData(@NonNull List<? extends MRTDisplayableMenuItem> items, int selectedIndex) {
        this.items = items;
        super.setData(items, selectedIndex);
    }

    public void setHighlitedMenuItem(int index) {
        super.setData(items, index);
    }
}
