/*
 * Contract for objects that can be referenced by a key and a label and that lead to a menu item to
 * navigate to.
 */
package de.raltebex.android.mrt.data.models.interfaces;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface MRTReferenceableObject {

    String getReferenceKey();

    String getReferenceLabel();

    MRTDisplayableMenuItem getNavigableMenuItem();

    /**
     * Lint limits a ReferenceType string to the five constants below; with SOURCE retention
     * nothing is checked at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {ReferenceType.ARROW_GROUP, ReferenceType.ARTICLE_GROUP, ReferenceType.ARTICLE, ReferenceType.EXAMPLE_GROUP,
            ReferenceType.SOURCE})
    @interface ReferenceType {

        String ARROW_GROUP = "arr";
        String ARTICLE_GROUP = "cat";
        String ARTICLE = "art";
        String EXAMPLE_GROUP = "ex";
        String SOURCE = "lit";
    }

}
