/*
 * Finds the previous or next neighbour of a menu item in its own sibling list, with one overload
 * for plain and one for anatomy menu items doing the same steps. Each looks the item up with
 * indexOf, returns null when there is no list or the item sits at the requested end, and otherwise
 * steps one place.
 */
package de.raltebex.android.mrt.helper;

import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.raltebex.android.mrt.data.models.interfaces.MRTAnatomyDisplayableMenuItem;
import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableMenuItem;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import timber.log.Timber;

public final class MRTArticleHelper {

    private MRTArticleHelper() {
    }

    /**
     * Returns the item one place before or after orderableItem in getSiblings(); for three
     * siblings with the item at index 2, NEXT gives null since 2 >= 3 - 1, while PREVIOUS gives
     * index 1.
     */
    @Nullable
    public static MRTDisplayableMenuItem getSiblingOf(@NonNull MRTDisplayableMenuItem orderableItem, @Sibling int order) {
        List<? extends MRTDisplayableMenuItem> siblings = orderableItem.getSiblings();

        if (siblings != null) {
            // indexOf matches by equals; this index is the base for the one-place step below.
            int currentIndex = siblings.indexOf(orderableItem);
            int requestedIndex;
            if (order == Sibling.PREVIOUS && currentIndex == 0) {
                Timber.i("No previous sibling available. Current index is: %d (of %d)", currentIndex, siblings.size());
                return null;
            } else if (order == Sibling.NEXT && currentIndex >= siblings.size() - 1) {
                Timber.i("No next sibling available. Current index is: %d (of %d)", currentIndex, siblings.size());
                return null;
            } else {
                // Any order other than PREVIOUS is treated as NEXT here.
                requestedIndex = order == Sibling.PREVIOUS ? currentIndex - 1 : currentIndex + 1;
                return siblings.get(requestedIndex);
            }
        } else {
            return null;
        }
    }

    /**
     * Same steps as the overload above, for anatomy menu items and their sibling list.
     */
    @Nullable
    public static MRTAnatomyDisplayableMenuItem getSiblingOf(@NonNull MRTAnatomyDisplayableMenuItem orderableItem, @Sibling int order) {
        List<? extends MRTAnatomyDisplayableMenuItem> siblings = orderableItem.getSiblings();

        if (siblings != null) {
            int currentIndex = siblings.indexOf(orderableItem);
            int requestedIndex;
            if (order == Sibling.PREVIOUS && currentIndex == 0) {
                Timber.i("No previous sibling available. Current index is: %d (of %d)", currentIndex, siblings.size());
                return null;
            } else if (order == Sibling.NEXT && currentIndex >= siblings.size() - 1) {
                Timber.i("No next sibling available. Current index is: %d (of %d)", currentIndex, siblings.size());
                return null;
            } else {
                requestedIndex = order == Sibling.PREVIOUS ? currentIndex - 1 : currentIndex + 1;
                return siblings.get(requestedIndex);
            }
        } else {
            return null;
        }
    }

    /**
     * Lint-checked direction for getSiblingOf: 1 steps back, 2 steps forward.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({Sibling.PREVIOUS, Sibling.NEXT})
    public @interface Sibling {

        int PREVIOUS = 1;
        int NEXT = 2;
    }
}
