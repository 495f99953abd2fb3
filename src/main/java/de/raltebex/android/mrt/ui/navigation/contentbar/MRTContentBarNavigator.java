/*
 * Maps content-bar navigation onto the main navigator: back goes to onBackPressed, article groups
 * to goToChapter and articles to goToArticle. It keeps no state beyond that navigator.
 */
package de.raltebex.android.mrt.ui.navigation.contentbar;

import android.support.annotation.NonNull;

import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.data.models.MRTArticleGroup;
import de.raltebex.android.mrt.ui.main.MainContract;

public class MRTContentBarNavigator implements MRTContentBarContract.Navigator {
    @NonNull private final MainContract.Navigator navigator;

    public MRTContentBarNavigator(@NonNull MainContract.Navigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void goBack() {
        navigator.onBackPressed();
    }

    @Override
    public void goToArticleGroup(@NonNull MRTArticleGroup articleGroup) {
        // Article groups are opened as chapters on the main navigator.
        navigator.goToChapter(articleGroup);
    }

    @Override
    public void goToArticle(@NonNull MRTArticle article) {
        navigator.goToArticle(article);
    }
}
