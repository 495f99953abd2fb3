/*
 * Turns tab clicks into navigator calls and navigation events into view updates. Each navigatedTo
 * method highlights the matching tab and shows the bar, except for a sub-level chapter: that
 * highlights the MRI tab and hides the bar only when hiding is allowed. The pro version tab is
 * offered only while the pro version is not unlocked; this is checked on attach and updated by
 * unlockedProVersion. Navigation events that arrive while no view is attached are ignored.
 */
package de.raltebex.android.mrt.ui.navigation.navigationbar;

import android.support.annotation.NonNull;

import de.raltebex.android.mrt.manager.MRTManagerLayer;

/**
 * Presenter for the navigation bar.
 */

public class MRTNavigationBarPresenter implements MRTNavigationBarContract.Presenter {

  private final MRTNavigationBarContract.Navigator navigator;
  /**
   * When false, the bar stays visible on sub-level chapters as well.
   */
  private final boolean allowHiding;

  private MRTNavigationBarContract.View view;

  public MRTNavigationBarPresenter(@NonNull MRTNavigationBarContract.Navigator navigator,
      boolean allowHiding) {
    this.navigator = navigator;
    this.allowHiding = allowHiding;
  }

  @Override
  public void attachView(@NonNull MRTNavigationBarContract.View view) {
    this.view = view;
    // Sets the initial pro tab state from the manager layer, so a view attached after the unlock
    // starts without the tab.
    view.showProVersionTab(!MRTManagerLayer.getInstance().isProVersion());
  }

  @Override
  public void detachView() {
    view = null;
  }

  @Override
  public void clickMriEssentials() {
    navigator.goToMriEssentials();
  }

  @Override
  public void clickBookmarks() {
    navigator.goToBookmarks();
  }

  @Override
  public void clickNotes() {
    navigator.goToNotes();
  }

  @Override
  public void clickAbout() {
    navigator.goToAbout();
  }

  @Override
  public void clickProVersion() {
    navigator.goToProVersion();
  }

  @Override
  public void navigatedToTopLevelChapters() {
    if (view != null) {
      view.highlightMri();
      view.show();
    }
  }

  @Override
  public void navigatedToSubLevelChapter() {
    if (view != null) {
      view.highlightMri();

      if (allowHiding) {
        view.hide();
      }
    }
  }

  @Override
  public void navigatedToBookmarks() {
    if (view != null) {
      view.highlightBookmarks();
      view.show();
    }
  }

  @Override
  public void navigatedToNotes() {
    if (view != null) {
      view.highlightNotes();
      view.show();
    }
  }

  @Override
  public void navigatedToAbout() {
    if (view != null) {
      view.highlightAbout();
      view.show();
    }
  }

  @Override
  public void navigatedToProVersion() {
    if (view != null) {
      view.highlightProVersion();
      view.show();
    }
  }

  @Override
  public void unlockedProVersion(boolean unlocked) {
    if (view != null) {
      view.showProVersionTab(!unlocked);
    }
  }
}
