/*
 * Presents the anatomy chapter menu as a tree of anatomy article groups, keeping the open group in
 * one field where null stands for the top level. Each change of that field goes through
 * contentUpdated, which redraws the list and then tells the main anatomy presenter which level is
 * shown. Leaf groups open as anatomy images through the navigator, subject to the pro check, and
 * back presses from the navigator climb the tree. The open group's id survives recreation through
 * saveState and restoreState, and a sync broadcast reloads the list while a view is attached.
 */
package de.raltebex.android.mrt.ui.anatomy_chapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.raltebex.android.mrt.analyzer.MRTAppAnalyzer;
import de.raltebex.android.mrt.api.sync.MRTSyncAdapter;
import de.raltebex.android.mrt.api.sync.MRTSyncUtils;
import de.raltebex.android.mrt.data.models.MRTAnatomyArticleGroup;
import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.data.models.MRTArticleGroup;
import de.raltebex.android.mrt.data.models.interfaces.MRTAnatomyDisplayableMenuItem;
import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableMenuItem;
import de.raltebex.android.mrt.manager.MRTManagerLayer;
import de.raltebex.android.mrt.ui.anatomy.MRTAnatomyContract;

import io.realm.Realm;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import timber.log.Timber;

public class MRTAnatomyChapterPresenter implements MRTAnatomyChapterContract.Presenter {

    private static final String ANATOMY_ARTICLE_GROUP_ID = "d0dbe906-f0df-4b2e-8975-d2d815b232de";
    private static final String ANATOMY_SHOULDER_ID = "570c49cf-477f-4f53-ae20-e3ae9e3b18ae";
    private static final String SAVED_STATE_ARTICLE_GROUP_ID = "SAVED_STATE_ARTICLE_GROUP_ID";

    @NonNull private final Realm realm;
    @NonNull private final MRTAnatomyChapterContract.Navigator navigator;
    @NonNull private final MRTAnatomyContract.Presenter mainPresenter;
    private MRTAnatomyChapterContract.View view;
    private MRTArticleGroup articleGroup;
    private MRTAnatomyArticleGroup anatomyArticleGroup;
    /**
     * Puts items with a highlighted update first: comparing o2 before o1 makes true sort ahead of
     * false. Because Collections.sort is stable, items with equal flags keep their order, e.g.
     * [A:false, B:true, C:false] becomes [B, A, C].
     */
    private final Comparator<MRTAnatomyDisplayableMenuItem> highlightUpdateComparator = new Comparator<MRTAnatomyDisplayableMenuItem>() {
        @Override
        public int compare(MRTAnatomyDisplayableMenuItem o1, MRTAnatomyDisplayableMenuItem o2) {
            return Boolean.compare(o2.highlightUpdateAvailable(), o1.highlightUpdateAvailable());
        }
    };

    public MRTAnatomyChapterPresenter(@NonNull MRTAnatomyContract.Presenter mainPresenter,
                                      @NonNull MRTAnatomyChapterContract.Navigator navigator,
                                      @NonNull Realm realm,
                                      @NonNull MRTAnatomyArticleGroup anatomyArticleGroup) {
        this.mainPresenter = mainPresenter;
        this.navigator = navigator;
        this.realm = realm;
        this.anatomyArticleGroup = anatomyArticleGroup;
        // Registering here lets back presses reach backClicked as soon as the presenter exists,
        // before any view is attached.
        this.navigator.attachPresenter(this);
    }

