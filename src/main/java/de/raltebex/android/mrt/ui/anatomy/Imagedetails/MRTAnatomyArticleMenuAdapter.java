/*
 * Shows a list of articles in the content-bar row layout with no title highlighted; it starts
 * empty, and each setData replaces the whole list and passes -1 as the selected index.
 */
package de.raltebex.android.mrt.ui.anatomy.Imagedetails;

import android.support.annotation.NonNull;

import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableMenuItem;
import de.raltebex.android.mrt.ui.navigation.contentbar.MRTContentBarAdapter;

import java.util.Collections;
import java.util.List;

/**
 * A list of articles by title, none highlighted: the content bar's list.
 */
public class MRTAnatomyArticleMenuAdapter extends MRTContentBarAdapter {

    public MRTAnatomyArticleMenuAdapter(@NonNull MRTMenuNavigationAdapterClickListener clickListener) {
        super(Collections.<MRTDisplayableMenuItem>emptyList(), R.layout.item_content_bar, clickListener);
    }

    public void setData(@NonNull List<MRTArticle> articles) {
        // -1 lies below every row position (0 and up), so it can match no row.
        setData(articles, -1);
    }
}
