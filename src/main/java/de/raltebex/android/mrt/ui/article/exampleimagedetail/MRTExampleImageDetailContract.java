package de.raltebex.android.mrt.ui.article.exampleimagedetail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableImage;
import de.raltebex.android.mrt.ui.MRTBaseNavigator;
import de.raltebex.android.mrt.ui.MRTBasePresenter;
import de.raltebex.android.mrt.ui.MRTBaseView;

/**
 * Contract between the detail screen's view, presenter and navigators.
 */
public interface MRTExampleImageDetailContract {

    /**
     * Implemented by the activity. The presenter uses it to request navigation.
     */
    interface NavigatorInput extends MRTBaseNavigator {

        void setNavigatorOutput(@NonNull NavigatorOutput navigatorOutput);

        /**
         * openedByReferenceClick is handed to the new presenter created for the image.
         */
        void goToDisplayableImage(@NonNull MRTDisplayableImage image, boolean openedByReferenceClick);
    }

    interface View extends MRTBaseView<Presenter> {

        void showDisplayableImage(@NonNull MRTDisplayableImage displayableImage);

        void showToastMessage(@StringRes int messageResId);
    }

    interface Presenter extends MRTBasePresenter<View> {

        void onSwipeRight();

        void onSwipeLeft();

        /**
         * @param image image/example that was clicked
         */
        void onDisplayableImageClicked(@Nullable MRTDisplayableImage image);

        /**
         * The fragment passes the link URL intercepted in the markdown view as referenceId.
         */
        void referenceClicked(@NonNull String referenceId);

        /**
         * Saves current state of the presenter into bundle
         */
        void saveState(@NonNull Bundle outState);

        /**
         * savedState is null on first creation.
         */
        void restoreState(@Nullable Bundle savedState);
    }

    /**
     * Receives back presses first. The activity finishes only when this returns false.
     */
    interface NavigatorOutput extends MRTBaseNavigator {

        /**
         * @return {@code true} if this event was handled or {@code false} otherwise (meaning that rest of the app can handle this event)
         */
        boolean onBackPressed();
    }
}
