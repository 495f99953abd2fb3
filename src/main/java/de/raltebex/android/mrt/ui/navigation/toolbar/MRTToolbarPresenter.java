/*
 * Drives the toolbar on chapter navigation: top-level chapters hide the overview button, sub-level
 * chapters show it, and in both cases the title is set through the main presenter. Clicking
 * overview logs an analytics event and then navigates to the overview. If the view is detached,
 * button updates are skipped, but title updates still go to the main presenter.
 */
package de.raltebex.android.mrt.ui.navigation.toolbar;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.raltebex.android.modules.helper.base.FMDeviceHelper;
import de.raltebex.android.mrt.MRTApplication;
import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.analyzer.MRTAppAnalyzer;
import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableMenuItem;
import de.raltebex.android.mrt.ui.main.MainContract;

/**
 * Presenter for MRTToolbarView.
 */

public class MRTToolbarPresenter implements MRTToolbarContract.Presenter {

  private final MainContract.Presenter mainPresenter;
  private final MRTToolbarContract.Navigator navigator;
  private MRTToolbarContract.View view;

  public MRTToolbarPresenter(@NonNull MainContract.Presenter mainPresenter,
      @NonNull MRTToolbarContract.Navigator navigator) {
    this.mainPresenter = mainPresenter;
    this.navigator = navigator;
  }

  @Override
  public void attachView(@NonNull MRTToolbarContract.View view) {
    this.view = view;
  }

  @Override
  public void detachView() {
    this.view = null;
  }

  @Override
  public void clickOverview() {
    MRTAppAnalyzer.tappedOverviewButton();
    navigator.goToOverview();
  }

  @Override
  public void navigatedToTopLevelChapters() {
    if (view != null) {
      view.showOverviewButton(false);
    }

    // Null signals that no chapter is selected, so phones show the app name.
    showOrHideTitle(null);
  }

  @Override
  public void navigatedToSubLevelChapter(@NonNull MRTDisplayableMenuItem menuItem) {
    if (view != null) {
      view.showOverviewButton(true);
    }

    showOrHideTitle(menuItem);
  }

  private void showOrHideTitle(@Nullable MRTDisplayableMenuItem menuItem) {
    // On tablets the title is always hidden, whatever the menu item is.
    boolean isTablet = FMDeviceHelper.isTablet(MRTApplication.getContext());
    if (isTablet) {
      // Hide title on Tablets
      mainPresenter.hideTitle();
    } else {
      if (menuItem == null) {
        // App name as title if no chapter is selected
        mainPresenter.showTitle(R.string.app_name);
      } else {
        // Chapter title as title if a chapter is selected
        mainPresenter.showTitle(menuItem.getTitle());
      }
    }
  }
}
