/*
 * Maps the article screen's navigation onto the main navigator, forwarding each move to the
 * matching MainContract.Navigator method. Back presses and pro-version toggles go to the article
 * presenter once attachPresenter has supplied one.
 */
package de.raltebex.android.mrt.ui.article;

import android.support.annotation.NonNull;

import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.data.models.MRTArticleGroup;
import de.raltebex.android.mrt.data.models.MRTArticleParagraphImage;
import de.raltebex.android.mrt.data.models.MRTExampleGroup;
import de.raltebex.android.mrt.ui.main.MainContract;

public class MRTArticleNavigator implements MRTArticleContract.Navigator {

    private final MainContract.Navigator mainNavigator;
    /**
     * Null until attachPresenter runs, and both methods that use the presenter check for this.
     */
    private MRTArticleContract.Presenter presenter;

    public MRTArticleNavigator(@NonNull MainContract.Navigator mainNavigator) {
        this.mainNavigator = mainNavigator;
    }

    @Override
    public void goToArticleGroup(@NonNull MRTArticleGroup articleGroup) {
        // Article groups are opened through the main navigator's goToChapter.
        mainNavigator.goToChapter(articleGroup);
    }

    @Override
    public void goToArticle(@NonNull MRTArticle article) {
        mainNavigator.goToArticle(article);
    }

    @Override
    public void shareArticle(@NonNull MRTArticle article) {
        mainNavigator.shareArticle(article);
    }

    @Override
    public void goToExampleGroup(@NonNull MRTExampleGroup exampleGroup) {
        // The same fixed false is passed for every example group opened from an article.
        mainNavigator.goToExampleGroup(exampleGroup, false);
    }

    @Override
    public void goToImage(@NonNull MRTArticleParagraphImage image) {
        mainNavigator.goToImage(image);
    }

    @Override
    public void editNoteForArticle(@NonNull MRTArticle article) {
        mainNavigator.goToNoteForArticle(article);
    }

    @Override
    public void referenceClicked(@NonNull String reference) {
        mainNavigator.referenceClicked(reference);
    }

    @Override
    public void attachPresenter(@NonNull MRTArticleContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onBackPressed() {
        // With no presenter, the back press counts as unhandled and false is returned.
        return presenter != null && presenter.backClicked();
    }

    @Override
    public void toggleProVersion(boolean isProVersion) {
        if( presenter != null ) {
            // A toggle that arrives before a presenter is attached is dropped.
            presenter.toggledProVersion(isProVersion);
        }
    }
}
