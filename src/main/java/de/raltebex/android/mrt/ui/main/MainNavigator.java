package de.raltebex.android.mrt.ui.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.data.models.MRTArticleGroup;
import de.raltebex.android.mrt.data.models.MRTArticleParagraphImage;
import de.raltebex.android.mrt.data.models.MRTExampleGroup;
import de.raltebex.android.mrt.data.models.MRTSource;
import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableMenuItem;
import de.raltebex.android.mrt.ui.anatomy.MRTAnatomyActivity;
import de.raltebex.android.mrt.ui.article.MRTArticleContract;
import de.raltebex.android.mrt.ui.chapter.MRTChapterContract;
import de.raltebex.android.mrt.ui.chapter.MRTChapterFragment;
import de.raltebex.android.mrt.ui.chapter.MRTChapterNavigator;
import de.raltebex.android.mrt.ui.chapter.MRTChapterPresenter;
import de.raltebex.android.mrt.ui.note.MRTNoteContract;

import io.realm.Realm;

import java.util.List;

/**
 * Navigation of the main screen: builds each screen's fragment, navigator and presenter, shows the
 * fragment in R.id.contentFrame of the activity and routes back presses to the shown screen.
 */
public class MainNavigator implements MainContract.Navigator, MainContract.DropDownNavigatorInput,
        MainContract.ProVersionNavigatorInput, MainContract.AboutNavigatorInput {

    private static final String ANATOMY_ARTICLE_GROUP_ID = "d0dbe906-f0df-4b2e-8975-d2d815b232de";

    @NonNull
    private final AppCompatActivity activity;
    @NonNull
    private final Realm realm;
    /**
     * True when the activity was recreated and the fragment manager brought back the shown screen
     * without its presenter.
     */
    private final boolean isRestored;

    private MainContract.Presenter mainPresenter;
    private MRTChapterContract.Navigator chapterNavigator;
    private MRTArticleContract.Navigator articleNavigator;
    private MRTNoteContract.Navigator noteNavigator;

    /**
     * @param savedInstanceState the activity's saved state, null on a fresh start.
     * @param showsSingleArticle true when the activity shows one article outside the main screen.
     */
    public MainNavigator(@NonNull AppCompatActivity activity, @NonNull Realm realm,
                         @Nullable Bundle savedInstanceState, boolean showsSingleArticle) {
        this.activity = activity;
        this.realm = realm;
        this.isRestored = savedInstanceState != null;
    }

    @Override
    public void setPresenter(@NonNull MainContract.Presenter presenter) {
        this.mainPresenter = presenter;
        if (isRestored) {
            // The restored fragment gets a fresh presenter, which reads its level from the
            // fragment's saved state when the view is created.
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
            if (fragment instanceof MRTChapterFragment) {
                attachChapterPresenter((MRTChapterFragment) fragment, null);
            }
        }
    }

    @Override
    public void setChapterNavigator(@NonNull MRTChapterContract.Navigator chapterNavigator) {
        this.chapterNavigator = chapterNavigator;
    }

    @Override
    public void setArticleNavigator(@NonNull MRTArticleContract.Navigator articleNavigator) {
        this.articleNavigator = articleNavigator;
    }

    @Override
    public void setNoteNavigator(@NonNull MRTNoteContract.Navigator noteNavigator) {
        this.noteNavigator = noteNavigator;
    }

    @Override
    public void goToChapterOverview() {
        showChapter(null);
    }

    @Override
    public void goToChapter(@NonNull MRTArticleGroup parentGroup) {
        showChapter(parentGroup);
    }

    @Override
    public void goToMriEssentials() {
        showChapter(null);
    }

    /**
     * @param articleGroup the group whose children are shown, null for the top chapters.
     */
    private void showChapter(@Nullable MRTArticleGroup articleGroup) {
        MRTChapterFragment fragment = MRTChapterFragment.newInstance();
        attachChapterPresenter(fragment, articleGroup);
        showFragment(fragment);
    }

    private void attachChapterPresenter(@NonNull MRTChapterFragment fragment, @Nullable MRTArticleGroup articleGroup) {
        MRTChapterNavigator navigator = new MRTChapterNavigator(this);
        setChapterNavigator(navigator);
        fragment.setPresenter(new MRTChapterPresenter(mainPresenter, navigator, realm, articleGroup));
    }

    private void showFragment(@NonNull Fragment fragment) {
        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.contentFrame, fragment)
                .commit();
    }

    @Override
    public void goToDisplayableMenuItem(@NonNull MRTDisplayableMenuItem displayableMenuItem) {
        if (displayableMenuItem instanceof MRTArticle) {
            goToArticle((MRTArticle) displayableMenuItem);
        } else if (ANATOMY_ARTICLE_GROUP_ID.equals(displayableMenuItem.getBeId())) {
            goToAnatomy(displayableMenuItem);
        } else if (displayableMenuItem instanceof MRTArticleGroup) {
            goToChapter((MRTArticleGroup) displayableMenuItem);
        }
    }

    @Override
    public void goToArticle(@NonNull MRTArticle article) {
        // The article issue (6) shows the article screen here.
    }

    @Override
    public void goToArticleTest(@NonNull MRTArticle article) {
        goToArticle(article);
    }

    @Override
    public boolean onBackPressed() {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment instanceof MRTChapterFragment) {
            return chapterNavigator.onBackPressed();
        }
        return false;
    }

    @Override
    public void goToSearch() {
        // The bookmarks, notes and search issue (7) opens the search screen here.
    }

    @Override
    public void goToNotes() {
        // Issue 7 (bookmarks, notes and search).
    }

    @Override
    public void goToBookmarks() {
        // Issue 7 (bookmarks, notes and search).
    }

    @Override
    public void goToNoteForArticle(@NonNull MRTArticle article) {
        // Issue 7 (bookmarks, notes and search).
    }

    @Override
    public void goToAnatomy(@NonNull MRTDisplayableMenuItem displayableMenuItem) {
        // The anatomy screen starts at the top regions of the anatomy group.
        activity.startActivity(MRTAnatomyActivity.createIntent(activity));
    }

    @Override
    public void goToLiterature(@NonNull List<MRTSource> sources) {
        // Issue 6 (article).
    }

    @Override
    public void goToExampleGroup(@NonNull MRTExampleGroup expandedExampleGroup, boolean showMoreEnabled) {
        // Issue 6 (article).
    }

    @Override
    public void goToImage(@NonNull MRTArticleParagraphImage image) {
        // Issue 6 (article).
    }

    @Override
    public void referenceClicked(@NonNull String reference) {
        // Issue 6 (article).
    }

    @Override
    public void shareArticle(@NonNull MRTArticle article) {
        // Issue 6 (article).
    }

    @Override
    public void goToAbout() {
        // Issue 8 (about).
    }

    @Override
    public void goToDevelopedBy() {
        // Issue 8 (about).
    }

    @Override
    public void goToThirdPartyComponents() {
        // Issue 8 (about).
    }

    @Override
    public void goToUsedComponent(@NonNull String componentIdentifier) {
        // Issue 8 (about).
    }

    @Override
    public void goToProVersion() {
        // Issue 9 (pro version).
    }

    @Override
    public void goToBuyProVersion() {
        // Issue 9 (pro version).
    }

    @Override
    public void goToEnterPromoCode() {
        // Issue 9 (pro version).
    }

    @Override
    public void goToInstitutionLogin() {
        // Issue 9 (pro version).
    }

    @Override
    public void onPromoCodeEntered(@Nullable String promoCode) {
        // Issue 9 (pro version).
    }

    @Override
    public void toggleProVersion(boolean enabled) {
        // Issue 9 (pro version).
    }
}
