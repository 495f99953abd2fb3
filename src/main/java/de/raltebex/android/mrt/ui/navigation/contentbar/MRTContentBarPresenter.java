/*
 * Drives the content bar from the current item held in the field item. Navigation events set item:
 * an article shows its siblings with itself selected, any other item hides the bar, and the top
 * level clears item and hides the bar. Item taps and the left and right buttons log to analytics,
 * set item and ask the navigator to open the new item; only article groups and articles can be
 * opened. While no view is attached, show and hide updates are skipped but item still changes.
 */
package de.raltebex.android.mrt.ui.navigation.contentbar;

import android.support.annotation.NonNull;

import de.raltebex.android.mrt.analyzer.MRTAppAnalyzer;
import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.data.models.MRTArticleGroup;
import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableMenuItem;
import de.raltebex.android.mrt.helper.MRTArticleHelper;

import timber.log.Timber;

/**
 * Presenter for the content bar.<br>
 * The bar is shown when the user navigates to an article and then lists the siblings of that
 * article with the current one selected. Otherwise it is hidden. The left and right buttons jump
 * to the neighbouring siblings.
 */
public class MRTContentBarPresenter implements MRTContentBarContract
        .Presenter {
    @NonNull private final MRTContentBarContract.Navigator navigator;
    /**
     * Null while detached; contentUpdated and navigatedToDisplayableMenuItem check for this.
     */
    private MRTContentBarContract.View view;

    /**
     * Current item; null before any navigation and after navigatedToTopLevelItems. The left and
     * right buttons look up siblings of this item.
     */
    private MRTDisplayableMenuItem item;

    public MRTContentBarPresenter(@NonNull MRTContentBarContract.Navigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void attachView(@NonNull MRTContentBarContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void navigateBackClicked() {
        MRTAppAnalyzer.tappedNavigationBarUpButton();

        navigator.goBack();
        Timber.i("Navigating up");
    }

    @Override
    public void navigateLeftClicked() {
        MRTAppAnalyzer.tappedNavigationBarLeftButton();

        // When getSiblingOf returns null, the tap does nothing beyond the analytics event.
        MRTDisplayableMenuItem sibling = MRTArticleHelper.getSiblingOf(item, MRTArticleHelper.Sibling.PREVIOUS);
        if (sibling != null) {
            goToDisplayableMenuItem(sibling);
        }
    }

    @Override
    public void navigateRightClicked() {
        MRTAppAnalyzer.tappedNavigationBarRightButton();

        MRTDisplayableMenuItem sibling = MRTArticleHelper.getSiblingOf(item, MRTArticleHelper.Sibling.NEXT);
        if (sibling != null) {
            goToDisplayableMenuItem(sibling);
        }
    }

    private void contentUpdated() {
        if (view != null) {
            if (item != null) {
                // indexOf gives the current item's index within its siblings, or -1 if the list
                // does not contain it.
                view.setData(item.getSiblings(), item.getSiblings().indexOf(item));
                view.show();
            } else {
                view.hide();
            }
        }
    }

    @Override
    public void navigationItemClicked(@NonNull MRTDisplayableMenuItem navigationItem) {
        MRTAppAnalyzer.tappedNavigationBarDisplayableMenuItem(navigationItem);

        goToDisplayableMenuItem(navigationItem);
    }

    @Override
    public void navigatedToDisplayableMenuItem(@NonNull MRTDisplayableMenuItem navigationItem) {
        // Stored even for non-articles, so the left and right buttons still start from the item
        // navigated to.
        item = navigationItem;

        // Non-article items only hide the bar, if attached; it lists article siblings only.
        if (!(navigationItem instanceof MRTArticle)) {
            if (view != null) {
                view.hide();
            }
        } else {
            contentUpdated();
        }
    }

    @Override
    public void navigatedToTopLevelItems() {
        item = null;
        contentUpdated();
    }

    private void goToDisplayableMenuItem(@NonNull MRTDisplayableMenuItem navigationItem) {
        // Set before navigating, so item already reflects the target when the navigator call
        // returns.
        item = navigationItem;

        if (navigationItem instanceof MRTArticleGroup) {
            navigator.goToArticleGroup((MRTArticleGroup) navigationItem);
        } else if (navigationItem instanceof MRTArticle) {
            navigator.goToArticle((MRTArticle) navigationItem);
        } else {
            // Reached for any type other than group or article; item has already been replaced at
            // this point.
            throw new IllegalArgumentException("navigationItem not of known type: " + navigationItem.getClass().getName());
        }
    }
}
