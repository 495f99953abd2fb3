/*
 * Drives the example image detail screen by holding the image currently shown and pushing it to
 * the attached view. It changes that image on back presses, sibling swipes and state restore. Taps
 * on child images are handed to the navigator instead. Each change made by back or swipe goes
 * through showDisplayableImage, which needs an attached view.
 */
package de.raltebex.android.mrt.ui.article.exampleimagedetail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.analyzer.MRTAppAnalyzer;
import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableImage;
import de.raltebex.android.mrt.data.models.types.MRTDisplayableImageType;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.List;

public class MRTExampleImageDetailPresenter implements MRTExampleImageDetailContract.Presenter, MRTExampleImageDetailContract.NavigatorOutput {

    private static final String SAVED_STATE_DISPLAYABLE_IMAGE_CLASS = "SAVED_STATE_DISPLAYABLE_IMAGE_CLASS";
    private static final String SAVED_STATE_DISPLAYABLE_IMAGE_ID = "SAVED_STATE_DISPLAYABLE_IMAGE_ID";

    @NonNull
    private final MRTExampleImageDetailContract.NavigatorInput navigatorInput;
    private final Realm realm;
    private final boolean guidedTourMode;

    private MRTExampleImageDetailContract.View view;
    private MRTDisplayableImage displayableImage;

    public MRTExampleImageDetailPresenter(@NonNull MRTExampleImageDetailContract.NavigatorInput navigatorInput, @NonNull final MRTDisplayableImage displayableImage, @NonNull final Realm realm, final boolean isGuidedTour) {
        this.navigatorInput = navigatorInput;
        this.displayableImage = displayableImage;
        this.realm = realm;
        this.guidedTourMode = isGuidedTour;
        // Registering here makes this presenter the navigator's output from construction on,
        // independent of whether a view is attached.
        navigatorInput.setNavigatorOutput(this);
    }

    @Override
    public void attachView(@NonNull MRTExampleImageDetailContract.View view) {
        this.view = view;
        this.view.showDisplayableImage(displayableImage);
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void onDisplayableImageClicked(@Nullable MRTDisplayableImage image) {
        // Navigation happens only for a non-null tapped image, and only while the current image is
        // of the single type and has more than one child; otherwise the tap is ignored.
        if (image != null && displayableImage.getDisplayType() == MRTDisplayableImageType.MRT_DISPLAYABLE_IMAGE_TYPE_SINGLE && displayableImage.getChildren().size() > 1) {
            MRTAppAnalyzer.tappedDisplayableImage(image);
            navigatorInput.goToDisplayableImage(image, guidedTourMode);
        }
    }

    @Override
    public void referenceClicked(@NonNull String reference) {
        /* intentionally left blank */
    }

    @Override
    public boolean onBackPressed() {
        // if cannot go up then return false to propagate the event
        MRTDisplayableImage parent = displayableImage.getParent();
        if (parent == null) {
            return false;
        }

        // Moving up replaces the current image with its parent and shows it; true tells the caller
        // the back press was consumed.
        showDisplayableImage(parent);
        return true;
    }

    /**
     * Save the ID and class of the current image.
     */
    @Override
    public void saveState(@NonNull Bundle bundle) {
        // Stores the superclass of the runtime class: for a managed Realm object that is the model
        // class, which restoreState can then query by beId.
        bundle.putSerializable(SAVED_STATE_DISPLAYABLE_IMAGE_CLASS, displayableImage.getClass().getSuperclass());
        bundle.putString(SAVED_STATE_DISPLAYABLE_IMAGE_ID, displayableImage.getBeId());
    }

    @Override
    public void restoreState(@Nullable Bundle bundle) {
        // cannot restore if the bundle is null
        if (bundle == null) {
            return;
        }

        Class displayableImageClass = (Class) bundle.getSerializable(SAVED_STATE_DISPLAYABLE_IMAGE_CLASS);
        String displayableImageId = bundle.getString(SAVED_STATE_DISPLAYABLE_IMAGE_ID);

        // cannot restore if the saved class is missing or not a Realm class
        if (displayableImageClass == null || !RealmObject.class.isAssignableFrom(displayableImageClass)) {
            return;
        }

        // Only the field is replaced and the view is not updated, so restoreState must run before
        // attachView for the restored image to be shown. If no row matches, findFirst yields null.
        displayableImage = (MRTDisplayableImage) realm.where(displayableImageClass).equalTo("beId", displayableImageId).findFirst();
    }

    @Override
    public void onSwipeLeft() {
        // Sibling swiping is disabled during the guided tour.
        if (guidedTourMode) {
            return;
        }

        final List<? extends MRTDisplayableImage> siblings = displayableImage.getSiblings();

        final int currentIndex = siblings.indexOf(displayableImage);
        // Example: with three siblings and the current one at index 2, 2 < 2 is false, so the
        // end-of-images toast is shown instead of moving.
        final boolean nextImageExists = currentIndex < siblings.size() - 1;

        if (nextImageExists) {
            final int nextIndex = currentIndex + 1;
            showDisplayableImage(siblings.get(nextIndex));
        } else {
            view.showToastMessage(R.string.message_end_of_images);
        }
    }

    @Override
    public void onSwipeRight() {
        if (guidedTourMode) {
            return;
        }

        final List<? extends MRTDisplayableImage> siblings = displayableImage.getSiblings();

        final int currentIndex = siblings.indexOf(displayableImage);
        // At index 0 there is no previous sibling, so the start-of-images toast is shown.
        final boolean previousImageExists = currentIndex > 0;

        if (previousImageExists) {
            final int previousIndex = currentIndex - 1;
            showDisplayableImage(siblings.get(previousIndex));
        } else {
            view.showToastMessage(R.string.message_start_of_images);
        }
    }

    private void showDisplayableImage(@NonNull MRTDisplayableImage displayableImage) {
        this.displayableImage = displayableImage;
        // Dereferences view without a check, so this must only run between attachView and
        // detachView.
        view.showDisplayableImage(displayableImage);
    }

}
