/*
 * Declares the three roles of the article screen. The View renders an article along with its
 * bookmark and note states, and the Presenter receives the user's actions and the lifecycle state
 * calls. The Navigator carries out moves to other screens and passes back presses and pro-version
 * toggles on to the presenter. The view state constants choose which part of an article the view
 * shows.
 */
package de.raltebex.android.mrt.ui.article;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.data.models.MRTArticleGroup;
import de.raltebex.android.mrt.data.models.MRTArticleParagraphImage;
import de.raltebex.android.mrt.data.models.MRTExampleGroup;
import de.raltebex.android.mrt.ui.MRTBaseNavigator;
import de.raltebex.android.mrt.ui.MRTBasePresenter;
import de.raltebex.android.mrt.ui.MRTBaseView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface MRTArticleContract {

    /**
     * SOURCE retention drops this annotation after compilation, so it only marks int parameters
     * and fields that hold one of the constants below.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ViewState {
        /**
         * Should never be used.
         */
        int UNDEFINED = 0;
        /**
         * MRTArticleFragment passes SHORT_ARTICLE and LONG_ARTICLE unchanged to
         * getArticleParagraphsSorted, so their numeric values matter to that call.
         */
        int SHORT_ARTICLE = 1;
        int LONG_ARTICLE = 2;
        int EXAMPLE = 3;
    }

    interface View extends MRTBaseView<Presenter> {

        /**
         * Together with the view state, isProVersion and hasAccess decide which controls and
         * sections the fragment shows.
         */
        void showArticle(@NonNull MRTArticle article, @ViewState int viewState, boolean isProVersion, boolean hasAccess);

        void showRemoveBookmark();

        void showAddBookmark();

        void showEditNote();

        void showAddNote();

        void showAlertDialog();
    }

    interface Presenter extends MRTBasePresenter<View> {

        void imageClicked(@NonNull MRTArticleParagraphImage image);

        void bookmarkClicked();

        void shareClicked();

        void createNoteClicked();

        void editNoteClicked();

        void shortVersionClicked();

        void longVersionClicked();

        void examplesClicked();

        void exampleGroupClicked(@NonNull MRTExampleGroup exampleGroup);

        void referenceClicked(@NonNull String reference);

        /**
         * Returns whether the back press was handled, and MRTArticleNavigator.onBackPressed passes
         * this result on.
         */
        boolean backClicked();

        void goToPreviousArticle();

        void goToNextArticle();

        void saveState(@NonNull Bundle saveInstanceState);

        void restoreState(@Nullable Bundle savedInstanceState);

        void toggledProVersion(boolean isProVersion);
    }

    interface Navigator extends MRTBaseNavigator {

        void attachPresenter(@NonNull Presenter presenter);

        void goToArticleGroup(@NonNull MRTArticleGroup articleGroup);

        void goToArticle(@NonNull MRTArticle article);

        void shareArticle(@NonNull MRTArticle article);

        void goToExampleGroup(@NonNull MRTExampleGroup exampleGroup);

        void goToImage(@NonNull MRTArticleParagraphImage image);

        void editNoteForArticle(@NonNull MRTArticle article);

        void referenceClicked(@NonNull String reference);

        boolean onBackPressed();

        void toggleProVersion(boolean isProVersion);
    }
}
