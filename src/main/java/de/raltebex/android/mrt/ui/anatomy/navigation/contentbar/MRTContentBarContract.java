/*
 * Defines the view, presenter and navigator roles for the bar that shows the siblings of the
 * current anatomy menu item, with left, right and back controls. The presenter is told where
 * navigation went and pushes sibling lists and visibility to the view. It hands group openings and
 * back steps to the navigator.
 */
package de.raltebex.android.mrt.ui.anatomy.navigation.contentbar;

import android.support.annotation.NonNull;

import de.raltebex.android.mrt.data.models.MRTAnatomyArticleGroup;
import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.data.models.interfaces.MRTAnatomyDisplayableMenuItem;
import de.raltebex.android.mrt.ui.MRTBaseNavigator;
import de.raltebex.android.mrt.ui.MRTBasePresenter;
import de.raltebex.android.mrt.ui.MRTBaseView;

import java.util.List;

public interface MRTContentBarContract {

    interface View extends MRTBaseView<Presenter> {
        /**
         * Receives the sibling list to display and the position of the current item within that
         * list.
         */
        void setData(@NonNull List<? extends MRTAnatomyDisplayableMenuItem> navigationItems, int currentIndex);

        void show();
        void hide();

        void showAlertDialog();
    }

    interface Presenter extends MRTBasePresenter<View> {
        void navigateBackClicked();
        void navigateLeftClicked();
        void navigateRightClicked();
        void navigationItemClicked(@NonNull MRTAnatomyDisplayableMenuItem navigationItem);
        void navigatedToDisplayableMenuItem(@NonNull MRTAnatomyDisplayableMenuItem navigationItem);
        void navigatedToTopLevelItems();
    }

    interface Navigator extends MRTBaseNavigator {
        void goToArticle(@NonNull MRTArticle article);
        void goToArticleGroup(@NonNull MRTAnatomyArticleGroup articleGroup);

        void goBack();
    }
}
