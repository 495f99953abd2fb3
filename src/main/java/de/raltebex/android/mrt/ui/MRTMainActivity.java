package de.raltebex.android.mrt.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableMenuItem;
import de.raltebex.android.mrt.data.models.interfaces.MRTSearchableItem;
import de.raltebex.android.mrt.ui.barcode.MRTBarcodeHelper;
import de.raltebex.android.mrt.ui.main.MainNavigator;
import de.raltebex.android.mrt.ui.main.MainPresenter;
import de.raltebex.android.mrt.ui.navigation.chapterbar.MRTChapterBarContract;
import de.raltebex.android.mrt.ui.navigation.chapterbar.MRTChapterBarNavigator;
import de.raltebex.android.mrt.ui.navigation.chapterbar.MRTDropDownChapterBarPresenter;
import de.raltebex.android.mrt.ui.navigation.chapterbar.MRTMultiColumnChapterBarPresenter;
import de.raltebex.android.mrt.ui.navigation.contentbar.MRTContentBarContract;
import de.raltebex.android.mrt.ui.navigation.contentbar.MRTContentBarNavigator;
import de.raltebex.android.mrt.ui.navigation.contentbar.MRTContentBarPresenter;
import de.raltebex.android.mrt.ui.navigation.navigationbar.MRTNavigationBarContract;
import de.raltebex.android.mrt.ui.navigation.navigationbar.MRTNavigationBarNavigator;
import de.raltebex.android.mrt.ui.navigation.navigationbar.MRTNavigationBarPresenter;
import de.raltebex.android.mrt.ui.navigation.toolbar.MRTToolbarContract;
import de.raltebex.android.mrt.ui.navigation.toolbar.MRTToolbarNavigator;
import de.raltebex.android.mrt.ui.navigation.toolbar.MRTToolbarPresenter;

import io.realm.RealmObject;

/**
 * The main screen: chapters, bookmarks, notes, about and the pro version in R.id.contentFrame,
 * with the toolbar, the tab bar, the chapter bars and the content bar around them. Phones get the
 * drop-down chapter bar, tablets the multi-column one.
 */
public class MRTMainActivity extends MRTBaseActivity {

    private static final String EXTRA_ITEM_CLASS = "EXTRA_ITEM_CLASS";
    private static final String EXTRA_ITEM_ID = "EXTRA_ITEM_ID";

    @Nullable
    @BindView(R.id.tabbar_navigation)
    MRTNavigationBarContract.View tabBarView;

    @Nullable
    @BindView(R.id.content_navigation)
    MRTContentBarContract.View contentBarView;

    @Nullable
    @BindView(R.id.bottom_navigation)
    MRTNavigationBarContract.View bottomBarView;

    @Nullable
    @BindView(R.id.dropDownBar)
    MRTChapterBarContract.View dropDownChapterBarView;

    @Nullable
    @BindView(R.id.chapters_navigation)
    MRTChapterBarContract.View multiColumnChapterBarView;

    @BindView(R.id.toolbar)
    MRTToolbarContract.View toolbarView;

    private Unbinder unbinder;
    /**
     * Package-private for the tests, which stand in for a purchase through it.
     */
    MainNavigator mainNavigator;

    @NonNull
    public static Intent createIntent(@NonNull Activity activity) {
        return new Intent(activity, MRTMainActivity.class);
    }

    /**
     * Opens the menu item of the given record, e.g. a search result.
     *
     * @param itemClass the model class of the record.
     */
    @NonNull
    public static Intent createIntent(@NonNull Activity activity, @NonNull Class<?> itemClass, @NonNull String beId) {
        return createIntent(activity)
                .putExtra(EXTRA_ITEM_CLASS, itemClass)
                .putExtra(EXTRA_ITEM_ID, beId);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);

        MainPresenter mainPresenter = new MainPresenter(this);
        mainNavigator = new MainNavigator(this, realm, savedInstanceState, false);
        mainNavigator.setPresenter(mainPresenter);

