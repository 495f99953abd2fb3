/*
 * Contract for an image that is shown with a title, text and owning article, and that can sit in a
 * tree of parent and child images with its own siblings.
 */
package de.raltebex.android.mrt.data.models.interfaces;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.data.models.MRTImage;
import de.raltebex.android.mrt.data.models.types.MRTDisplayableImageType;

import java.util.List;

public interface MRTDisplayableImage {

    String getDisplayTitle();

    String getDisplayText();

    @Nullable
    String getInImageDescription();

    MRTImage getDisplayImage();

    @NonNull
    MRTArticle getAssociatedArticle();

    /**
     * Returns one of the MRTDisplayableImageType values, single or stacked; lint checks this at
     * compile time only.
     */
    @MRTDisplayableImageType
    int getDisplayType();

    @Nullable
    MRTDisplayableImage getParent();

    List<? extends MRTDisplayableImage> getChildren();

    int getInitialChildIndex();

    String getBeId();

    List<? extends MRTDisplayableImage> getSiblings();
}
