/*
 * Contract for items with searchable text, an id and a menu item to navigate to.
 */
package de.raltebex.android.mrt.data.models.interfaces;

public interface MRTSearchableItem {

    String getSearchableText();

    MRTDisplayableMenuItem getNavigableMenuItem();

    String getBeId();
}
