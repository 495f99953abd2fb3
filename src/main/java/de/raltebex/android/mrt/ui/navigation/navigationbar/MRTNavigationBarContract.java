/*
 * Declares the three roles of the navigation bar: a view that shows, hides and highlights tabs, a
 * presenter that receives tab clicks and navigation events, and a navigator that changes screens.
 * Clicks pass from view to presenter to navigator, and navigation events return to the presenter,
 * which updates the view.
 */
package de.raltebex.android.mrt.ui.navigation.navigationbar;

import de.raltebex.android.mrt.ui.MRTBaseNavigator;
import de.raltebex.android.mrt.ui.MRTBasePresenter;
import de.raltebex.android.mrt.ui.MRTBaseView;

/**
 * Contract for the navigation bar.
 */

public interface MRTNavigationBarContract {

  interface View extends MRTBaseView<Presenter> {

    void hide();

    void show();

    void highlightMri();

    void highlightBookmarks();

    void highlightNotes();

    void highlightAbout();

    void highlightProVersion();

    /**
     * When visible is true, the tab bar adds the pro version tab if it is absent; when false, it
     * removes the tab if it is present.
     */
    void showProVersionTab(boolean visible);
  }

  interface Presenter extends MRTBasePresenter<View> {

    void clickMriEssentials();

    void clickBookmarks();

    void clickNotes();

    void clickAbout();

    void clickProVersion();

    void navigatedToTopLevelChapters();

    void navigatedToSubLevelChapter();

    void navigatedToBookmarks();

    void navigatedToNotes();

    void navigatedToAbout();

    void navigatedToProVersion();

    void unlockedProVersion(boolean unlocked);
  }

  interface Navigator extends MRTBaseNavigator {

    void goToMriEssentials();

    void goToBookmarks();

    void goToNotes();

    void goToAbout();

    void goToProVersion();
  }
}
