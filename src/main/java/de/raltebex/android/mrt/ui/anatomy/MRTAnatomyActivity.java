/*
 * Hosts the anatomy section. onCreate builds the content bar's presenter and an anatomy presenter
 * that forwards to it, then fills R.id.contentFrame with the region list. Each goTo method
 * replaces that frame with a new fragment and a fresh navigator and presenter, all sharing the
 * anatomy presenter and the inherited realm. Exactly one of the two navigator fields is set at a
 * time, and back and up presses go to it first; the activity closes only when that navigator
 * declines.
 */
package de.raltebex.android.mrt.ui.anatomy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import de.raltebex.android.modules.helper.base.FMDeviceHelper;
import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.data.models.MRTAnatomyArticleGroup;
import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.data.models.MRTArticleDropDownList;
import de.raltebex.android.mrt.data.models.MRTArticleGroup;
import de.raltebex.android.mrt.ui.MRTBaseActivity;
import de.raltebex.android.mrt.ui.anatomy.Imagedetails.MRTAnatomyImageDetailContract;
import de.raltebex.android.mrt.ui.anatomy.Imagedetails.MRTAnatomyImageDetailFragment;
import de.raltebex.android.mrt.ui.anatomy.Imagedetails.MRTAnatomyImageDetailNavigator;
import de.raltebex.android.mrt.ui.anatomy.Imagedetails.MRTAnatomyImageDetailPresenter;
import de.raltebex.android.mrt.ui.anatomy.navigation.contentbar.MRTContentBarNavigator;
import de.raltebex.android.mrt.ui.anatomy.navigation.contentbar.MRTContentBarPresenter;
import de.raltebex.android.mrt.ui.anatomy.navigation.contentbar.MRTContentBarView;
import de.raltebex.android.mrt.ui.anatomy_chapter.MRTAnatomyChapterContract;
import de.raltebex.android.mrt.ui.anatomy_chapter.MRTAnatomyChapterFragment;
import de.raltebex.android.mrt.ui.anatomy_chapter.MRTAnatomyChapterNavigator;
import de.raltebex.android.mrt.ui.anatomy_chapter.MRTAnatomyChapterPresenter;
import de.raltebex.android.mrt.ui.article.MRTArticleActivity;

/**
 * The anatomy section: the region list and a region's image viewer in R.id.contentFrame, with the
 * content bar above them. Back goes up through the shown screen; at the top regions it closes.
 */
public class MRTAnatomyActivity extends MRTBaseActivity implements MRTAnatomyContract.Navigator {

    /**
     * Shared by every fragment presenter created here, so whichever screen is shown reports its
     * level to the same content bar.
     */
    private MRTAnatomyContract.Presenter anatomyPresenter;
    /**
     * The navigator of the shown screen; the other one is null.
     */
    private MRTAnatomyChapterContract.Navigator chapterNavigator;
    private MRTAnatomyImageDetailContract.NavigatorInput imageDetailNavigator;

    @NonNull
    public static Intent createIntent(@NonNull Activity activity) {
        // Carries no extras; on a fresh start the section opens at the top regions.
        return new Intent(activity, MRTAnatomyActivity.class);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_anatomy;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHomeAsUpEnabled(true);

        // The content bar's navigator receives this activity. The bar view gets its presenter
        // before any fragment is shown.
        MRTContentBarPresenter contentBarPresenter = new MRTContentBarPresenter(new MRTContentBarNavigator(this));
        ((MRTContentBarView) findViewById(R.id.anatomy_content_bar)).setPresenter(contentBarPresenter);
        anatomyPresenter = new MRTAnatomyPresenter(contentBarPresenter);

        // After a recreation, the fragment manager brings back the fragment in the frame but not
        // its presenter, which is only ever set from this activity.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (restored instanceof MRTAnatomyChapterFragment) {
            // The restored list gets a fresh presenter, which reads its level from the saved state.
            attachChapterPresenter((MRTAnatomyChapterFragment) restored, null);
        } else {
            // Runs on a first start, and also when the restored fragment is the image viewer,
            // which is replaced by the top regions. For example, rotating the device while a
            // region's images are shown returns to the region list.
            goToAnatomyGroupChapter(null);
        }
    }

    @Override
    public void goToArticle(@NonNull MRTArticle article) {
        // Both overloads open the article screen with the id from getBeId.
        startArticle(article.getBeId());
    }

    @Override
    public void goToArticle(@NonNull MRTArticleDropDownList articleDropDownList) {
        startArticle(articleDropDownList.getBeId());
    }

    private void startArticle(@NonNull String articleId) {
        startActivity(MRTArticleActivity.createIntent(this, articleId));
    }

    /**
     * A plain article group holds no regions; the anatomy one stands for the whole section.
     */
    @Override
    public void goToAnatomyChapter(@NonNull MRTArticleGroup articleGroup) {
        goToAnatomyGroupChapter(null);
    }

    @Override
    public void goToAnatomyGroupChapter(@Nullable MRTAnatomyArticleGroup anatomyArticleGroup) {
        MRTAnatomyChapterFragment fragment = MRTAnatomyChapterFragment.newInstance();
        // The presenter is set before the commit, so the fragment finds it in onViewCreated and
        // attaches it there.
        attachChapterPresenter(fragment, anatomyArticleGroup);
        showFragment(fragment);
    }

    private void attachChapterPresenter(@NonNull MRTAnatomyChapterFragment fragment,
                                        @Nullable MRTAnatomyArticleGroup anatomyArticleGroup) {
        // Replacing both navigator fields keeps onBackPressed pointed at the screen about to be
        // shown.
        chapterNavigator = new MRTAnatomyChapterNavigator(this);
        imageDetailNavigator = null;
        fragment.setPresenter(new MRTAnatomyChapterPresenter(anatomyPresenter, chapterNavigator, realm, anatomyArticleGroup));
    }

    /**
     * A plain article group has no images.
     */
    @Override
    public void goToAnatomyImage(@NonNull MRTArticleGroup articleGroup) {
    }

    @Override
    public void goToAnatomyImage(@NonNull MRTAnatomyArticleGroup anatomyArticleGroup) {
        MRTAnatomyImageDetailFragment fragment = MRTAnatomyImageDetailFragment.newInstance();
        // Mirrors attachChapterPresenter: the chapter navigator is cleared so that back goes to
        // the image viewer's navigator.
        imageDetailNavigator = new MRTAnatomyImageDetailNavigator(this);
        chapterNavigator = null;
        // The tablet check is made once, here, and handed to the presenter.
        fragment.setPresenter(new MRTAnatomyImageDetailPresenter(anatomyPresenter, imageDetailNavigator, realm,
                anatomyArticleGroup, FMDeviceHelper.isTablet(this)));
        showFragment(fragment);
    }

    private void showFragment(@NonNull Fragment fragment) {
        // replace without addToBackStack leaves no fragment history, so stepping back between
        // screens is done by the navigators, not by the fragment manager.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.contentFrame, fragment)
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves exactly like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // A navigator returns false when it has nothing left to step back to, for example at the
        // top regions; only then does the default back handling finish the activity.
        boolean handled = chapterNavigator != null ? chapterNavigator.onBackPressed() : imageDetailNavigator.onBackPressed();
        if (!handled) {
            super.onBackPressed();
        }
    }
}
