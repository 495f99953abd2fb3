package de.raltebex.android.modules.ui;

import io.realm.RealmObject;

/**
 * Called with the item bound at the clicked adapter position.
 */
public interface FMRecyclerViewClickListener<T extends RealmObject> {

    /**
     * Called when an item on the recycler view was clicked
     *
     * @param item the data
     */
    void onRecyclerViewItemClicked(T item);
}
