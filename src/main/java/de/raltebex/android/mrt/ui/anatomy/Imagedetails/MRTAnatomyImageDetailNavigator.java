/*
 * Adapts navigation requests from the image-detail screen onto the shared anatomy navigator given
 * to the constructor, which handles article and chapter moves. Back presses go the other way: they
 * are passed to the presenter registered through attachPresenter, and that presenter decides what
 * back does.
 */
package de.raltebex.android.mrt.ui.anatomy.Imagedetails;

import android.support.annotation.NonNull;

import de.raltebex.android.mrt.data.models.MRTAnatomyArticleGroup;
import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.data.models.MRTArticleDropDownList;
import de.raltebex.android.mrt.data.models.MRTArticleGroup;
import de.raltebex.android.mrt.ui.anatomy.MRTAnatomyContract;

public class MRTAnatomyImageDetailNavigator implements MRTAnatomyImageDetailContract.NavigatorInput {

    @NonNull
    private final MRTAnatomyContract.Navigator navigator;

    private MRTAnatomyImageDetailContract.Presenter presenter;

    public MRTAnatomyImageDetailNavigator(@NonNull MRTAnatomyContract.Navigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void attachPresenter(@NonNull MRTAnatomyImageDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void goToArticle(@NonNull MRTArticle article) {
        navigator.goToArticle(article);
    }

    @Override
    public void goToArticle(@NonNull MRTArticleDropDownList article) {
        navigator.goToArticle(article);
    }

    /**
     * Returns false while no presenter is attached, so back is reported as not handled. Otherwise
     * the presenter's own answer is returned.
     */
    @Override
    public boolean onBackPressed() {
        return presenter != null && presenter.backClicked();
    }

    @Override
    public void goToArticleGroup(@NonNull MRTArticleGroup articleGroup) {
        navigator.goToAnatomyChapter(articleGroup);
    }

    @Override
    public void goToAnatomyArticleGroup(MRTAnatomyArticleGroup articleGroup) {
        navigator.goToAnatomyGroupChapter(articleGroup);
    }
}
