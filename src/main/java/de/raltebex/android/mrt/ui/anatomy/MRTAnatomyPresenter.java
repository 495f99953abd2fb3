/*
 * Forwards level changes from the region list and the image viewer to the content bar presenter. A
 * top-level report is passed on as is, and a sub-level report hands over the region's group as the
 * bar's displayable menu item.
 */
package de.raltebex.android.mrt.ui.anatomy;

import android.support.annotation.NonNull;

import de.raltebex.android.mrt.data.models.MRTAnatomyArticleGroup;
import de.raltebex.android.mrt.ui.anatomy.navigation.contentbar.MRTContentBarContract;

/**
 * Passes the level that the region list or the image viewer shows on to the content bar.
 */
public class MRTAnatomyPresenter implements MRTAnatomyContract.Presenter {

    @NonNull
    private final MRTContentBarContract.Presenter contentBarPresenter;

    public MRTAnatomyPresenter(@NonNull MRTContentBarContract.Presenter contentBarPresenter) {
        this.contentBarPresenter = contentBarPresenter;
    }

    @Override
    public void navigatedToTopLevelItems() {
        contentBarPresenter.navigatedToTopLevelItems();
    }

    @Override
    public void navigatedToSubLevelItem(@NonNull MRTAnatomyArticleGroup anatomyArticleGroup) {
        contentBarPresenter.navigatedToDisplayableMenuItem(anatomyArticleGroup);
    }
}
