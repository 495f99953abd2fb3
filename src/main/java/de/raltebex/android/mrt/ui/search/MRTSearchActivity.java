/*
 * Shows a search field and a list of matching items, and acts as the view for the search
 * presenter. Each change of the query text goes to the presenter, as does any non-empty query from
 * a search intent delivered to the running activity. The presenter filters the items and calls
 * back showSearchResults, which refills the adapter. A tapped result travels from the adapter to
 * this activity and then to the presenter, which logs it and navigates. The text listeners read
 * the presenter field, so it must be set before any text change arrives.
 */
package de.raltebex.android.mrt.ui.search;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.raltebex.android.modules.ui.FMRecyclerDividerItemDecoration;
import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.data.models.interfaces.MRTSearchableItem;
import de.raltebex.android.mrt.ui.MRTBaseActivity;

import java.util.Collections;
import java.util.List;

/**
 * MRT Search screen activity
 */
public class MRTSearchActivity extends MRTBaseActivity implements MRTSearchContract.View, MRTSearchResultsAdapter.MRTSearchResultsAdapterClickListener {

    /**
     * Builds an explicit intent for this screen that carries no extras.
     */
    public static Intent createIntent(@NonNull Activity activity) {
        return new Intent(activity, MRTSearchActivity.class);
    }

    @BindView(R.id.search_view) SearchView searchView;
    @BindView(R.id.search_results_recyclerView) RecyclerView searchResultsRecyclerView;
    /**
     * Created in onCreate with an empty list, then replaced wholesale through setData on every
     * result update.
     */
    MRTSearchResultsAdapter searchResultsAdapter;

    private MRTSearchContract.Presenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        setupSearchView();

        // Setup RecyclerView
        searchResultsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchResultsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Starts empty, so getItemCount is 0 until the first query; this activity serves as both
        // the context for styling rows and the click listener.
        searchResultsAdapter = new MRTSearchResultsAdapter(Collections.<MRTSearchableItem>emptyList(), this, this);
        searchResultsRecyclerView.setAdapter(searchResultsAdapter);
        // Draws the orange divider drawable between rows of the vertical list.
        searchResultsRecyclerView.addItemDecoration(new FMRecyclerDividerItemDecoration(this, LinearLayoutManager.VERTICAL,
                ContextCompat.getDrawable(this, R.drawable.item_divider_orange)));

        // Search NavigatorInput and setup Presenter
        final MRTSearchNavigatorInput searchNavigatorInput = new MRTSearchNavigatorInput(this);
        // The navigator holds this activity so it can start the main screen. The presenter also
        // receives the realm field inherited from the base activity, and setPresenter attaches
        // this view to it.
        setPresenter(new MRTSearchPresenter(searchNavigatorInput, realm));
    }

    /**
     * Reached when a new intent is delivered to an existing instance; only this path reads a
     * search intent, onCreate does not.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void setPresenter(@NonNull MRTSearchContract.Presenter presenter) {
        this.presenter = presenter;
        // Attaching here lets the presenter call showSearchResults as soon as it handles the first
        // query.
        this.presenter.attachView(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_search;
    }

    @Override
    public void showSearchResults(@NonNull List<? extends MRTSearchableItem> searchResults, @NonNull String searchText) {
        // Replaces the list and keeps the query text used to style each row; the adapter then
        // redraws all rows.
        searchResultsAdapter.setData(searchResults, searchText);
    }

    private void setupSearchView() {
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Uses the searchable configuration registered for this activity's component.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        // Shows the field expanded, ready for typing, instead of as an icon.
        searchView.setIconified(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Hide keyboard on search button pressed
                searchView.clearFocus();
                // Returning true marks the submit as handled, so SearchView skips its default
                // action of sending a search intent; results already come from text changes.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Every keystroke triggers a new search, including clearing the field; an empty or
                // blank string yields an empty result list.
                presenter.onSearchTextChange(s);
                return true;
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Closing the search field ends the screen; returning false also lets the widget
                // run its default close handling.
                finish();
                return false;
            }
        });
    }

    private void handleIntent(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String searchQuery = intent.getStringExtra(SearchManager.QUERY);
            // Null or empty queries are ignored, so the results already shown stay on screen.
            if (!TextUtils.isEmpty(searchQuery)) {
                presenter.onSearchTextChange(searchQuery);
            }
        }
    }

    @Override
    public void onSearchResultItemClick(@NonNull MRTSearchableItem searchResultItem) {
        // Delegates to the presenter so that logging and navigation stay there.
        presenter.onSearchResultClick(searchResultItem);
    }
}
