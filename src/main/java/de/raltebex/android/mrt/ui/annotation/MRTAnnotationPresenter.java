/*
 * Loads the annotations of one fixed type from Realm into its view and routes clicks to
 * navigation. Each attachView runs a fresh query for that type and hands the results to the view
 * together with the type. detachView only drops the view reference.
 */
package de.raltebex.android.mrt.ui.annotation;

import android.support.annotation.NonNull;

import de.raltebex.android.mrt.data.models.MRTAnnotation;
import de.raltebex.android.mrt.data.models.types.MRTAnnotationType;

import io.realm.Realm;
import io.realm.RealmResults;

public class MRTAnnotationPresenter implements MRTAnnotationContract.Presenter {

    /**
     * Fixed at construction. It chooses which annotations the query returns and is passed to the
     * view so rows are rendered for that type.
     */
    private final int annotationType;

    private final MRTAnnotationContract.NavigatorInput navigatorInput;

    @NonNull
    private final Realm realm;

    private MRTAnnotationContract.View view;

    public MRTAnnotationPresenter(@NonNull MRTAnnotationContract.NavigatorInput navigatorInput,
                                  int annotationType,
                                  @NonNull Realm realm) {

        this.navigatorInput = navigatorInput;
        this.annotationType = annotationType;
        this.realm = realm;
    }

    @Override
    public void annotationClicked(@NonNull MRTAnnotation annotation) {
        // 1 = bookmark, 2 = note
        switch (annotation.getType()) {
            // Dispatch uses the clicked annotation's own type rather than the presenter's type,
            // and any other value throws.
            case MRTAnnotationType.MRT_ANNOTATION_TYPE_BOOKMARK:
                navigatorInput.bookmarkClicked(annotation);
                break;
            case MRTAnnotationType.MRT_ANNOTATION_TYPE_NOTE:
                navigatorInput.noteClicked(annotation);
                break;
            default:
                throw new IllegalArgumentException("Unknown annotation type: " +
                        annotation.getType());
        }
    }

    @Override
    public void attachView(@NonNull MRTAnnotationContract.View view) {
        this.view = view;
        RealmResults<MRTAnnotation> annotations = MRTAnnotation.getAnnotations(realm,
                annotationType);
        view.setData(annotationType, annotations);
    }

    @Override
    public void detachView() {
        this.view = null;
    }
}
