package de.raltebex.android.mrt.ui.annotation;

import android.support.annotation.NonNull;

import de.raltebex.android.mrt.data.models.MRTAnnotation;
import de.raltebex.android.mrt.ui.MRTBaseNavigator;
import de.raltebex.android.mrt.ui.MRTBasePresenter;
import de.raltebex.android.mrt.ui.MRTBaseView;

import io.realm.RealmResults;

/**
 * This class defines the basic Contract between View/Navigator and Presenter and vice versa.
 */
public interface MRTAnnotationContract {

    /**
     * This is the definition of possible actions inside a {@link View} and their effects to the
     * {@link NavigatorInput}.
     */
    interface Presenter extends MRTBasePresenter<MRTAnnotationContract.View> {

        /**
         * Informs the presenter that a specific annotation was clicked by the user.
         *
         * @param annotation The {@link MRTAnnotation} that was clicked by the user.
         */
        void annotationClicked(@NonNull MRTAnnotation annotation);
    }

    /**
     * This is the definition of the {@link View} of the MVP implementation.
     * It defines all accessible methods to the {@link Presenter}.
     */
    interface View extends MRTBaseView<MRTAnnotationContract.Presenter> {

        /**
         * Set the annotation to be displayed.
         *
         * @param annotationType The type of annotation that are given in the annotations, e.g.
         *                       "bookmark"
         * @param annotations The {@link RealmResults} standing for the data to display.
         */
        void setData(int annotationType, @NonNull RealmResults<MRTAnnotation> annotations);
    }

    /**
     * The NavigatorInput is the interface that the PresentationLayer uses to
     * execute actions in the Application.
     * This is the only Access point that a {@link Presenter} has to the Application
     */
    public interface NavigatorInput extends MRTBaseNavigator {

        /**
         * Informs the navigator that a specific note was clicked by the user.
         *
         * @param annotation The {@link MRTAnnotation} that was clicked by the user.
         */
        void noteClicked(@NonNull MRTAnnotation annotation);

        /**
         * Informs the navigator that a specific bookmarked article was clicked by the user.
         *
         * @param annotation The {@link MRTAnnotation} that was clicked by the user.
         */
        void bookmarkClicked(@NonNull MRTAnnotation annotation);
    }


    /**
     * The NavigatorOutput is the interface that the ApplicationLayer uses to
     * change states in the View.
     */
    interface NavigatorOutput extends MRTBaseNavigator {

    }
}
