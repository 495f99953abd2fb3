/*
 * Declares the content bar's three roles. The View shows or hides a list of items with one
 * selected. The Navigator opens an article or article group, or goes back. The Presenter receives
 * navigation events and the bar's button and item taps.
 */
package de.raltebex.android.mrt.ui.navigation.contentbar;

import android.support.annotation.NonNull;

import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.data.models.MRTArticleGroup;
import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableMenuItem;
import de.raltebex.android.mrt.ui.MRTBaseNavigator;
import de.raltebex.android.mrt.ui.MRTBasePresenter;
import de.raltebex.android.mrt.ui.MRTBaseView;

import java.util.List;

public interface MRTContentBarContract {
    interface View extends MRTBaseView<Presenter> {

        void show();
        void hide();
        /**
         * selectedItemPosition is an index into data; MRTContentBarPresenter passes indexOf, which
         * is -1 when the item is not in the list.
         */
        void setData(@NonNull List<? extends MRTDisplayableMenuItem> data, int selectedItemPosition);

    }

    interface Navigator extends MRTBaseNavigator {

        void goToArticle(@NonNull MRTArticle article);
        void goToArticleGroup(@NonNull MRTArticleGroup articleGroup);

        void goBack();

    }

    interface Presenter extends MRTBasePresenter<View> {

        /**
         * Reports where navigation arrived, as opposed to navigationItemClicked, which reports a
         * tap on the bar.
         */
        void navigatedToDisplayableMenuItem(@NonNull MRTDisplayableMenuItem navigationItem);
        void navigatedToTopLevelItems();
        void navigationItemClicked(@NonNull MRTDisplayableMenuItem navigationItem);

        void navigateBackClicked();
        void navigateLeftClicked();
        void navigateRightClicked();

    }
}
