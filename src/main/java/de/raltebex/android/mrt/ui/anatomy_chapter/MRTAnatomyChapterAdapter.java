/*
 * Feeds a RecyclerView with one tile per anatomy menu item. setData swaps in a new list and
 * redraws all tiles, onBindViewHolder fills a tile's title, image and two marks from its item, and
 * a click on a tile hands that item to the listener. Images are loaded asynchronously with
 * Picasso, using the context given at construction.
 */
package de.raltebex.android.mrt.ui.anatomy_chapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.data.models.MRTAnatomyImage;
import de.raltebex.android.mrt.data.models.interfaces.MRTAnatomyDisplayableMenuItem;

import java.util.Collections;
import java.util.List;

/**
 * One tile per anatomy region, laid out like a chapter tile: its image, its title and the "new" and
 * "free" marks.
 */
public class MRTAnatomyChapterAdapter extends RecyclerView.Adapter<MRTAnatomyChapterAdapter.ViewHolder> {

    /**
     * Receives the item itself rather than a position.
     */
    interface MRTAnatomyChapterAdapterClickListener {
        void onMenuItem(MRTAnatomyDisplayableMenuItem menuItem);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView image;
        final TextView title;
        final View updateMark;
        final View freeMark;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.chapter_image);
            title = itemView.findViewById(R.id.chapter_title);
            updateMark = itemView.findViewById(R.id.chapter_update);
            freeMark = itemView.findViewById(R.id.chapter_free);
        }
    }

    @NonNull
    private final MRTAnatomyChapterAdapterClickListener clickListener;
    private final Context context;
    /**
     * Starts empty, so no tiles show until setData; the list is stored as given, not copied.
     */
    private List<? extends MRTAnatomyDisplayableMenuItem> menuItems = Collections.emptyList();

    public MRTAnatomyChapterAdapter(@NonNull MRTAnatomyChapterAdapterClickListener clickListener, Context context) {
        this.clickListener = clickListener;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation uses the parent's context, while the Picasso load uses the context passed to
        // the constructor.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chapter, parent, false);
        final ViewHolder viewHolder = new ViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is looked up at click time because holders are reused for other
                // rows. NO_POSITION means the row is being removed or the data was just reset, and
                // such clicks are dropped.
                int position = viewHolder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    clickListener.onMenuItem(menuItems.get(position));
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MRTAnatomyDisplayableMenuItem menuItem = menuItems.get(position);
        holder.title.setText(menuItem.getTitle());
        MRTAnatomyImage image = menuItem.getImage();
        // Without an image, the load is given null, which Picasso treats as no request: it cancels
        // any load still pending for this reused view instead of fetching.
        Picasso.with(context).load(image != null ? image.getFile() : null).into(holder.image);
        // Both marks are set to VISIBLE or GONE on every bind, since a reused tile would otherwise
        // keep the marks of the item it showed before.
        holder.updateMark.setVisibility(menuItem.highlightUpdateAvailable() ? View.VISIBLE : View.GONE);
        holder.freeMark.setVisibility(menuItem.highlightFreeProVersion() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    public void setData(@NonNull List<? extends MRTAnatomyDisplayableMenuItem> menuItems) {
        this.menuItems = menuItems;
        notifyDataSetChanged();
    }
}
