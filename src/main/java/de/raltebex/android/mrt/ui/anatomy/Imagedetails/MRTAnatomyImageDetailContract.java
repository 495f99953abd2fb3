/*
 * Declares the view, presenter and navigator roles of the anatomy image detail screen, plus two
 * int constant sets that describe which viewport and which image side are active. The presenter
 * pushes data into View methods, and View implementations send taps and lifecycle events back
 * through Presenter methods. The fragment calls restoreState before attachView, and saveState from
 * its own instance-state callback. NavigatorInput takes a presenter through attachPresenter and
 * offers the navigation targets: articles, dropdown entries and article groups.
 */
package de.raltebex.android.mrt.ui.anatomy.Imagedetails;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.raltebex.android.mrt.anatomymodels.IvMartel;
import de.raltebex.android.mrt.data.models.MRTAnatomyArticleGroup;
import de.raltebex.android.mrt.data.models.MRTAnatomySubArticleGroup;
import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.data.models.MRTArticleDropDownList;
import de.raltebex.android.mrt.data.models.MRTArticleGroup;
import de.raltebex.android.mrt.data.models.MRTViewPort;
import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableMenuItem;
import de.raltebex.android.mrt.ui.MRTBaseNavigator;
import de.raltebex.android.mrt.ui.MRTBasePresenter;
import de.raltebex.android.mrt.ui.MRTBaseView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public interface MRTAnatomyImageDetailContract {

    /**
     * Source-only int constants for the active viewport. The fragment checks the matching radio
     * button for VIEWPORT_ONE to VIEWPORT_THREE. For UNDEFINED it draws the images without
     * checking any button. For any other value it draws nothing.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ViewState {
        int UNDEFINED = 0;
        int VIEWPORT_ONE = 1;
        int VIEWPORT_TWO = 2;
        int VIEWPORT_THREE = 3;
    }

    /**
     * Source-only int constants for the image side. The fragment treats IMAGE_CONTROL_RIGHT as
     * right, and every other value as left.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ViewImageState {
        int IMAGE_CONTROL_RIGHT = 0;
        int IMAGE_CONTROL_LEFT = 1;
    }

    interface View extends MRTBaseView<Presenter> {

        void showTitle(String title);

        void setContentData(@NonNull List<? extends MRTDisplayableMenuItem> items, int selectedIndex);

        void setAnatomyContentData(@NonNull List<MRTAnatomySubArticleGroup> anatomySubArticleGroups, int selectedIndex);

        void showArticleDialog(String title);

        void showArticleSelectDialog();

        void setArticleContentData(List<MRTArticle> articleList);

        void setArticleContent(List<MRTArticleDropDownList> articleDropDownListList);

        void setArticleSelectContent(List<MRTArticleDropDownList> articleDropDownListList);

        /**
         * When the title is empty, the view hides the label. A true imageControlState selects the
         * unselected background.
         */
        void showArticleTitle(String articleTitle, boolean imageControlState);

        void showHighliteMenuItem(int index);

        void showAnatomyHighliteMenuItem(int index);

        /**
         * viewState takes a ViewState value and viewImageState takes a ViewImageState value.
         * ivMartel may be null, in which case each image gets no model data.
         */
        void showDisplayableImage(List<MRTViewPort> viewPorts, int viewState, int viewImageState, IvMartel ivMartel, String articleID);

        /**
         * Expects at least three viewports, which are read at indexes 0 to 2.
         */
        void showDisplayableImageViewport(List<MRTViewPort> viewPorts);

        void showArticle(String articleTitle, boolean unselected);

        void showMessage(String message);

        void setToolbarTitle(String title);
    }

    interface Presenter extends MRTBasePresenter<View> {

        void saveState(@NonNull Bundle outState);

        /**
         * Attempt to restore the previous state.
         *
         * @param savedInstanceState the previously saved state if available
         */
        void restoreState(@Nullable Bundle savedInstanceState);

        /**
         * Receives entries tapped in the article dialog opened by View.showArticleDialog.
         */
        void menuItemClicked(@NonNull MRTArticleDropDownList index);

        /**
         * Receives items tapped in the content-bar style menus.
         */
        void menuItemClicked(@NonNull MRTDisplayableMenuItem index);

        void anatomyMenuItemClicked(@NonNull MRTAnatomySubArticleGroup anatomySubArticleGroup, int index);

        /**
         * Receives entries tapped in the bottom sheet opened by View.showArticleSelectDialog.
         */
        void articleMenuItemClicked(MRTArticleDropDownList articleDropDownList);

        /**
         * Receives null when a tap on the image area hits no image.
         */
        void selectedArticleId(String articleId);

        void showSelectedArticle();

        /**
         * Notify when back button clicked.
         *
         * @return whether or not the press has been handled.
         */
        boolean backClicked();

        void articleIdDrawing();

        void viewportOneClicked();

        void viewportTwoClicked();

        void viewportThreeClicked();

        void leftControlSelected();

        void rightControlSelected();
    }

    interface NavigatorInput extends MRTBaseNavigator {
        void attachPresenter(@NonNull Presenter presenter);

        boolean onBackPressed();

        void goToArticle(@NonNull MRTArticle article);

        void goToArticle(@NonNull MRTArticleDropDownList articleDropDownList);

        void goToAnatomyArticleGroup(MRTAnatomyArticleGroup anatomyArticleGroup);

        void goToArticleGroup(MRTArticleGroup articleGroup);
    }
}