    @Override
    public void attachView(@NonNull MRTAnatomyChapterContract.View view) {
        this.view = view;
        // The receiver is registered only between attachView and detachView, so sync reloads
        // happen only while a view is shown.
        MRTSyncUtils.registerSyncBroadcastReceiver(syncStateReceiver);
        contentUpdated();
        view.setToolbarTitle("MRI-Anatomy");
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
            // Realm requires changes to managed objects to happen inside a write transaction, so
            // the read flag is set between begin and commit.
            realm.beginTransaction();
            ((MRTArticle) menuItem).setRead(true);
            realm.commitTransaction();
            navigator.goToArticle((MRTArticle) menuItem);

        } else if (menuItem instanceof MRTArticleGroup) {
            // check if navigation item is only title row
            if(!menuItem.getBeId().equals(ANATOMY_ARTICLE_GROUP_ID)) {
                // Any group other than the top-level anatomy group opens its anatomy image; the
                // top-level group is stored and the menu is redrawn instead.
                navigator.goToAnatomyImage((MRTArticleGroup) menuItem);

            } else {
                // view article group: articles as detail tableview
                articleGroup = (MRTArticleGroup) menuItem;
                contentUpdated();
            }

        } else {
            throw new IllegalArgumentException(String.format("Unknown menu item of type %s", menuItem.getClass().getName()));
        }
    }

    @Override
    public void menuAnatomyItemClicked(@NonNull MRTAnatomyDisplayableMenuItem menuAnatomyItem) {
        if (menuAnatomyItem instanceof MRTAnatomyArticleGroup) {
            // The previous group is kept so it can be restored if the upgrade dialog is shown
            // instead of opening the new group.
            MRTAnatomyArticleGroup shownGroup = anatomyArticleGroup;
            anatomyArticleGroup = (MRTAnatomyArticleGroup) menuAnatomyItem;
            // check for sub menu: MSK
            if (anatomyArticleGroup.getChildGroupsSorted().size() > 0) {
                // A group with children opens as a submenu in place; only leaf groups lead to an
                // anatomy image.
                contentUpdated();

            } else {
                if (!MRTManagerLayer.getInstance().isProVersion()) {
                    if (ANATOMY_SHOULDER_ID.equals(menuAnatomyItem.getBeId())) {
                        // check for premium features purchase
                        mainPresenter.navigatedToSubLevelItem((MRTAnatomyArticleGroup) menuAnatomyItem);
                        // The main presenter learns of the new level before the navigator opens
                        // the image.
                        navigator.goToAnatomyImage((MRTAnatomyArticleGroup) menuAnatomyItem);
                    } else {
                        // show upgrade alert dialog
                        anatomyArticleGroup = shownGroup;
                        view.showAlertDialog();
                    }

                } else {
                    mainPresenter.navigatedToSubLevelItem((MRTAnatomyArticleGroup) menuAnatomyItem);
                    navigator.goToAnatomyImage((MRTAnatomyArticleGroup) menuAnatomyItem);
                }
            }
        } else {
            throw new IllegalArgumentException(String.format("Unknown menu item of type %s", menuAnatomyItem.getClass().getName()));
        }
    }

    private BroadcastReceiver syncStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a successful sync triggers a reload, and the reload redraws the list without
            // notifying the main presenter.
            if (intent.getExtras().getBoolean(MRTSyncAdapter.EXTRA_SYNC_SUCCESSFUL)) {
                // menu items might have changed (new article)
                Timber.i("Sync has finished. Reloading chapter data");
                presentData();
            }
        }
    };

    private void presentData() {
        if (null == view) {
            return;
        }

        // Null means the top level, so the top groups are read from Realm; a leaf group leaves the
        // list as it was.
        if (null == anatomyArticleGroup) {
            List<? extends MRTAnatomyDisplayableMenuItem> topAnatomyArticleGroups =
                    MRTAnatomyArticleGroup.getTopGroups(realm);
            presentData(topAnatomyArticleGroups);

        } else {
            if (anatomyArticleGroup.getChildGroupsSorted().size() > 0) {
                presentData(anatomyArticleGroup.getChildGroupsSorted());
            }
        }
    }

    private void presentData(@NonNull List<? extends MRTAnatomyDisplayableMenuItem> menuItems) {
        // Sorts the given list in place before handing it to the view.
        Collections.sort(menuItems, highlightUpdateComparator);
        view.setContentAnatomyData(menuItems);
    }

    private void notifyMainPresenter() {
        if (null == anatomyArticleGroup) {
            mainPresenter.navigatedToTopLevelItems();

        } else {
            mainPresenter.navigatedToSubLevelItem(anatomyArticleGroup);
        }
    }

    @Override
    public void saveState(@NonNull Bundle outState) {
        // At the top level nothing is written, so a later restore finds no id and keeps the group
        // passed to the constructor.
        if (null != anatomyArticleGroup) {
            outState.putString(SAVED_STATE_ARTICLE_GROUP_ID, anatomyArticleGroup.getBeId());
        }
    }

    @Override
    public void restoreState(@Nullable Bundle inState) {
        if (null != inState) {
            String persistedArticleGroupId = inState.getString(SAVED_STATE_ARTICLE_GROUP_ID);
            if (null != persistedArticleGroupId) {
                // Looks the group up again by its beId; if no group matches, findFirst returns
                // null and the chapter falls back to the top level.
                anatomyArticleGroup = realm.where(MRTAnatomyArticleGroup.class)
                        .equalTo("beId", persistedArticleGroupId).findFirst();
            }
        }
    }

    @Override
    public boolean backClicked() {
        // there is no content
        if (null == anatomyArticleGroup) {
            // At the top level the press is left unhandled, so the caller can treat it as a normal
            // back press.
            return false;
        }

        if (anatomyArticleGroup.getParentGroup() != null) {
            // A group that reports itself as a top group returns to the top-level list instead of
            // to its parent; either way the menu is redrawn and the press counts as handled.
            anatomyArticleGroup = anatomyArticleGroup.isTopGroup() ? null : anatomyArticleGroup.getParentGroup();
            contentUpdated();
            return true;
        }

        // A group without a parent leaves the press unhandled.
        return false;
    }

    private void contentUpdated() {
        // The list is redrawn before the main presenter is told the level, and the notification is
        // sent even when no view is attached.
        presentData();
        notifyMainPresenter();
    }
}
