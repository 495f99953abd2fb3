/*
 * Lint-checked bit flags for formatted text, human and link; flag = true lets both be combined, as
 * 1 | 2 = 3.
 */
package de.raltebex.android.mrt.data.models.types;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef(flag = true, value = {MRTFormattedTextType.MRT_FORMATTED_TEXT_TYPE_HUMAN, MRTFormattedTextType.MRT_FORMATTED_TEXT_TYPE_LINK})
public @interface MRTFormattedTextType {

    int MRT_FORMATTED_TEXT_TYPE_HUMAN = 1;
    int MRT_FORMATTED_TEXT_TYPE_LINK = 2;
}
