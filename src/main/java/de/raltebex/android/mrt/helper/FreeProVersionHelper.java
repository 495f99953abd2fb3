package de.raltebex.android.mrt.helper;

import android.support.annotation.NonNull;

import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.data.models.MRTArticleGroup;

public final class FreeProVersionHelper {

    private FreeProVersionHelper() {
    }

    /**
     * @param article MRTArticle in question
     * @return true if passed MRTArticle is Shoulder/Schulter
     */
    public static boolean isFreeProVersion(@NonNull MRTArticle article) {
        return isFreeProVersion(article.getArticleGroup());
    }

    /**
     * @param group MRTArticleGroup in question
     * @return true if passed MRTArticleGroup is Shoulder/Schulter
     */
    public static boolean isFreeProVersion(@NonNull MRTArticleGroup group) {
        boolean isFreeProVersion = false;

        while (!group.isTopGroup()) {
            group = group.getParentGroup();
        }
        if ("cat.shoulder".equals(group.getReferenceKey())) {
            isFreeProVersion = true;
        }
        return isFreeProVersion;
    }
}
