/*
 * Feeds the search results into a RecyclerView, one row per item showing the item's searchable
 * text and its menu path. Each holder gets a click listener when it is created, and the listener
 * forwards the item at the holder's current position. setData swaps in a new list and query and
 * redraws every row. onBindViewHolder asks the shared manager layer to turn the query and the
 * item's text into a Spannable, and to build the path string.
 */
package de.raltebex.android.mrt.ui.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.data.models.interfaces.MRTSearchableItem;
import de.raltebex.android.mrt.manager.MRTManagerLayer;

import java.util.List;

/**
 * MRT Search Results Adapter
 */
public class MRTSearchResultsAdapter extends RecyclerView.Adapter<MRTSearchResultsAdapter.ViewHolder> {

    /**
     * Implemented by the hosting screen to receive the tapped result item.
     */
    interface MRTSearchResultsAdapterClickListener {
        void onSearchResultItemClick(@NonNull MRTSearchableItem searchResultItem);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.search_text) TextView searchText;
        @BindView(R.id.search_path) TextView searchPath;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private List<? extends MRTSearchableItem> searchableItems;
    private final Context context;
    private String searchText;
    /**
     * May be null; row taps then do nothing.
     */
    @Nullable private final MRTSearchResultsAdapterClickListener clickListener;

    public MRTSearchResultsAdapter(@NonNull List<? extends MRTSearchableItem> searchableItems, @NonNull Context context,
                            @Nullable MRTSearchResultsAdapterClickListener clickListener) {
        this.searchableItems = searchableItems;
        this.context = context;
        this.clickListener = clickListener;

        // Until setData is called, rows are styled against an empty query.
        this.searchText = "";
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_result, parent, false);

        final ViewHolder viewHolder = new ViewHolder(v);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The position is read at click time rather than captured at creation, because
                    // holders are recycled across positions. NO_POSITION, which can occur while
                    // layout changes are pending, skips the click.
                    int position = viewHolder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        clickListener.onSearchResultItemClick(getItem(position));
                    }
                }
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MRTSearchableItem searchableItem = getItem(position);

        // Search text
        Spannable spannableString = MRTManagerLayer.getInstance().getSpannableStringForSearchText(searchText, searchableItem.getSearchableText(), context);

        // Search path
        String path = MRTManagerLayer.getInstance().getPathForDisplayableMenuItem(searchableItem.getNavigableMenuItem());

        holder.searchText.setText(spannableString);
        holder.searchPath.setText(path);
    }

    @Override
    public int getItemCount() {
        // Zero while the list is empty, which holds before the first query and after a blank one.
        return searchableItems.size();
    }

    public void setData(@NonNull List<? extends MRTSearchableItem> searchableItems, @NonNull String searchText) {
        this.searchableItems = searchableItems;
        this.searchText = searchText;
        // Signals a full change rather than per-row updates, because the whole list may differ
        // from one query to the next.
        notifyDataSetChanged();
    }

    private MRTSearchableItem getItem(int position) {
        // position must lie between 0 and getItemCount() - 1; the list's get throws otherwise.
        return searchableItems.get(position);
    }
}
