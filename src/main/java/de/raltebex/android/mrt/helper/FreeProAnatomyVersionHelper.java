/*
 * Climbs from an anatomy article group through getParentGroup until isTopGroup holds, then reports
 * whether that top group's title is exactly Shoulder.
 */
package de.raltebex.android.mrt.helper;

import de.raltebex.android.mrt.data.models.MRTAnatomyArticleGroup;

public final class FreeProAnatomyVersionHelper {

    public static boolean isFreeProVersion(MRTAnatomyArticleGroup group) {
        boolean isFreeProVersion = false;

        while (!group.isTopGroup()) {
            group = group.getParentGroup();
        }
        // equals is called on the literal, so a null title gives false.
        if ("Shoulder".equals(group.getTitle())) {
            isFreeProVersion = true;
        }
        return isFreeProVersion;
    }
}
