/*
 * Connects chapter bar clicks to the main screen's drop-down navigation by passing each tapped
 * item straight to MainContract.DropDownNavigatorInput.
 */
package de.raltebex.android.mrt.ui.navigation.chapterbar;

import android.support.annotation.NonNull;

import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableMenuItem;
import de.raltebex.android.mrt.ui.main.MainContract;

public class MRTChapterBarNavigator implements MRTChapterBarContract.NavigatorInput {

    @NonNull
    private final MainContract.DropDownNavigatorInput dropDownNavigatorInput;

    public MRTChapterBarNavigator(@NonNull MainContract.DropDownNavigatorInput dropDownNavigatorInput) {
        this.dropDownNavigatorInput = dropDownNavigatorInput;
    }

    @Override
    public void goToDisplayableMenuItem(@NonNull MRTDisplayableMenuItem menuItem) {
        dropDownNavigatorInput.goToDisplayableMenuItem(menuItem);
    }

}
