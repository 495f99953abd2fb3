/*
 * Lists MRTArticleDropDownList entries by name in a RecyclerView and reports the tapped entry to
 * the listener given at construction. setData replaces the whole list and redraws every row. Each
 * view holder gets its click listener once, when it is created; the listener reads the holder's
 * current position at tap time, so rebinding the holder to another entry needs no new listener.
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
import de.raltebex.android.mrt.data.models.MRTArticleDropDownList;

import java.util.Collections;
import java.util.List;

/**
 * The articles and structure labels offered in the article dialog and the selection sheet, by name.
 */
public class MRTAnatomyArticleDropDownAdapter extends RecyclerView.Adapter<MRTAnatomyArticleDropDownAdapter.ViewHolder> {

    public interface MRTAnatomyArticleDropDownAdapterClickListener {
        void onMenuItem(MRTArticleDropDownList menuItem);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.article_menu_item_name);
        }
    }

    @NonNull
    private final MRTAnatomyArticleDropDownAdapterClickListener clickListener;
    private final Context context;
    /**
     * Starts empty, so the adapter can be shown before setData; setData keeps the list it is
     * given, without copying it.
     */
    private List<MRTArticleDropDownList> items = Collections.emptyList();

    public MRTAnatomyArticleDropDownAdapter(@NonNull MRTAnatomyArticleDropDownAdapterClickListener clickListener, Context context) {
        this.clickListener = clickListener;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_article_menu, parent, false);
        final ViewHolder viewHolder = new ViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewHolder.getAdapterPosition();
                // NO_POSITION comes up when a tap lands while the entry is being removed or the
                // data reloaded; such taps are ignored.
                if (position != RecyclerView.NO_POSITION) {
                    clickListener.onMenuItem(items.get(position));
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(items.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setData(@NonNull List<MRTArticleDropDownList> items) {
        this.items = items;
        // Redraws every row; a caller that later changes the list it passed must call setData or
        // notify again before the change shows.
        notifyDataSetChanged();
    }
}
