/*
 * Keeps one note per article in Realm and shows it on the attached view. The constructor registers
 * the presenter with its navigator, so back presses reach backClicked from the start. Text passed
 * to writingNoteStopped is trimmed first. Non-blank text is written into the article's first note,
 * which is created if none exists; blank text deletes all the article's notes. Each of these runs
 * in its own Realm write transaction. Only the article's id survives a state save, and
 * restoreState looks the article up again by that id.
 */
package de.raltebex.android.mrt.ui.note;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import de.raltebex.android.mrt.data.models.MRTAnnotation;
import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.data.models.types.MRTAnnotationType;

import io.realm.Realm;
import io.realm.RealmResults;

public class MRTNotePresenter implements MRTNoteContract.Presenter {

    /**
     * Bundle key that holds the article's beId while the screen is recreated.
     */
    private final static String SAVED_STATE_ARTICLE_ID = "SAVED_STATE_ARTICLE_ID";

    private final MRTNoteContract.Navigator navigator;
    private MRTArticle article;
    private final Realm realm;
    private MRTNoteContract.View view;

    public MRTNotePresenter(@NonNull MRTNoteContract.Navigator navigator,
                            @NonNull Realm realm,
                            @Nullable MRTArticle article) {
        this.realm = realm;
        this.navigator = navigator;
        this.article = article;
        // Registering here means the navigator forwards back presses as soon as the presenter
        // exists.
        this.navigator.attachPresenter(this);
    }

    @Override
    public boolean backClicked() {
        // Without an article back is not consumed, so the host handles it.
        if (article == null) {
            return false;
        }
        navigator.goToArticle(article);
        return true;
    }

    @Override
    public void writingNoteStopped(@NonNull String text) {
        // Without an article (none given, or gone when restored) there is nothing to note on.
        if (article == null) {
            return;
        }
        // Example: "  hi " is stored as "hi", while "   " trims to empty and deletes the note.
        text = text.trim();
        if (TextUtils.isEmpty(text)) {
            deleteNote();
        } else {
            setTextOnNote(text);
        }
    }

    private void setTextOnNote(@NonNull String text) {
        // Realm only allows writes inside a transaction, so the lookup, the possible creation and
        // setText all happen between begin and commit.
        realm.beginTransaction();
        RealmResults<MRTAnnotation> notes = article.getNotes();
        MRTAnnotation note;
        if (notes.size() == 0) {
            // annotation type 2 is a note
            note = realm.copyToRealmOrUpdate(new MRTAnnotation(article, MRTAnnotationType.MRT_ANNOTATION_TYPE_NOTE));
        } else {
            // When several notes exist, only the first one is edited.
            note = notes.first();
        }
        note.setText(text);
        realm.commitTransaction();
    }

    private void deleteNote() {
        realm.beginTransaction();
        if (article.getNotes().size() > 0) {
            article.getNotes().deleteAllFromRealm();
        }
        realm.commitTransaction();
    }

    @Override
    public void saveState(@NonNull Bundle outState) {
        if (article != null) {
            outState.putString(SAVED_STATE_ARTICLE_ID, article.getBeId());
        }
    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            article = realm.where(MRTArticle.class).equalTo("beId", savedInstanceState.getString(SAVED_STATE_ARTICLE_ID)).findFirst();
        }
    }

    @Override
    public void attachView(@NonNull MRTNoteContract.View view) {
        this.view = view;
        if (article != null && article.getNotes().size() > 0) {
            // Prefills the view with the first note's text; nothing is shown when the article has
            // no note.
            view.showNote(article.getNotes().first().getText());
        }
    }

    @Override
    public void detachView() {
        view = null;
    }

}
