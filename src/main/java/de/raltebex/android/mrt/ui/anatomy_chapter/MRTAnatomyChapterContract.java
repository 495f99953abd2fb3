package de.raltebex.android.mrt.ui.anatomy_chapter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.raltebex.android.mrt.data.models.MRTAnatomyArticleGroup;
import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.data.models.MRTArticleGroup;
import de.raltebex.android.mrt.data.models.interfaces.MRTAnatomyDisplayableMenuItem;
import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableMenuItem;
import de.raltebex.android.mrt.ui.MRTBaseNavigator;
import de.raltebex.android.mrt.ui.MRTBasePresenter;
import de.raltebex.android.mrt.ui.MRTBaseView;

import java.util.List;

/**
 * Contract for the anatomy chapter menu. It drills down through anatomy groups and opens an
 * anatomy image for a leaf group.
 */
public interface MRTAnatomyChapterContract {

    interface Navigator extends MRTBaseNavigator {
        void goToArticle(@NonNull MRTArticle article);
        /**
         * There are two overloads, and the one called is picked by the static type of the argument
         * at the call site.
         */
        void goToAnatomyImage(@NonNull MRTArticleGroup articleGroup);
        void goToAnatomyImage(@NonNull MRTAnatomyArticleGroup anatomyArticleGroup);

        /**
         * The navigator keeps this presenter so that back presses reaching it can be passed on to
         * backClicked.
         */
        void attachPresenter(@NonNull Presenter presenter);

        /**
         * Will be called when the user presses "back".
         *
         * @return <code>true</code> if the back event is
         *          handled by the chapter (e.g. navigates upwards in content menu)
         */
        boolean onBackPressed();
    }

    interface Presenter extends MRTBasePresenter<View> {
        void menuItemClicked(@NonNull MRTDisplayableMenuItem menuItem);
        void menuAnatomyItemClicked(@NonNull MRTAnatomyDisplayableMenuItem menuAnatomyItem);

        /**
         * Together with restoreState, this keeps the drill-down position when the screen is
         * recreated.
         */
        void saveState(@NonNull Bundle outState);
        void restoreState(@Nullable Bundle inState);

        /**
         * Will be called when the user presses "back" consider {@link MRTAnatomyChapterContract.Navigator#onBackPressed()}
         *
         * @return <code>true</code> if the back event is
         *          handled by the chapter (e.g. navigates upwards in content menu)
         */
        boolean backClicked();
    }

    interface View extends MRTBaseView<Presenter> {
        void setContentData(@NonNull List<? extends MRTDisplayableMenuItem> contentData);
        /**
         * Used for lists of anatomy groups; setContentData takes general menu items.
         */
        void setContentAnatomyData(@NonNull List<? extends MRTAnatomyDisplayableMenuItem> contentData);
        void setToolbarTitle(String title);
        void showAlertDialog();
    }
}
