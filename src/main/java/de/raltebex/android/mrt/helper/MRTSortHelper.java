/*
 * Sorts orderable items by ascending getOrderIndex into a new list, leaving the caller's list
 * unchanged.
 */
package de.raltebex.android.mrt.helper;

import android.support.annotation.NonNull;

import de.raltebex.android.mrt.data.models.interfaces.MRTOrderableItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class MRTSortHelper {

    @NonNull
    public static <T extends MRTOrderableItem> List<T> newOrderedListByOrderIndex(@NonNull List<T> elements) {
        // Copies into a new ArrayList first, so the argument may be unmodifiable and keeps its own
        // order.
        return orderListByOrderIndex(new ArrayList<>(elements));
    }

    @NonNull
    private static <T extends MRTOrderableItem> List<T> orderListByOrderIndex(@NonNull List<T> elementsToSort) {
        Collections.sort(elementsToSort, new Comparator<T>() {
            @Override
            public int compare(T t1, T t2) {
                // Three-way compare of order indexes; Collections.sort is stable, so items with
                // equal indexes keep their input order.
                return t1.getOrderIndex() < t2.getOrderIndex() ? -1 : t1.getOrderIndex() == t2.getOrderIndex() ? 0 : 1;
            }
        });
        return elementsToSort;
    }
}
