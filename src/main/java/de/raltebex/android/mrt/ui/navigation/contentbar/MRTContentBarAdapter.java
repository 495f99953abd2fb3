/*
 * Shows a list of menu items by title in a RecyclerView and reports taps to one listener. Taps are
 * read from the holder's position at click time, so they stay right after the list changes. The
 * selected row is marked with View.setSelected, which lets state-based drawables or colours in the
 * item layout show it. setData replaces the items and the selected index together and redraws
 * every row.
 */
package de.raltebex.android.mrt.ui.navigation.contentbar;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableMenuItem;

import java.util.List;

/**
 * A list of menu items shown by title, the selected one marked. The item layout needs a TextView
 * with the id menu_item_title.
 */
public class MRTContentBarAdapter extends RecyclerView.Adapter<MRTContentBarAdapter.ViewHolder> {

    /**
     * Receives the item itself, not its position, so the receiver needs no access to the adapter's
     * list.
     */
    public interface MRTMenuNavigationAdapterClickListener {
        void onMenuItemClick(@NonNull MRTDisplayableMenuItem item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per holder, so binding needs no findViewById.
         */
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.menu_item_title);
        }
    }

    /**
     * Kept by reference and read at bind and click time, so it must not change without a setData
     * call.
     */
    private List<? extends MRTDisplayableMenuItem> data;
    /**
     * -1 when no item is selected.
     */
    private int selectedPosition = -1;
    @LayoutRes
    private final int itemLayout;
    @NonNull
    private final MRTMenuNavigationAdapterClickListener clickListener;

    public MRTContentBarAdapter(@NonNull List<? extends MRTDisplayableMenuItem> data, @LayoutRes int itemLayout,
                                @NonNull MRTMenuNavigationAdapterClickListener clickListener) {
        this.data = data;
        this.itemLayout = itemLayout;
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        final ViewHolder viewHolder = new ViewHolder(itemView);
        // Set once per holder at creation rather than on each bind; the position is therefore
        // asked for when the click happens.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewHolder.getAdapterPosition();
                // NO_POSITION comes while the holder is being removed or before a data change is
                // laid out; skipping it avoids data.get(-1).
                if (position != RecyclerView.NO_POSITION) {
                    clickListener.onMenuItemClick(data.get(position));
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.title.setText(data.get(position).getTitle());
        // Set on every bind, because a recycled view may still carry the selection of the row it
        // showed before. With selectedPosition -1 or past the end no row matches.
        holder.itemView.setSelected(position == selectedPosition);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(@NonNull List<? extends MRTDisplayableMenuItem> data, int selectedPosition) {
        this.data = data;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
