/*
 * Drives the article screen: it holds the current article and which of three views is shown (short
 * text, long text or examples), and turns user actions into view updates, navigator calls,
 * analytics events and Realm writes. The constructor registers the presenter with the navigator.
 * attachView then draws the article in the view named by the main presenter's last view state, and
 * reports the article to the main presenter. Each view switch is passed back to the main
 * presenter, and bookmark toggles run inside one Realm transaction.
 */
package de.raltebex.android.mrt.ui.article;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.raltebex.android.mrt.analyzer.MRTAppAnalyzer;
import de.raltebex.android.mrt.data.models.MRTAnnotation;
import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.data.models.MRTArticleParagraphImage;
import de.raltebex.android.mrt.data.models.MRTExampleGroup;
import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableMenuItem;
import de.raltebex.android.mrt.data.models.types.MRTAnnotationType;
import de.raltebex.android.mrt.helper.MRTArticleHelper;
import de.raltebex.android.mrt.ui.article.MRTArticleContract.ViewState;
import de.raltebex.android.mrt.ui.main.MainContract;

import io.realm.Realm;
import io.realm.RealmResults;

public class MRTArticlePresenter implements MRTArticleContract.Presenter {

    /**
     * Bundle keys under which saveState stores the article's beId and the view state; restoreState
     * reads the same keys.
     */
    private static final String SAVED_STATE_ARTICLE_ID = "SAVED_STATE_ARTICLE_ID";
    private static final String SAVED_STATE_VIEW_STATE = "SAVED_STATE_VIEW_STATE";

    private final MRTArticleContract.Navigator navigator;
    private final MainContract.Presenter mainPresenter;

    private final Realm realm;

    private MRTArticleContract.View view;

    /**
     * Starts UNDEFINED and is set by each of the three view-switch methods after the view is
     * redrawn.
     */
    private int viewState = ViewState.UNDEFINED;
    /**
     * May be null at construction; restoreState can replace it with the article whose beId was
     * saved.
     */
    private MRTArticle article;

    private final boolean isTablet;
    /**
     * Passed to every showArticle call, and checked in referenceClicked to gate links with the
     * "ex" scheme.
     */
    private final boolean isProVersion;

    public MRTArticlePresenter(@NonNull MainContract.Presenter mainPresenter,
                               @NonNull MRTArticleContract.Navigator navigator,
                               Realm realm,
                               @Nullable MRTArticle article,
                               boolean isTablet,
                               boolean isProVersion,
                               boolean hasInitData)
    {

        this.mainPresenter = mainPresenter;
        this.navigator = navigator;
        this.realm = realm;
        this.article = article;
        this.isTablet = isTablet;
        this.isProVersion = isProVersion;
        // The navigator holds this presenter from construction on, before any view is attached.
        this.navigator.attachPresenter(this);
    }


    //
    // Interaction
    //


    @Override
    public boolean backClicked() {
        // Goes to the article's parent group and reports the back press as handled.
        navigator.goToArticleGroup(article.getParentGroup());
        return true;
    }


    @Override public void imageClicked(@NonNull MRTArticleParagraphImage articleParagraphImage) {
        MRTAppAnalyzer.tappedArticleParagraphImage(articleParagraphImage);
        navigator.goToImage(articleParagraphImage);
    }

    @Override public void shortVersionClicked() {

        // The view is drawn first, then the state is recorded and handed to the main presenter,
        // whose last view state presentData asks for on the next attach.
        view.showArticle(article, ViewState.SHORT_ARTICLE, isTablet, isProVersion);
        viewState = ViewState.SHORT_ARTICLE;
        mainPresenter.updatedViewState(viewState);
        MRTAppAnalyzer.tappedSegmentedControlWithTextVersion(viewState);
    }

    @Override public void longVersionClicked() {
        view.showArticle(article, ViewState.LONG_ARTICLE, isTablet, isProVersion);
        viewState = ViewState.LONG_ARTICLE;
        mainPresenter.updatedViewState(viewState);
        MRTAppAnalyzer.tappedSegmentedControlWithTextVersion(viewState);
    }

    @Override public void examplesClicked() {
        view.showArticle(article, ViewState.EXAMPLE, isTablet, isProVersion);
        viewState = ViewState.EXAMPLE;
        mainPresenter.updatedViewState(viewState);
        MRTAppAnalyzer.tappedSegmentedControlWithTextVersion(viewState);
    }

    @Override public void createNoteClicked() {
        MRTAppAnalyzer.tappedCreateNoteButtonForArticle(article);
        navigator.editNoteForArticle(article);
    }

    @Override public void editNoteClicked() {
        MRTAppAnalyzer.tappedEditNoteButtonForArticle(article);
        navigator.editNoteForArticle(article);
    }

    @Override public void shareClicked() {
        MRTAppAnalyzer.tappedShareButtonForArticle(article);
        navigator.shareArticle(article);
    }

