/*
 * Lint-checked int constants for whether a displayable image is a single image or a stack;
 * MRTDisplayableImage.getDisplayType returns one of them.
 */
package de.raltebex.android.mrt.data.models.types;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({MRTDisplayableImageType.MRT_DISPLAYABLE_IMAGE_TYPE_SINGLE, MRTDisplayableImageType.MRT_DISPLAYABLE_IMAGE_TYPE_STACKED})
public @interface MRTDisplayableImageType {

    int MRT_DISPLAYABLE_IMAGE_TYPE_SINGLE = 1;
    int MRT_DISPLAYABLE_IMAGE_TYPE_STACKED = 2;
}
