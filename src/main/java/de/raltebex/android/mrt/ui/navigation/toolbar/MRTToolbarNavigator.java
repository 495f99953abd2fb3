/*
 * Wraps the main navigator and forwards the toolbar's overview request to its goToChapterOverview
 * method.
 */
package de.raltebex.android.mrt.ui.navigation.toolbar;

import android.support.annotation.NonNull;

import de.raltebex.android.mrt.ui.main.MainContract;

public class MRTToolbarNavigator implements MRTToolbarContract.Navigator {

  private MainContract.Navigator navigator;

  public MRTToolbarNavigator(@NonNull MainContract.Navigator navigator) {
    this.navigator = navigator;
  }

  @Override
  public void goToOverview() {
    navigator.goToChapterOverview();
  }
}
