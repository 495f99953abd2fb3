/*
 * Lint-checked int constants for an annotation kind, bookmark or note; SOURCE retention means the
 * annotation is gone after compiling.
 */
package de.raltebex.android.mrt.data.models.types;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({MRTAnnotationType.MRT_ANNOTATION_TYPE_BOOKMARK, MRTAnnotationType.MRT_ANNOTATION_TYPE_NOTE})
public @interface MRTAnnotationType {

    int MRT_ANNOTATION_TYPE_BOOKMARK = 1;
    int MRT_ANNOTATION_TYPE_NOTE = 2;

}
