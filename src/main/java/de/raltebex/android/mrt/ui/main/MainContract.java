/*
 * Contracts for the main screen. A Presenter keeps the action bar title and passes each navigation
 * event on to the presenters of the navigation bar, chapter bars, toolbar and content bar. A
 * Navigator opens the app's screens and reaches the chapter, article and note navigators it is
 * given. Three narrow navigator input interfaces let sub-components ask for one kind of navigation
 * each.
 */
package de.raltebex.android.mrt.ui.main;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.data.models.MRTArticleGroup;
import de.raltebex.android.mrt.data.models.MRTArticleParagraphImage;
import de.raltebex.android.mrt.data.models.MRTExampleGroup;
import de.raltebex.android.mrt.data.models.MRTSource;
import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableMenuItem;
import de.raltebex.android.mrt.ui.MRTBaseNavigator;
import de.raltebex.android.mrt.ui.MRTBasePresenter;
import de.raltebex.android.mrt.ui.MRTBaseView;
import de.raltebex.android.mrt.ui.article.MRTArticleContract;
import de.raltebex.android.mrt.ui.chapter.MRTChapterContract;
import de.raltebex.android.mrt.ui.navigation.chapterbar.MRTChapterBarContract;
import de.raltebex.android.mrt.ui.navigation.contentbar.MRTContentBarContract;
import de.raltebex.android.mrt.ui.navigation.navigationbar.MRTNavigationBarContract;
import de.raltebex.android.mrt.ui.navigation.toolbar.MRTToolbarContract;
import de.raltebex.android.mrt.ui.note.MRTNoteContract;

import java.util.List;

public interface MainContract {

    /**
     * The main View adds nothing to the base view contract.
     */
    interface View extends MRTBaseView<Presenter> {
    }

    /**
     * MainPresenter stores the sub-bar presenters given through these setters and forwards each
     * navigatedTo call to whichever of them is set.
     */
    interface Presenter extends MRTBasePresenter<View> {

        void setNavigationBarPresenter(@NonNull MRTNavigationBarContract.Presenter navigationBarPresenter);

        /**
         * Nullable because a layout may have no drop-down chapter bar; MainPresenter checks this
         * field for null before every call.
         */
        void setDropDownChapterBarPresenter(@Nullable MRTChapterBarContract.Presenter dropDownChapterBarPresenter);

        /**
         * Nullable for the same reason as the drop-down bar; a layout may lack the multi-column
         * bar.
         */
        void setMultiColumnChapterBarPresenter(@Nullable MRTChapterBarContract.Presenter multiColumnChapterBarPresenter);

        void setToolbarPresenter(@NonNull MRTToolbarContract.Presenter toolbarPresenter);

        void setContentBarPresenter(@NonNull MRTContentBarContract.Presenter contentBarPresenter);

        /**
         * Sets the action bar title from a string resource.
         */
        void showTitle(@StringRes int titleResId);

        void showTitle(@Nullable String title);

        /**
         * MainPresenter clears the title by passing a null String to showTitle.
         */
        void hideTitle();

        /**
         * Each navigatedTo method reports where navigation has gone, so every registered bar can
         * update its own state to match.
         */
        void navigatedToTopLevelItems();

        void navigatedToSubLevelItem(@NonNull MRTDisplayableMenuItem displayableMenuItem);

        void navigatedToBookmarks();

        void navigatedToNotes();

        void navigatedToAbout();

        void navigatedToProVersion();

        void toggledProVersion(boolean enabled);

        /**
         * The view state is an opaque int; MainPresenter stores the latest value, and
         * getLastViewState returns it.
         */
        void updatedViewState(int viewState);

        int getLastViewState();
    }

    /**
     * Opens screens for the main activity and needs its presenter and the chapter, article and
     * note navigators set through these setters.
     */
    interface Navigator extends MRTBaseNavigator {

        void setPresenter(@NonNull MainContract.Presenter presenter);

        void setChapterNavigator(@NonNull MRTChapterContract.Navigator chapterNavigator);

        void setArticleNavigator(@NonNull MRTArticleContract.Navigator articleNavigator);

        void setNoteNavigator(@NonNull MRTNoteContract.Navigator noteNavigator);

        void goToChapterOverview();

        void goToChapter(@NonNull MRTArticleGroup parentGroup);

        void goToArticle(@NonNull MRTArticle article);

        void goToArticleTest(@NonNull MRTArticle article);

        void goToMriEssentials();

        void goToSearch();

        void goToNotes();

        void goToBookmarks();

        void goToAnatomy(@NonNull MRTDisplayableMenuItem displayableMenuItem);

        void goToLiterature(@NonNull List<MRTSource> sources);

        void goToAbout();

        void goToProVersion();

        void goToNoteForArticle(@NonNull MRTArticle article);

        void goToExampleGroup(@NonNull MRTExampleGroup expandedExampleGroup, boolean showMoreEnabled);

        void goToImage(@NonNull MRTArticleParagraphImage image);

        boolean onBackPressed();

        void onPromoCodeEntered(@Nullable String promoCode);

        void toggleProVersion(boolean enabled);

        void referenceClicked(@NonNull String reference);

        void shareArticle(@NonNull MRTArticle article);
    }

    /**
     * Narrow input the chapter-bar navigator calls when a chapter bar item is tapped.
     */
    interface DropDownNavigatorInput extends MRTBaseNavigator {

        void goToDisplayableMenuItem(@NonNull MRTDisplayableMenuItem displayableMenuItem);

    }

    /**
     * Entry points for the different ways of getting the pro version.
     */
    interface ProVersionNavigatorInput extends MRTBaseNavigator {

        void goToEnterPromoCode();

        void goToBuyProVersion();

        void goToInstitutionLogin();
    }

    /**
     * Entry points from the about screen, including a single used component chosen by its
     * identifier string.
     */
    interface AboutNavigatorInput extends MRTBaseNavigator {

        void goToDevelopedBy();

        void goToThirdPartyComponents();

        void goToUsedComponent(@NonNull String componentIdentifier);
    }
}
