/*
 * Forwards the anatomy chapter's navigation to the anatomy screen's navigator and routes back
 * presses to the chapter presenter, which registers itself through attachPresenter after this
 * object is built.
 */
package de.raltebex.android.mrt.ui.anatomy_chapter;

import android.support.annotation.NonNull;

import de.raltebex.android.mrt.data.models.MRTAnatomyArticleGroup;
import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.data.models.MRTArticleGroup;
import de.raltebex.android.mrt.ui.anatomy.MRTAnatomyContract;

public class MRTAnatomyChapterNavigator implements MRTAnatomyChapterContract.Navigator {

    @NonNull private final MRTAnatomyContract.Navigator navigator;
    private MRTAnatomyChapterContract.Presenter presenter;

    public MRTAnatomyChapterNavigator(@NonNull MRTAnatomyContract.Navigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void goToArticle(@NonNull MRTArticle article) {
        // not implemented
    }

    /**
     * Both overloads pass the group unchanged to the matching anatomy navigator method.
     */
    @Override
    public void goToAnatomyImage(@NonNull MRTArticleGroup articleGroup) {
        navigator.goToAnatomyImage(articleGroup);
    }

    @Override
    public void goToAnatomyImage(@NonNull MRTAnatomyArticleGroup anatomyArticleGroup) {
        navigator.goToAnatomyImage(anatomyArticleGroup);
    }

    @Override
    public void attachPresenter(@NonNull MRTAnatomyChapterContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onBackPressed() {
        // Before a presenter is attached, the press is reported as unhandled; after that, the
        // presenter decides whether it consumed the press.
        return !(null == presenter) && presenter.backClicked();
    }
}
