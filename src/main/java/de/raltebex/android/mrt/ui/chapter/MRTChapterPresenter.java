/*
 * Drives the chapter menu. It holds the current article group, where null means the top level,
 * chooses which items to show, sorts them and tells the main presenter which level is on screen.
 * Tapping an article marks it read inside a Realm transaction and then navigates. Tapping a group
 * either opens the anatomy screen or moves down one level, and back moves up. While a view is
 * attached, a sync broadcast receiver reloads the list after each successful sync.
 */
package de.raltebex.android.mrt.ui.chapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.raltebex.android.mrt.analyzer.MRTAppAnalyzer;
import de.raltebex.android.mrt.api.sync.MRTSyncAdapter;
import de.raltebex.android.mrt.api.sync.MRTSyncUtils;
import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.data.models.MRTArticleGroup;
import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableMenuItem;
import de.raltebex.android.mrt.ui.main.MainContract;

import io.realm.Realm;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import timber.log.Timber;

public class MRTChapterPresenter implements MRTChapterContract.Presenter {

    private static final String ANATOMY_ARTICLE_GROUP_ID = "d0dbe906-f0df-4b2e-8975-d2d815b232de";
    private static final String SAVED_STATE_ARTICLE_GROUP_ID = "SAVED_STATE_ARTICLE_GROUP_ID";

    private final MainContract.Presenter mainPresenter;

    private final MRTChapterContract.Navigator navigator;
    private final Realm realm;

    private MRTArticleGroup articleGroup;

    private MRTChapterContract.View view;

    /**
     * The arguments are passed reversed (o2, o1), so items with an update highlight come first.
     * Collections.sort is stable, so otherwise the order is kept: [A(false), B(true), C(false)]
     * becomes [B, A, C].
     */
    private final Comparator<MRTDisplayableMenuItem> highlightUpdateComparator = new Comparator<MRTDisplayableMenuItem>() {
        @Override
        public int compare(MRTDisplayableMenuItem o1, MRTDisplayableMenuItem o2) {
            return Boolean.compare(o2.highlightUpdateAvailable(),
                    o1.highlightUpdateAvailable());
        }
    };

    private BroadcastReceiver syncStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isSyncSuccessful = intent.getExtras().getBoolean(MRTSyncAdapter.EXTRA_SYNC_SUCCESSFUL);
            // Only a successful sync reloads the list; a failed one leaves what is shown
            // unchanged.
            if (isSyncSuccessful) {
                Timber.i("Sync has finished. Reloading chapter data");
                presentData();
            }
        }
    };

    public MRTChapterPresenter(@NonNull MainContract.Presenter mainPresenter,
                               @NonNull MRTChapterContract.Navigator navigator,
                               @NonNull Realm realm,
                               @Nullable MRTArticleGroup articleGroup) {
        this.mainPresenter = mainPresenter;
        this.navigator = navigator;
        this.realm = realm;
        this.articleGroup = articleGroup;

        // The navigator needs this presenter so that it can hand back presses to backClicked.
        this.navigator.attachPresenter(this);
    }

    @Override
    public void attachView(@NonNull MRTChapterContract.View view) {
        this.view = view;
        // The receiver stays registered for exactly as long as the view is attached; detachView
        // unregisters it.
        MRTSyncUtils.registerSyncBroadcastReceiver(syncStateReceiver);
        contentUpdated();
    }

    @Override
    public void detachView() {
        MRTSyncUtils.unregisterSyncBroadcastReceiver(syncStateReceiver);
        this.view = null;
    }

    @Override
    public void menuItemClicked(@NonNull MRTDisplayableMenuItem menuItem) {
        MRTAppAnalyzer.tappedMenuItem(menuItem);
        if (menuItem instanceof MRTArticle) {
            // Realm only allows writes to a managed object inside a write transaction, so setRead
            // is wrapped in begin/commit before navigating.
            realm.beginTransaction();
            MRTArticle article = (MRTArticle) menuItem;
            article.setRead(true);
            realm.commitTransaction();
            navigator.goToArticle(article);
        }
        else if (menuItem instanceof MRTArticleGroup) {
            // The anatomy group is recognized by its fixed id and opens its own screen.
            if (menuItem.getBeId().equals(ANATOMY_ARTICLE_GROUP_ID)) {
                navigator.goToAnatomy(menuItem);
            }
            else {
                // Any other group becomes the current level, and its contents are shown right
                // away.
                this.articleGroup = (MRTArticleGroup) menuItem;
                contentUpdated();
            }
        }
        else {
            // Only articles and article groups are valid; any other item type throws.
            throw new IllegalArgumentException(String.format("Unknown menu item of type %s", menuItem
                    .getClass()
                    .getName()));
        }
    }

    private void presentData() {
        if (this.view != null) {
            // Null shows the top groups. A group with child groups shows only those children, even
            // if it also has articles. A group without children shows its articles.
            if (this.articleGroup == null) {
                presentData(MRTArticleGroup.getTopGroups(realm));
            }
            else if (this.articleGroup.getChildGroupsSorted().size() > 0){
                presentData(articleGroup.getChildGroupsSorted());
            } else {
                presentData(articleGroup.getArticlesSorted());
            }
        }
    }

    private void presentData(@NonNull List<? extends MRTDisplayableMenuItem> menuItems) {
        // The given list is sorted in place before it is handed to the view.
        Collections.sort(menuItems, highlightUpdateComparator);
        this.view.setContentData(menuItems);
    }

    private void notifyMainPresenter() {
        // A null group is reported as the top level; any other group is passed on as the sub-level
        // currently shown.
        if (this.articleGroup == null) {
            this.mainPresenter.navigatedToTopLevelItems();
        }
        else {
            this.mainPresenter.navigatedToSubLevelItem(this.articleGroup);
        }
    }

    @Override
    public void saveState(@NonNull Bundle outState) {
        // Only the group's id is saved; at the top level nothing is stored, so restoring leaves
        // the group null.
        if (this.articleGroup != null) {
            outState.putString(SAVED_STATE_ARTICLE_GROUP_ID, this.articleGroup.getBeId());
        }
    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            String groupId =
                    savedInstanceState.getString(SAVED_STATE_ARTICLE_GROUP_ID);
            if (groupId != null) {
                // If no group with that id is found, findFirst returns null and the screen falls
                // back to the top level.
                this.articleGroup = realm.where(MRTArticleGroup.class)
                        .equalTo("beId", groupId)
                        .findFirst();
            }
        }
    }

    @Override
    public boolean backClicked() {
        // If the article group is set to null we are already at top level. Therefore there should
        // not be a back action.
        if (this.articleGroup == null) {
            return false;
        }
        else if (this.articleGroup.isTopGroup()) {
            // Backing out of a top group leads to the top level, not to a parent group.
            this.articleGroup = null;
        }
        else {
            this.articleGroup = this.articleGroup.getParentGroup();
        }
        // After any level change the list is refreshed and the main presenter is told the new
        // level; returning true marks the back press as handled.
        contentUpdated();
        return true;
    }

    private void contentUpdated() {
        // presentData does nothing without a view, but notifyMainPresenter always runs, so the
        // main presenter hears about level changes even while detached.
        presentData();
        notifyMainPresenter();
    }

}
