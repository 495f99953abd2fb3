/*
 * Contract between a chapter bar's view, its presenter and the navigator it calls. The view
 * receives rows of sorted siblings with a selected index, top level first. The presenter follows
 * navigation, turns clicks into navigator requests and saves or restores its position through a
 * Bundle.
 */
package de.raltebex.android.mrt.ui.navigation.chapterbar;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableMenuItem;
import de.raltebex.android.mrt.ui.MRTBaseNavigator;
import de.raltebex.android.mrt.ui.MRTBasePresenter;
import de.raltebex.android.mrt.ui.MRTBaseView;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public interface MRTChapterBarContract {

    interface View extends MRTBaseView<Presenter> {

        /**
         * Each entry maps a selected index to a sibling list; the index is -1 when nothing in that
         * row is matched.
         */
        void showChapterData(@NonNull LinkedList<Map.Entry<Integer, List<? extends MRTDisplayableMenuItem>>> chapterData);

        /**
         * Called when there is no current item, which is the top level.
         */
        void hide();

    }

    interface Presenter extends MRTBasePresenter<View> {

        void onDisplayableMenuItemClicked(
                @NonNull MRTDisplayableMenuItem menuItem
        );

        void navigatedToDisplayableMenuItem(
                @NonNull MRTDisplayableMenuItem displayableMenuItem
        );

        void navigatedToTopLevelItems();

        void saveState(
                @NonNull Bundle bundle
        );

        void restoreState(
                @Nullable Bundle bundle
        );

    }

    /**
     * Called by the presenter when an item is tapped.
     */
    interface NavigatorInput extends MRTBaseNavigator {

        void goToDisplayableMenuItem(@NonNull MRTDisplayableMenuItem menuItem);

    }

    /**
     * Declares no methods yet.
     */
    interface NavigatorOutput extends MRTBaseNavigator {

    }

}
