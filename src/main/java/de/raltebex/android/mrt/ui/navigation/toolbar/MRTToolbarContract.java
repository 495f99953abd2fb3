/*
 * Declares the toolbar's view, presenter and navigator roles. The view toggles an overview button,
 * the presenter reacts to its click and to chapter navigation, and the navigator opens the chapter
 * overview.
 */
package de.raltebex.android.mrt.ui.navigation.toolbar;

import android.support.annotation.NonNull;

import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableMenuItem;
import de.raltebex.android.mrt.ui.MRTBaseNavigator;
import de.raltebex.android.mrt.ui.MRTBasePresenter;
import de.raltebex.android.mrt.ui.MRTBaseView;

/**
 * Contract for the toolbar.
 */

public interface MRTToolbarContract {

  interface View extends MRTBaseView<Presenter> {

    void showOverviewButton(boolean show);
  }

  interface Presenter extends MRTBasePresenter<View> {

    void clickOverview();

    void navigatedToTopLevelChapters();

    /**
     * The menu item supplies the title shown on phones.
     */
    void navigatedToSubLevelChapter(@NonNull MRTDisplayableMenuItem menuItem);
  }

  interface Navigator extends MRTBaseNavigator {

    void goToOverview();
  }
}
