/*
 * Drives the content bar: it remembers the anatomy item the user is on, shows that item's siblings
 * with the current one selected, and hides the bar at the top level. Left and right taps step to
 * the previous or next sibling, and taps on a listed sibling go to it. Each of these passes
 * through one method that checks the item type and the pro status before asking the navigator to
 * open the item. Back taps are logged and passed straight to the navigator.
 */
package de.raltebex.android.mrt.ui.anatomy.navigation.contentbar;

import android.support.annotation.NonNull;

import de.raltebex.android.mrt.analyzer.MRTAppAnalyzer;
import de.raltebex.android.mrt.data.models.MRTAnatomyArticleGroup;
import de.raltebex.android.mrt.data.models.interfaces.MRTAnatomyDisplayableMenuItem;
import de.raltebex.android.mrt.helper.MRTArticleHelper;
import de.raltebex.android.mrt.manager.MRTManagerLayer;

import timber.log.Timber;

public class MRTContentBarPresenter implements MRTContentBarContract.Presenter {

    private static final String ANATOMY_ARTICLE_GROUP_ID = "d0dbe906-f0df-4b2e-8975-d2d815b232de";
    private static final String ANATOMY_SHOULDER_ID = "570c49cf-477f-4f53-ae20-e3ae9e3b18ae";
    @NonNull private final MRTContentBarContract.Navigator navigator;
    private MRTContentBarContract.View view;
    /**
     * The item the bar is centred on; null means the user is at the top level and the bar is
     * hidden.
     */
    private MRTAnatomyDisplayableMenuItem navigationItem;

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

        // 1: left sibling
        MRTAnatomyDisplayableMenuItem leftNavigationItem =
                MRTArticleHelper.getSiblingOf(navigationItem, MRTArticleHelper.Sibling.PREVIOUS);
        // A null sibling means there is no neighbour in that direction, so the tap does nothing
        // beyond the analytics event.
        if (null != leftNavigationItem) {
            goToDisplayableMenuItem(leftNavigationItem);
        }
    }

    @Override
    public void navigateRightClicked() {
        MRTAppAnalyzer.tappedNavigationBarRightButton();

        // 2: right sibling
        MRTAnatomyDisplayableMenuItem rightNavigationItem =
                MRTArticleHelper.getSiblingOf(navigationItem, MRTArticleHelper.Sibling.NEXT);
        if (null != rightNavigationItem) {
            goToDisplayableMenuItem(rightNavigationItem);
        }
    }

    /**
     * Does nothing while no view is attached; the stored item is still kept for later calls.
     */
    private void contentUpdated() {
        if (null == view) {
            return;
        }

        if (null != navigationItem) {
            // The index is the item's position in its own sibling list, e.g. siblings [A, B, C]
            // with B current give index 1.
            view.setData(navigationItem.getSiblings(), navigationItem.getSiblings().indexOf(navigationItem));
            view.show();

        } else {
            view.hide();
        }
    }

    @Override
    public void navigationItemClicked(@NonNull MRTAnatomyDisplayableMenuItem navigationItem) {
        goToDisplayableMenuItem(navigationItem);
    }

    @Override
    public void navigatedToDisplayableMenuItem(@NonNull MRTAnatomyDisplayableMenuItem navigationItem) {
        // The top-level group is stored like any other item, but it hides the bar instead of
        // refreshing it.
        this.navigationItem = navigationItem;

        // hide contentBar if top level navigation item
        if (navigationItem.getBeId().equals(ANATOMY_ARTICLE_GROUP_ID)) {
            if (null != view) {
                view.hide();
            }

        } else {
            contentUpdated();
        }
    }

    @Override
    public void navigatedToTopLevelItems() {
        navigationItem = null;
        contentUpdated();
    }


    private void goToDisplayableMenuItem(@NonNull MRTAnatomyDisplayableMenuItem itemToOpen) {
        navigationItem = itemToOpen;

        if (itemToOpen instanceof MRTAnatomyArticleGroup) {
            // Without the pro version only the group with the shoulder id may be opened; every
            // other group leads to the upgrade dialog, which needs an attached view.
            if (!MRTManagerLayer.getInstance().isProVersion()) {
                if (ANATOMY_SHOULDER_ID.equals(itemToOpen.getBeId()))
                    navigator.goToArticleGroup((MRTAnatomyArticleGroup) itemToOpen);
                else
                    view.showAlertDialog();
            } else
                navigator.goToArticleGroup((MRTAnatomyArticleGroup) itemToOpen);

        } else {
            throw new IllegalArgumentException("navigationItem not of known type: " + itemToOpen.getClass().getName());
        }
    }
}
