/*
 * Hosts the example-image detail screen. It resolves the image to show from the launch intent,
 * either an example group id or a paragraph image id looked up in realm by beId, and finishes at
 * once when nothing resolves. It creates or reuses a single fragment under its class-name tag and
 * gives it a new presenter. Navigation requests come back through the NavigatorInput methods. Back
 * presses go to the registered navigator output first.
 */
package de.raltebex.android.mrt.ui.article.exampleimagedetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MenuItem;

import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.data.models.MRTArticleParagraphImage;
import de.raltebex.android.mrt.data.models.MRTExampleGroup;
import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableImage;
import de.raltebex.android.mrt.ui.MRTBaseActivity;

public class MRTExampleImageDetailActivity extends MRTBaseActivity implements MRTExampleImageDetailContract.NavigatorInput {

    private static final String EXTRA_EXAMPLE_ID = "EXTRA_EXAMPLE_ID";
    private static final String EXTRA_IMAGE_ID = "EXTRA_IMAGE_ID";
    private static final String EXTRA_OPENED_BY_REFERENCE_CLICK = "EXTRA_OPENED_BY_REFERENCE_CLICK";

    private MRTExampleImageDetailContract.NavigatorOutput navigatorOutput;

    /**
     * Used for example groups; the flag is carried through to the presenter.
     */
    public static Intent createIntent(@NonNull Context context, @NonNull MRTExampleGroup exampleGroup, boolean openedByReferenceClick) {
        Intent intent = new Intent(context, MRTExampleImageDetailActivity.class);
        intent.putExtra(EXTRA_EXAMPLE_ID, exampleGroup.getBeId());
        intent.putExtra(EXTRA_OPENED_BY_REFERENCE_CLICK, openedByReferenceClick);
        return intent;
    }

    /**
     * Used for paragraph images; the reference-click flag is absent and reads as false in
     * onCreate.
     */
    public static Intent createIntent(@NonNull Context context, @NonNull MRTArticleParagraphImage paragraphImage) {
        Intent intent = new Intent(context, MRTExampleImageDetailActivity.class);
        intent.putExtra(EXTRA_IMAGE_ID, paragraphImage.getBeId());
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHomeAsUpEnabled(true);

        MRTDisplayableImage displayableImage = null;

        // The example id is checked first, so it wins if both extras are present.
        if (getIntent().hasExtra(EXTRA_EXAMPLE_ID)) {
            String exampleGroupId = getIntent().getStringExtra(EXTRA_EXAMPLE_ID);
            displayableImage = realm.where(MRTExampleGroup.class).equalTo("beId", exampleGroupId).findFirst();
        } else if (getIntent().hasExtra(EXTRA_IMAGE_ID)) {
            String imageId = getIntent().getStringExtra(EXTRA_IMAGE_ID);
            displayableImage = realm.where(MRTArticleParagraphImage.class).equalTo("beId", imageId).findFirst();
        }

        boolean openedByReferenceClick = getIntent().getBooleanExtra(EXTRA_OPENED_BY_REFERENCE_CLICK, false);

        // Covers both a missing extra and an id that finds no object.
        if (displayableImage == null) {
            finish();
            return;
        }

        // Create the fragment and the presenter
        String fragmentTag = MRTExampleImageDetailFragment.class.getName();
        // Reuses a fragment the fragment manager restored after recreation, so no second instance
        // is added.
        MRTExampleImageDetailFragment fragment = (MRTExampleImageDetailFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (fragment == null) {
            fragment = MRTExampleImageDetailFragment.newInstance();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.contentFrame, fragment, fragmentTag).commit();
        // A new presenter is built on every onCreate; the fragment attaches it now if its view
        // exists, or later in onViewCreated.
        MRTExampleImageDetailContract.Presenter presenter = new MRTExampleImageDetailPresenter(this, displayableImage, realm,
                openedByReferenceClick);
        fragment.setPresenter(presenter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up button behaves like back.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only when a registered output reports that it did not handle the
        // event.
        if (navigatorOutput != null && !navigatorOutput.onBackPressed()) {
            finish();
        }
    }

    @Override
    public void setNavigatorOutput(@NonNull MRTExampleImageDetailContract.NavigatorOutput navigatorOutput) {
        this.navigatorOutput = navigatorOutput;
    }

    @Override
    public void goToDisplayableImage(@NonNull MRTDisplayableImage image, boolean openedByReferenceClick) {
        String fragmentTag = MRTExampleImageDetailFragment.class.getName();
        MRTExampleImageDetailFragment fragment = (MRTExampleImageDetailFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
        MRTExampleImageDetailContract.Presenter presenter = new MRTExampleImageDetailPresenter(this, image, realm,
                openedByReferenceClick);
        if (fragment == null) {
            fragment = MRTExampleImageDetailFragment.newInstance();
            fragment.setPresenter(presenter);
            getSupportFragmentManager().beginTransaction().replace(R.id.contentFrame, fragment, fragmentTag).addToBackStack(fragmentTag).commit();
        } else {
            fragment.setPresenter(presenter);
            getSupportFragmentManager().popBackStack(fragmentTag, 0);
        }
    }
}
