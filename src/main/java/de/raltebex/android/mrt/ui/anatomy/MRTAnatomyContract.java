package de.raltebex.android.mrt.ui.anatomy;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.raltebex.android.mrt.data.models.MRTAnatomyArticleGroup;
import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.data.models.MRTArticleDropDownList;
import de.raltebex.android.mrt.data.models.MRTArticleGroup;

/**
 * Contract of the anatomy screen: the region list and the image viewer in one activity, with the
 * content bar that steps between sibling regions.
 */
public interface MRTAnatomyContract {

    /**
     * Told by the shown screen which level it shows, and passes that on to the content bar.
     */
    interface Presenter {
        void navigatedToTopLevelItems();

        void navigatedToSubLevelItem(@NonNull MRTAnatomyArticleGroup anatomyArticleGroup);
    }

    interface Navigator {
        void goToArticle(@NonNull MRTArticle article);

        void goToArticle(@NonNull MRTArticleDropDownList articleDropDownList);

        void goToAnatomyChapter(@NonNull MRTArticleGroup articleGroup);

        /**
         * Shows the region list below the given group; null (or the root) shows the top regions.
         */
        void goToAnatomyGroupChapter(@Nullable MRTAnatomyArticleGroup anatomyArticleGroup);

        void goToAnatomyImage(@NonNull MRTArticleGroup articleGroup);

        void goToAnatomyImage(@NonNull MRTAnatomyArticleGroup anatomyArticleGroup);

        /**
         * Goes back within the shown screen, or closes the anatomy screen at its top.
         */
        void onBackPressed();
    }
}
