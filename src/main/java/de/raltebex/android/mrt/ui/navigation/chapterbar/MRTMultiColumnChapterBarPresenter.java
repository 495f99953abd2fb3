/*
 * Chapter bar presenter for the multi-column layout. It hides the view when the deepest level is
 * empty or starts with an article, and otherwise passes every level to the view. Item clicks are
 * logged to analytics before the base class handles them.
 */
package de.raltebex.android.mrt.ui.navigation.chapterbar;

import android.support.annotation.NonNull;

import de.raltebex.android.mrt.analyzer.MRTAppAnalyzer;
import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableMenuItem;

import io.realm.Realm;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MRTMultiColumnChapterBarPresenter extends MRTAbstractChapterBarPresenter {

    public MRTMultiColumnChapterBarPresenter(@NonNull MRTChapterBarContract.NavigatorInput navigatorInput, @NonNull Realm realm) {
        super(navigatorInput, realm);
    }

    @Override
    protected void showChapterDataOnView(LinkedList<Map.Entry<Integer, List<? extends MRTDisplayableMenuItem>>> chapterData) {
        // LinkedList.getLast throws NoSuchElementException on an empty list, so chapterData must
        // hold at least one level.
        List<? extends MRTDisplayableMenuItem> lastColumnItems = chapterData.getLast().getValue();
        // Only the first item is inspected: a deepest level that begins with an article counts as
        // an article list.
        if (lastColumnItems.size() == 0 || lastColumnItems.get(0) instanceof MRTArticle) {
            view.hide();
        } else {
            view.showChapterData(chapterData);
        }
    }

    @Override
    public void onDisplayableMenuItemClicked(@NonNull MRTDisplayableMenuItem displayableMenuItem) {
        MRTAppAnalyzer.tappedSideBarWithDisplayableMenuItem(displayableMenuItem);

        super.onDisplayableMenuItemClicked(displayableMenuItem);
    }
}
