/*
 * Defines the three roles of the search screen. The view displays a result list together with the
 * query that produced it, the presenter reacts to query changes and result taps, and the navigator
 * input opens a chosen item. The presenter sits between the other two.
 */
package de.raltebex.android.mrt.ui.search;

import android.support.annotation.NonNull;

import de.raltebex.android.mrt.data.models.interfaces.MRTSearchableItem;
import de.raltebex.android.mrt.ui.MRTBaseNavigator;
import de.raltebex.android.mrt.ui.MRTBasePresenter;
import de.raltebex.android.mrt.ui.MRTBaseView;

import java.util.List;

/**
 * MRT Search contract interface
 */
public interface MRTSearchContract {

    interface NavigatorInput extends MRTBaseNavigator {
        void goToSearchableItem(@NonNull MRTSearchableItem searchableItem);
    }

    interface View extends MRTBaseView<Presenter> {
        void showSearchResults(@NonNull List<? extends MRTSearchableItem> searchResults, @NonNull String searchText);
    }

    interface Presenter extends MRTBasePresenter<View> {
        void onSearchTextChange(@NonNull String searchText);
        void onSearchResultClick(@NonNull MRTSearchableItem searchResult);
    }
}
