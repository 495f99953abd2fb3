/*
 * Keeps the chapter bar's current menu item and turns it into one row per ancestor group, ordered
 * from the topmost group down to the item's direct parent. Each row pairs a sorted sibling list
 * with the index to mark as selected. The data is rebuilt on every navigation, on view attach and
 * on state restore; subclasses decide how to give it to the view. The current item survives a
 * Bundle as its model class plus its beId, and is found again through Realm on restore.
 */
package de.raltebex.android.mrt.ui.navigation.chapterbar;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.data.models.MRTArticleGroup;
import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableMenuItem;

import io.realm.Realm;

import java.util.AbstractMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public abstract class MRTAbstractChapterBarPresenter implements MRTChapterBarContract.Presenter {

    protected MRTChapterBarContract.View view;

    public static final String SAVED_STATE_DISPLAYABLE_MENU_ITEM_CLASS = "SAVED_STATE_DISPLAYABLE_MENU_ITEM_CLASS";
    public static final String SAVED_STATE_DISPLAYABLE_MENU_ITEM_ID = "SAVED_STATE_DISPLAYABLE_MENU_ITEM_ID";
    /**
     * Null means top level; presentData then hides the view.
     */
    private MRTDisplayableMenuItem displayableMenuItem;

    private final Realm realm;
    private final MRTChapterBarContract.NavigatorInput navigator;

    public MRTAbstractChapterBarPresenter(
            @NonNull MRTChapterBarContract.NavigatorInput navigator,
            @NonNull Realm realm
    ) {
        this.navigator = navigator;
        this.realm = realm;
    }

    @Override
    public void onDisplayableMenuItemClicked(
            @NonNull MRTDisplayableMenuItem menuItem
    ) {
        // Clicks go only to the navigator; the shown data changes later, when a navigatedTo call
        // arrives.
        navigator.goToDisplayableMenuItem(menuItem);
    }

    @Override
    public void navigatedToDisplayableMenuItem(
            @NonNull MRTDisplayableMenuItem displayableMenuItem
    ) {
        this.displayableMenuItem = displayableMenuItem;
        presentData();
    }

    @Override
    public void navigatedToTopLevelItems() {
        displayableMenuItem = null;
        presentData();
    }

    /**
     * With no view, the method only logs, and attachView runs it again later. With a null item, it
     * hides the view. Otherwise it climbs parent groups to build the rows.
     */
    private void presentData() {
        if (view == null) {
            Timber.w("view is null");
        } else if (displayableMenuItem != null) {
            // Example: article A at index 2 in group G2, and G2 at index 1 among the children of
            // root G1. The first pass adds (2, G2's articles). The second pass finds no A among
            // G1's children, falls back to G2 and adds (1, G1's children) at the front. The result
            // is [(1, G1 children), (2, G2 articles)].
            LinkedList<Map.Entry<Integer, List<? extends MRTDisplayableMenuItem>>> dataList = new LinkedList<>();

            Map.Entry<Integer, List<? extends MRTDisplayableMenuItem>> chapterData;
            MRTArticleGroup parentGroup = displayableMenuItem.getParentGroup();
            MRTArticleGroup lastParent = null;
            while (parentGroup != null) {
                List<MRTArticleGroup> chapters = parentGroup.getChildGroupsSorted();
                // A group that has child groups is listed by those children alone, and its
                // articles are not used.
                if (chapters.size() > 0) {
                    int selectedIndex = chapters.indexOf(displayableMenuItem);
                    // Above the first level the item itself is not among the siblings, so the
                    // group just climbed out of is marked instead; at the first level, a miss
                    // stays -1.
                    if (selectedIndex < 0 && lastParent != null) {
                        selectedIndex = chapters.indexOf(lastParent);
                    }
                    chapterData = new AbstractMap.SimpleEntry<>(selectedIndex, chapters);
                } else {
                    List<MRTArticle> articles = parentGroup.getArticlesSorted();
                    chapterData = new AbstractMap.SimpleEntry<>(articles.indexOf(displayableMenuItem), articles);
                }
                // addFirst puts rows in top-down order, because the loop walks upward.
                dataList.addFirst(chapterData);

                lastParent = parentGroup;
                parentGroup = parentGroup.getParentGroup();
            }

            showChapterDataOnView(dataList);
        } else {
            Timber.i("displayableMenuItem null");
            view.hide();
        }
    }

    protected abstract void showChapterDataOnView(
            LinkedList<Map.Entry<Integer, List<? extends MRTDisplayableMenuItem>>>
                    chapterData
    );

    @Override
    public void saveState(
            @NonNull Bundle bundle
    ) {
        // If no item is set, nothing is written, and restoreState then leaves the state unchanged.
        if (displayableMenuItem != null) {
            // Takes the superclass of the runtime class, which for a Realm-managed object is the
            // model class behind its generated proxy.
            Class<MRTDisplayableMenuItem> clazz =
                    (Class<MRTDisplayableMenuItem>)
                            displayableMenuItem.getClass()
                                    .getSuperclass();
            bundle.putSerializable(
                    SAVED_STATE_DISPLAYABLE_MENU_ITEM_CLASS,
                    clazz
            );
            bundle.putString(
                    SAVED_STATE_DISPLAYABLE_MENU_ITEM_ID,
                    displayableMenuItem.getBeId()
            );
        }
    }

    @Override
    public void restoreState(
            @Nullable Bundle bundle
    ) {
        if (bundle != null) {
            // The saved class and id are read together; when there is no id, the bundle is
            // ignored.
            String displayableMenuItemId = bundle.getString(SAVED_STATE_DISPLAYABLE_MENU_ITEM_ID);
            Class clazz =
                    (Class)
                            bundle.getSerializable(
                                    SAVED_STATE_DISPLAYABLE_MENU_ITEM_CLASS
                            );
            if (displayableMenuItemId != null) {
                // Finds the item again by its beId in the saved class. If findFirst returns null,
                // presentData hides the view.
                displayableMenuItem =
                        (MRTDisplayableMenuItem) realm.where(clazz)
                                .equalTo("beId", displayableMenuItemId)
                                .findFirst();
                presentData();
            }
        }
    }

    @Override
    public void attachView(
            @NonNull MRTChapterBarContract.View view
    ) {
        // Shows the current state at once, so navigation that happened while no view was attached
        // is not lost.
        this.view = view;
        presentData();
    }

    @Override
    public void detachView() {
        view = null;
    }

}
