package de.raltebex.android.mrt.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.ui.navigation.chapterbar.MRTChapterBarContract;
import de.raltebex.android.mrt.ui.navigation.contentbar.MRTContentBarContract;
import de.raltebex.android.mrt.ui.navigation.navigationbar.MRTNavigationBarContract;
import de.raltebex.android.mrt.ui.navigation.toolbar.MRTToolbarContract;

/**
 * The main screen, opened once the content is synced. Its bars are optional views of the layout.
 */
public class MRTMainActivity extends MRTBaseActivity {

    private static final String EXTRA_ITEM_CLASS = "EXTRA_ITEM_CLASS";
    private static final String EXTRA_ITEM_BE_ID = "EXTRA_ITEM_BE_ID";

    @Nullable
    MRTNavigationBarContract.View tabBarView;
    @Nullable
    MRTContentBarContract.View contentBarView;
    @Nullable
    MRTNavigationBarContract.View bottomBarView;
    @Nullable
    MRTChapterBarContract.View dropDownChapterBarView;
    @Nullable
    MRTChapterBarContract.View multiColumnChapterBarView;
    MRTToolbarContract.View toolbarView;

    private Unbinder unbinder;

    public static Intent createIntent(@NonNull Activity activity) {
        return new Intent(activity, MRTMainActivity.class);
    }

    /**
     * Opens the main screen on the item of the given class and backend id, e.g. a search result.
     */
    public static Intent createIntent(@NonNull Activity activity, @NonNull Class<?> itemClass, @NonNull String beId) {
        return createIntent(activity)
                .putExtra(EXTRA_ITEM_CLASS, itemClass)
                .putExtra(EXTRA_ITEM_BE_ID, beId);
    }

    @Override
    protected @LayoutRes int getLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }
}
