/*
 * Lint-checked int constants choosing a short or long article paragraph version.
 */
package de.raltebex.android.mrt.data.models.types;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({MRTArticleParagraphType.MRT_ARTICLE_PARAGRAPH_VERSION_UNDEFINED, MRTArticleParagraphType.MRT_ARTICLE_PARAGRAPH_VERSION_SHORT,
        MRTArticleParagraphType.MRT_ARTICLE_PARAGRAPH_VERSION_LONG})
public @interface MRTArticleParagraphType {

    // Zero marks a paragraph with no version set, so it stays apart from both real versions.
    int MRT_ARTICLE_PARAGRAPH_VERSION_UNDEFINED = 0;
    int MRT_ARTICLE_PARAGRAPH_VERSION_SHORT = 1;
    int MRT_ARTICLE_PARAGRAPH_VERSION_LONG = 2;
}