        MRTToolbarPresenter toolbarPresenter = new MRTToolbarPresenter(mainPresenter, new MRTToolbarNavigator(mainNavigator));
        toolbarView.setPresenter(toolbarPresenter);
        mainPresenter.setToolbarPresenter(toolbarPresenter);

        // The main presenter holds one navigation bar: the tab bar on tablets, the bottom bar on
        // phones, which makes room for sub-chapters by hiding.
        MRTNavigationBarContract.View navigationBarView = tabBarView != null ? tabBarView : bottomBarView;
        if (navigationBarView != null) {
            MRTNavigationBarPresenter navigationBarPresenter = new MRTNavigationBarPresenter(
                    new MRTNavigationBarNavigator(mainNavigator), navigationBarView == bottomBarView);
            navigationBarView.setPresenter(navigationBarPresenter);
            mainPresenter.setNavigationBarPresenter(navigationBarPresenter);
        }

        // The content bar presenter is set only with a view.
        if (contentBarView != null) {
            MRTContentBarPresenter contentBarPresenter = new MRTContentBarPresenter(new MRTContentBarNavigator(mainNavigator));
            contentBarView.setPresenter(contentBarPresenter);
            mainPresenter.setContentBarPresenter(contentBarPresenter);
        }

        // Set here, before the views restore their state through the presenter.
        if (dropDownChapterBarView != null) {
            MRTDropDownChapterBarPresenter dropDownChapterBarPresenter =
                    new MRTDropDownChapterBarPresenter(new MRTChapterBarNavigator(mainNavigator), realm);
            dropDownChapterBarView.setPresenter(dropDownChapterBarPresenter);
            mainPresenter.setDropDownChapterBarPresenter(dropDownChapterBarPresenter);
        }
        if (multiColumnChapterBarView != null) {
            MRTMultiColumnChapterBarPresenter multiColumnChapterBarPresenter =
                    new MRTMultiColumnChapterBarPresenter(new MRTChapterBarNavigator(mainNavigator), realm);
            multiColumnChapterBarView.setPresenter(multiColumnChapterBarPresenter);
            mainPresenter.setMultiColumnChapterBarPresenter(multiColumnChapterBarPresenter);
        }

        // A recreated activity keeps the screen that the fragment manager restores.
        if (savedInstanceState == null && !goToItemOf(getIntent())) {
            mainNavigator.goToChapterOverview();
        }
    }

    /**
     * Opens the menu item of the record named by the intent's extras.
     *
     * @return false when the intent names no record or no stored one.
     */
    private boolean goToItemOf(@NonNull Intent intent) {
        Class<?> itemClass = (Class<?>) intent.getSerializableExtra(EXTRA_ITEM_CLASS);
        String beId = intent.getStringExtra(EXTRA_ITEM_ID);
        if (itemClass == null || beId == null) {
            return false;
        }
        MRTSearchableItem item = (MRTSearchableItem) realm.where(itemClass.asSubclass(RealmObject.class))
                .equalTo("beId", beId)
                .findFirst();
        MRTDisplayableMenuItem menuItem = item != null ? item.getNavigableMenuItem() : null;
        if (menuItem == null) {
            return false;
        }
        mainNavigator.goToDisplayableMenuItem(menuItem);
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        menu.add(R.string.search)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        mainNavigator.goToSearch();
                        return true;
                    }
                })
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The navigator goes back within the shown screen; at its top the activity closes.
        if (!mainNavigator.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, or one without the camera permission, brings no code.
        if (requestCode == MainNavigator.REQUEST_CODE_SCAN_PROMO_CODE && resultCode == RESULT_OK && data != null) {
            mainNavigator.onPromoCodeEntered(MRTBarcodeHelper.getData(data, MRTBarcodeHelper.BarcodeData.KEY_RAW_DATA));
        }
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }
}
