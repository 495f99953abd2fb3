/*
 * Contract for a menu entry that can be shown and ordered, with its parent group and sibling list;
 * unlike MRTAnatomyDisplayableMenuItem it has no isPublished.
 */
package de.raltebex.android.mrt.data.models.interfaces;

import android.support.annotation.NonNull;

import de.raltebex.android.mrt.data.models.MRTArticleGroup;
import de.raltebex.android.mrt.data.models.MRTImage;

import java.util.List;

public interface MRTDisplayableMenuItem extends MRTOrderableItem {

    @NonNull
    String getBeId();

    MRTImage getImage();

    String getTitle();

    boolean highlightFreeProVersion();

    boolean highlightUpdateAvailable();

    MRTArticleGroup getParentGroup();

    List<? extends MRTDisplayableMenuItem> getSiblings();
}
