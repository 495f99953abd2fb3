/*
 * The drop-down chapter bar presenter: it gives the built rows to the view unchanged and records
 * each tap with the app analyzer before the navigator handles it.
 */
package de.raltebex.android.mrt.ui.navigation.chapterbar;

import android.support.annotation.NonNull;

import de.raltebex.android.mrt.analyzer.MRTAppAnalyzer;
import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableMenuItem;

import io.realm.Realm;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MRTDropDownChapterBarPresenter
        extends MRTAbstractChapterBarPresenter {

    public MRTDropDownChapterBarPresenter(
            @NonNull MRTChapterBarContract.NavigatorInput navigator,
            @NonNull Realm realm
    ) {
        super(navigator, realm);
    }

    /**
     * The view is non-null here, because the base class calls this only after checking it.
     */
    @Override
    protected void showChapterDataOnView(
            LinkedList<Map.Entry<Integer, List<? extends MRTDisplayableMenuItem>>>
                    chapterData) {
        view.showChapterData(chapterData);
    }

    /**
     * The tap is recorded first, then the base class passes the item to the navigator.
     */
    @Override
    public void onDisplayableMenuItemClicked(
            @NonNull MRTDisplayableMenuItem displayableMenuItem
    ) {
        MRTAppAnalyzer.tappedDropDownDisplayableMenuItem(displayableMenuItem);
        super.onDisplayableMenuItemClicked(displayableMenuItem);
    }

}
