/*
 * Turns chapter navigation requests into calls on the main screen's navigator for articles,
 * article tests and anatomy. Back presses go to the chapter presenter, which registers itself here
 * through attachPresenter when it is constructed.
 */
package de.raltebex.android.mrt.ui.chapter;

import android.support.annotation.NonNull;

import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableMenuItem;
import de.raltebex.android.mrt.ui.main.MainContract;

public class MRTChapterNavigator implements MRTChapterContract.Navigator {

    @NonNull
    private final MainContract.Navigator mainNavigator;

    private MRTChapterContract.Presenter presenter;

    public MRTChapterNavigator(@NonNull MainContract.Navigator mainNavigator) {
        this.mainNavigator = mainNavigator;
    }

    @Override
    public void goToArticle(@NonNull MRTArticle article) {
        mainNavigator.goToArticle(article);
    }

    @Override
    public void goToArticleTest(@NonNull MRTArticle article) {
        mainNavigator.goToArticleTest(article);
    }

    @Override
    public void attachPresenter(@NonNull MRTChapterContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onBackPressed() {
        // With no presenter attached the back press is reported as not handled; otherwise the
        // presenter decides, and climbs one level if it can.
        return presenter != null && presenter.backClicked();
    }

    @Override
    public void goToAnatomy(@NonNull MRTDisplayableMenuItem menuItem) {
        mainNavigator.goToAnatomy(menuItem);
    }
}
