/*
 * Routes the note screen's navigation. Article requests go straight to the main navigator, and
 * back presses go to whichever presenter attached itself, so that presenter decides whether back
 * is consumed.
 */
package de.raltebex.android.mrt.ui.note;

import android.support.annotation.NonNull;

import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.ui.main.MainContract;

public class MRTNoteNavigator implements MRTNoteContract.Navigator {

    private final MainContract.Navigator mainNavigator;
    private MRTNoteContract.Presenter presenter;

    public MRTNoteNavigator(@NonNull MainContract.Navigator mainNavigator) {this.mainNavigator = mainNavigator;
    }

    @Override
    public void goToArticle(@NonNull MRTArticle article) {
        mainNavigator.goToArticle(article);
    }

    @Override
    public void attachPresenter(@NonNull MRTNoteContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onBackPressed() {
        // Until a presenter has attached, back is reported as not consumed.
        return presenter != null && presenter.backClicked();
    }

}
