/*
 * Lists sub-article groups by title in the content-bar row layout and marks one of them as
 * selected. setData swaps the list and the marked index together, while setHighlitedMenuItem moves
 * only the mark; both redraw every row. Row clicks report the group and its position to the
 * listener given at construction.
 */
package de.raltebex.android.mrt.ui.anatomy.Imagedetails;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.data.models.MRTAnatomySubArticleGroup;

import java.util.Collections;
import java.util.List;

/**
 * The row of structure categories above the images, the chosen one marked.
 */
public class MRTAnatomySubMenuAdapter extends RecyclerView.Adapter<MRTAnatomySubMenuAdapter.ViewHolder> {

    /**
     * Receives the clicked group together with its position in the list at click time.
     */
    public interface MRTAnatomySubMenuAdapterClickListener {
        void onMenuItem(MRTAnatomySubArticleGroup menuItem, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.menu_item_title);
        }
    }

    @NonNull
    private final MRTAnatomySubMenuAdapterClickListener clickListener;
    private final Context context;
    private List<MRTAnatomySubArticleGroup> items = Collections.emptyList();
    /**
     * Position of the marked row. The start value, -1, matches no position, so nothing is marked
     * until an index is set.
     */
    private int highlightedIndex = -1;

    public MRTAnatomySubMenuAdapter(@NonNull MRTAnatomySubMenuAdapterClickListener clickListener, Context context) {
        this.clickListener = clickListener;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context passed at construction, not the parent's.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_content_bar, parent, false);
        final ViewHolder viewHolder = new ViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at creation, because a
                // recycled holder shows different rows. NO_POSITION, which occurs during a pending
                // removal or a data reset, is ignored.
                int position = viewHolder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    clickListener.onMenuItem(items.get(position), position);
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.title.setText(items.get(position).getTitle());
        // Set on every bind, true or false, because a recycled view may still carry the selected
        // state of the row it showed before.
        holder.itemView.setSelected(position == highlightedIndex);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The list is stored by reference, not copied.
     */
    public void setData(@NonNull List<MRTAnatomySubArticleGroup> items, int selectedIndex) {
        this.items = items;
        this.highlightedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public void setHighlitedMenuItem(int index) {
        this.highlightedIndex = index;
        notifyDataSetChanged();
    }
}
