/*
 * Declares the three roles of the chapter screen. The View shows a list of menu items, the
 * Presenter handles clicks, back presses and state save/restore, and the Navigator forwards screen
 * changes and passes back presses to the presenter attached to it.
 */
package de.raltebex.android.mrt.ui.chapter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableMenuItem;
import de.raltebex.android.mrt.ui.MRTBaseNavigator;
import de.raltebex.android.mrt.ui.MRTBasePresenter;
import de.raltebex.android.mrt.ui.MRTBaseView;

import java.util.List;

public interface MRTChapterContract {
    interface View extends MRTBaseView<Presenter> {
        void setContentData(@NonNull List<? extends MRTDisplayableMenuItem> menuItems);
    }

    interface Presenter extends MRTBasePresenter<View> {
        /**
         * Returns whether the back press was consumed; false means there is no lower level to
         * climb back from.
         */
        boolean backClicked();

        void menuItemClicked(@NonNull MRTDisplayableMenuItem menuItem);

        void saveState(@NonNull Bundle outState);

        void restoreState(@Nullable Bundle savedInstanceState);
    }

    interface Navigator extends MRTBaseNavigator {
        boolean onBackPressed();

        void goToArticle(@NonNull MRTArticle article);

        void goToArticleTest(@NonNull MRTArticle article);

        void goToAnatomy(@NonNull MRTDisplayableMenuItem menuItem);

        /**
         * The navigator keeps this presenter so that onBackPressed can be handed on to it.
         */
        void attachPresenter(@NonNull Presenter presenter);
    }
}
