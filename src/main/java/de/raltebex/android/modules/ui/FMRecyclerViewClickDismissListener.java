package de.raltebex.android.modules.ui;

import io.realm.RealmObject;

/**
 * Adds the dismiss and restore callbacks, which FMDismissRealmRecyclerViewAdapter calls from its
 * Realm change handler.
 */
public interface FMRecyclerViewClickDismissListener<T extends RealmObject> extends FMRecyclerViewClickListener<T> {

    /**
     * Called when an item in the recycler view was dismissed
     *
     * @param item the data
     */
    void onRecyclerViewItemDismiss(T item);

    /**
     * Called when an item in the recycler view was restored
     *
     * @param item the data
     */
    void onRecyclerViewItemRestored(T item);
}
