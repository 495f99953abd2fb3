/*
 * Lint-checked int constants telling a single example from a stacked one, checked only at compile
 * time.
 */
package de.raltebex.android.mrt.data.models.types;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({MRTExampleType.MRT_EXAMPLE_TYPE_SINGLE, MRTExampleType.MRT_EXAMPLE_TYPE_STACK})
public @interface MRTExampleType {

    int MRT_EXAMPLE_TYPE_SINGLE = 1;
    int MRT_EXAMPLE_TYPE_STACK = 2;
}
