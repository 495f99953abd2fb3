/*
 * Adapts the main screen's navigator to the navigation bar's Navigator role. Each goTo call is
 * forwarded unchanged to the same-named method on the wrapped MainContract.Navigator.
 */
package de.raltebex.android.mrt.ui.navigation.navigationbar;

import android.support.annotation.NonNull;

import de.raltebex.android.mrt.ui.main.MainContract;

public class MRTNavigationBarNavigator implements MRTNavigationBarContract.Navigator {

  /**
   * Set once in the constructor, and every method delegates to it.
   */
  private MainContract.Navigator navigator;

  public MRTNavigationBarNavigator(@NonNull MainContract.Navigator navigator) {
    this.navigator = navigator;
  }

  @Override
  public void goToMriEssentials() {
    navigator.goToMriEssentials();
  }

  @Override
  public void goToBookmarks() {
    navigator.goToBookmarks();
  }

  @Override
  public void goToNotes() {
    navigator.goToNotes();
  }

  @Override
  public void goToAbout() {
    navigator.goToAbout();
  }

  @Override
  public void goToProVersion() {
    navigator.goToProVersion();
  }
}
