/*
 * Adapts content bar navigation requests to the anatomy screen's navigator: opening a group shows
 * its anatomy image, and going back forwards a back press.
 */
package de.raltebex.android.mrt.ui.anatomy.navigation.contentbar;

import android.support.annotation.NonNull;

import de.raltebex.android.mrt.data.models.MRTAnatomyArticleGroup;
import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.ui.anatomy.MRTAnatomyContract;

public class MRTContentBarNavigator implements MRTContentBarContract.Navigator {

    /**
     * Every implemented request is delegated to this navigator, which is set once in the
     * constructor.
     */
    @NonNull
    private final MRTAnatomyContract.Navigator navigator;

    public MRTContentBarNavigator(@NonNull MRTAnatomyContract.Navigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void goToArticle(@NonNull MRTArticle article) {
        // not implemented
    }

    @Override
    public void goToArticleGroup(@NonNull MRTAnatomyArticleGroup articleGroup) {
        navigator.goToAnatomyImage(articleGroup);
    }

    @Override
    public void goBack() {
        navigator.onBackPressed();
    }
}
