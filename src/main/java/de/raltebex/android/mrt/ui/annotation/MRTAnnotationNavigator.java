/*
 * Turns annotation clicks from the presenter into screen changes on the main navigator. A note
 * opens the note screen for its article and a bookmark opens the article itself; in both cases
 * only the annotation's article is passed on.
 */
package de.raltebex.android.mrt.ui.annotation;

import android.support.annotation.NonNull;

import de.raltebex.android.mrt.data.models.MRTAnnotation;
import de.raltebex.android.mrt.ui.main.MainContract;

public class MRTAnnotationNavigator implements MRTAnnotationContract.NavigatorInput {

    @NonNull
    private final MainContract.Navigator mainNavigator;

    public MRTAnnotationNavigator(@NonNull MainContract.Navigator mainNavigator) {
        this.mainNavigator = mainNavigator;
    }

    @Override
    public void noteClicked(@NonNull final MRTAnnotation annotation) {
        mainNavigator.goToNoteForArticle(annotation.getArticle());
    }

    @Override
    public void bookmarkClicked(@NonNull final MRTAnnotation annotation) {
        mainNavigator.goToArticle(annotation.getArticle());
    }
}
