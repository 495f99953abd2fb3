/*
 * Feeds a drop-down with the titles of a list of menu items. setData swaps the list and tells the
 * Spinner to redraw. getView and getDropDownView both go through titleView, which differ only in
 * the platform layout used for the closed and the opened Spinner. Before any setData the list is
 * empty, so the Spinner shows no rows.
 */
package de.raltebex.android.mrt.ui.navigation.chapterbar;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableMenuItem;

import java.util.Collections;
import java.util.List;

/**
 * Items of one chapter level for a drop-down, shown by title.
 */
public class MRTDisplayableMenuItemSpinnerAdapter extends BaseAdapter {

    @NonNull
    private final Context context;
    /**
     * Held by reference as passed to setData, so edits to that list show only after the next
     * setData or notifyDataSetChanged.
     */
    private List<? extends MRTDisplayableMenuItem> menuItems = Collections.emptyList();

    public MRTDisplayableMenuItemSpinnerAdapter(@NonNull Context context) {
        this.context = context;
    }

    public void setData(@NonNull List<? extends MRTDisplayableMenuItem> menuItems) {
        this.menuItems = menuItems;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return menuItems.size();
    }

    @Override
    public MRTDisplayableMenuItem getItem(int position) {
        // Throws for a position outside 0 to getCount() - 1, like List.get.
        return menuItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The index is the id, so ids are not stable across setData: the item at index 0 before
        // and after a swap shares id 0.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the text is set, so the platform layout decides how the chosen title looks.
        return titleView(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return titleView(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View titleView(int position, View convertView, ViewGroup parent, @LayoutRes int layout) {
        // A recycled convertView is reused as is; otherwise the layout is inflated without
        // attaching, as the Spinner adds it itself. The cast holds because the root of both
        // platform layouts is a TextView.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layout, parent, false));
        view.setText(getItem(position).getTitle());
        return view;
    }
}
