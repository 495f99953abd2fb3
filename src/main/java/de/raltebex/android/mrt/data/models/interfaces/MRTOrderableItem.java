/*
 * Gives an order index; MRTSortHelper sorts ascending by it.
 */
package de.raltebex.android.mrt.data.models.interfaces;

public interface MRTOrderableItem {

    int getOrderIndex();
}