    @Override public void bookmarkClicked() {
        MRTAppAnalyzer.tappedBookmarkButtonForArticle(article);
        // An empty result means the article has no bookmark yet, which decides the branch below.
        RealmResults<MRTAnnotation> bookmarks = article.getBookmarks();

        // Both branches write to Realm, so a single transaction covers either the insert or the
        // delete; the view's button is switched to the opposite action.
        realm.beginTransaction();
        if (bookmarks.size() == 0) {
            realm.copyToRealmOrUpdate(new MRTAnnotation(article, MRTAnnotationType.MRT_ANNOTATION_TYPE_BOOKMARK));
            view.showRemoveBookmark();
        } else {
            // Every bookmark annotation of the article is deleted, not only one.
            bookmarks.deleteAllFromRealm();
            view.showAddBookmark();
        }
        realm.commitTransaction();
    }

    @Override public void referenceClicked(@NonNull String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // Only the "ex" scheme is gated: without the pro version such a link shows the alert,
        // while an http link or any link in the pro version goes straight to the navigator.
        if (!isProVersion && "ex".equals(scheme)) {
            view.showAlertDialog();
        } else {
            navigator.referenceClicked(url);
        }
    }

    @Override public void exampleGroupClicked(@NonNull MRTExampleGroup exampleGroup) {
        MRTAppAnalyzer.tappedArticleExampleGroup(exampleGroup);
        navigator.goToExampleGroup(exampleGroup);
    }

    @Override public void saveState(@NonNull Bundle bundle) {
        // With no article nothing is written, so neither key is in the bundle.
        if (article != null) {
            bundle.putString(SAVED_STATE_ARTICLE_ID, article.getBeId());
            bundle.putInt(SAVED_STATE_VIEW_STATE, viewState);
        }
    }

    @Override public void restoreState(@Nullable Bundle bundle) {
        if (bundle != null) {
            // saveState keeps only the id, so the article is looked up again in Realm by its beId.
            article = realm
                    .where(MRTArticle.class)
                    .equalTo("beId", bundle.getString(SAVED_STATE_ARTICLE_ID)).findFirst();
            // attachView overwrites this through updateSegmentedControl unless the main
            // presenter's last state matches none of its cases.
            viewState = bundle.getInt(SAVED_STATE_VIEW_STATE);
        }
    }


    //
    // View Lifecycle
    //


    @Override public void attachView(@NonNull MRTArticleContract.View view) {
        this.view = view;
        // Each attach redraws the article and reports it to the main presenter again.
        contentUpdated();
    }

    @Override public void detachView() {
        // toggledProVersion checks for this null view before drawing.
        view = null;
    }


    //
    // Presentation
    //

    private void contentUpdated() {
        presentData();
        notifyMainPresenter();
    }

    private void presentData() {
        // The view is picked from the main presenter's last state, not from this presenter's own
        // viewState, so the same view stays selected when moving to another article.
        updateSegmentedControl(mainPresenter.getLastViewState());
    }

    private void updateSegmentedControl(int viewState) {
        // UNDEFINED, SHORT_ARTICLE and LONG_ARTICLE all open the long version, so a last state of
        // SHORT_ARTICLE shows the long text; EXAMPLE opens the examples and any other value draws
        // nothing. Going through the click methods also logs analytics and updates the main
        // presenter.
        switch (viewState) {
            case ViewState.UNDEFINED:
                // The article itself is the default view!
            case ViewState.SHORT_ARTICLE:
                // Fallthrough
            case ViewState.LONG_ARTICLE:
                longVersionClicked();
                break;
            case ViewState.EXAMPLE:
                examplesClicked();
                break;
            default:
                break;
        }
    }

    private void notifyMainPresenter() {
        // Tells the main presenter which article is now shown.
        mainPresenter.navigatedToSubLevelItem(article);
    }


    @Override
    public void toggledProVersion(boolean isProVersion) {
        // Uses the parameter, so the isProVersion field keeps its value. It redraws the version
        // that is shown.
        if (article != null && view != null) {
            view.showArticle(article, viewState, isTablet, isProVersion);
        }
    }

    @Override public void goToNextArticle() {
        // When no sibling is returned nothing happens; the cast requires the sibling to be an
        // MRTArticle.
        MRTDisplayableMenuItem item = MRTArticleHelper.getSiblingOf(article, MRTArticleHelper.Sibling.NEXT);

        if (item != null) {
            navigator.goToArticle((MRTArticle) item);
        }
    }

    @Override public void goToPreviousArticle() {
        MRTDisplayableMenuItem item = MRTArticleHelper.getSiblingOf(article, MRTArticleHelper.Sibling.PREVIOUS);

        if (item != null) {
            navigator.goToArticle((MRTArticle) item);
        }
    }
}
