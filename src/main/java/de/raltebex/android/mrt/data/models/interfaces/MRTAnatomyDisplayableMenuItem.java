/*
 * Contract for anatomy menu entries that can be shown, published or not, ordered by getOrderIndex
 * and stepped through among their siblings.
 */
package de.raltebex.android.mrt.data.models.interfaces;

import android.support.annotation.NonNull;

import de.raltebex.android.mrt.data.models.MRTAnatomyArticleGroup;
import de.raltebex.android.mrt.data.models.MRTAnatomyImage;

import java.util.List;

public interface MRTAnatomyDisplayableMenuItem extends MRTOrderableItem {

    boolean isPublished();

    @NonNull
    String getBeId();

    MRTAnatomyImage getImage();

    String getTitle();

    boolean highlightFreeProVersion();

    boolean highlightUpdateAvailable();

    MRTAnatomyArticleGroup getParentGroup();

    /**
     * MRTArticleHelper.getSiblingOf finds this item in the returned list with indexOf and steps
     * one place from it; a null list means no sibling.
     */
    List<? extends MRTAnatomyDisplayableMenuItem> getSiblings();
}
