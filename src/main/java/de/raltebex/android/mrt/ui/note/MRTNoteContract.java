/*
 * Declares the note screen's contract: a navigator that can open an article and hands back presses
 * to an attached presenter, a view that displays note text, and a presenter that saves and
 * restores its state and stores the text once writing stops.
 */
package de.raltebex.android.mrt.ui.note;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.ui.MRTBaseNavigator;
import de.raltebex.android.mrt.ui.MRTBasePresenter;
import de.raltebex.android.mrt.ui.MRTBaseView;

public interface MRTNoteContract {

    interface Navigator extends MRTBaseNavigator {
        void goToArticle(@NonNull MRTArticle article);
        void attachPresenter(@NonNull Presenter presenter);
        boolean onBackPressed();
    }

    interface View extends MRTBaseView<Presenter> {
        void showNote(String text);
    }

    interface Presenter extends MRTBasePresenter<View>{
        boolean backClicked(); // return true if consumed
        void restoreState(@Nullable Bundle savedInstanceState);
        void saveState(@NonNull Bundle outState);
        void writingNoteStopped(String text);
    }
}
