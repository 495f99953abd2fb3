/*
 * Lint-checked int constants for the seven arrow group colours, numbered 1 to 7; the check runs
 * only at compile time, so at run time the values are plain ints.
 */
package de.raltebex.android.mrt.data.models.types;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({MRTArrowGroupColor.RED, MRTArrowGroupColor.GREEN, MRTArrowGroupColor.BLUE, MRTArrowGroupColor.YELLOW,
        MRTArrowGroupColor.PINK, MRTArrowGroupColor.TURQUOISE, MRTArrowGroupColor.WHITE})
public @interface MRTArrowGroupColor {

    int RED = 1;
    int GREEN = 2;
    int BLUE = 3;
    int YELLOW = 4;
    int PINK = 5;
    int TURQUOISE = 6;
    int WHITE = 7;
}
