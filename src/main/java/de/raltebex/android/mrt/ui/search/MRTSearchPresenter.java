/*
 * Finds database items whose searchable text contains the query, ignoring case, and hands the
 * matches to the attached view. On the first non-empty query it loads all items of five model
 * types from the realm into a list, and keeps that list for later queries. Each query then scans
 * the list with a substring test. A tapped result is logged through the app analyzer and then
 * passed to the navigator. attachView must come before onSearchTextChange, because results are
 * always sent to the view.
 */
package de.raltebex.android.mrt.ui.search;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import de.raltebex.android.mrt.analyzer.MRTAppAnalyzer;
import de.raltebex.android.mrt.data.models.MRTAnnotation;
import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.data.models.MRTArticleGroup;
import de.raltebex.android.mrt.data.models.MRTArticleParagraph;
import de.raltebex.android.mrt.data.models.MRTExampleGroup;
import de.raltebex.android.mrt.data.models.interfaces.MRTSearchableItem;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * MRT Search Screen Presenter.
 */
public class MRTSearchPresenter<T extends MRTSearchableItem> implements MRTSearchContract.Presenter {

    /**
     * Null until the first non-empty query; after that it holds every loaded item and is reused
     * for all later queries in this presenter.
     */
    private List<T> searchableItems;

    private MRTSearchContract.View view;
    @NonNull private final MRTSearchContract.NavigatorInput navigatorInput;
    @NonNull private final Realm realm;

    public MRTSearchPresenter(@NonNull MRTSearchContract.NavigatorInput navigatorInput, @NonNull Realm realm) {
        this.navigatorInput = navigatorInput;
        this.realm = realm;
    }

    @Override
    public void attachView(@NonNull MRTSearchContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void onSearchTextChange(@NonNull String searchText) {
        Timber.i("Search query: %s", searchText);
        List<? extends MRTSearchableItem> searchResults;
        // isEmpty covers null and "", and the trimmed-length check covers blanks. For example, "
        // " has a trimmed length of 0, so it yields an empty list without touching the realm.
        if (TextUtils.isEmpty(searchText) || TextUtils.getTrimmedLength(searchText) == 0) {
            searchResults = Collections.emptyList();
        } else {
            searchResults = getSearchableItemsForSearchText(searchText, realm);
        }

        // Passes the query untrimmed, so the view styles rows with exactly what was typed.
        view.showSearchResults(searchResults, searchText);
    }

    @Override
    public void onSearchResultClick(@NonNull MRTSearchableItem searchResult) {
        // Track the event
        MRTAppAnalyzer.tappedSearchResultWithSearchableItem(searchResult);

        // Navigate to the searchable item (i.e. displays the item details view)
        navigatorInput.goToSearchableItem(searchResult);
    }

    /**
     * It compares the searchText against each searchableItems' getSearchableText.
     * The realm query that builds searchableItems is done only
     * once (when searchableItems is null)
     */
    private List<T> getSearchableItemsForSearchText(@NonNull String searchText, @NonNull Realm realm) {
        // Nothing to search for? Return empty list
        if (TextUtils.isEmpty(searchText)) {
            return Collections.emptyList();
        }

        String searchQueryLowercase = searchText.toLowerCase();
        // These five model types are the only ones searched. Matches keep list order, so results
        // come grouped in this order of types: articles, paragraphs, article groups, annotations,
        // then example groups.
        List<Class<? extends MRTSearchableItem>> searchableTypes = Collections.unmodifiableList(Arrays.<Class<? extends MRTSearchableItem>>asList(MRTArticle.class,
                MRTArticleParagraph.class, MRTArticleGroup.class, MRTAnnotation.class, MRTExampleGroup.class));

        // The realm load runs only once per presenter; later queries only filter the list already
        // built.
        if (searchableItems == null) {
            searchableItems = new ArrayList<>();
            // Load all entries of the searchable types
            for (Class clazz : searchableTypes) {
                // Deleted (tombstoned) notes and bookmarks are left out, as in their lists.
                RealmResults<? extends MRTSearchableItem> items = clazz == MRTAnnotation.class
                        ? realm.where(clazz).equalTo("isTombstoned", false).findAll() : realm.where(clazz).findAll();
                // The unchecked cast places each type's results in the same List<T>; the elements
                // present at this point are added to the ArrayList.
                searchableItems.addAll((Collection<T>) items);
            }
        }

        List<T> matchingItems = new ArrayList<>();
        for (T item : searchableItems) {
            String searchableTextLowercase = item.getSearchableText().toLowerCase();
            // A plain substring test on lowercased text. The query "Gr" becomes "gr" and matches
            // an item whose text is "Article Group", since "article group" contains "gr".
            // Lowercasing uses the default locale.
            if (searchableTextLowercase.contains(searchQueryLowercase)) {
                matchingItems.add(item);
            }
        }

        return matchingItems;
    }
}
