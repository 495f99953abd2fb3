/*
 * Binds the view fields of an MRTMainActivity to views found under a given root, and clears them
 * again later. The constructor looks up each view by id and casts it to its navigation or toolbar
 * contract type. unbind sets the same fields to null and drops the target, and it can only be
 * called once.
 */
package de.raltebex.android.mrt.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.ui.navigation.chapterbar.MRTChapterBarContract;
import de.raltebex.android.mrt.ui.navigation.contentbar.MRTContentBarContract;
import de.raltebex.android.mrt.ui.navigation.navigationbar.MRTNavigationBarContract;
import de.raltebex.android.mrt.ui.navigation.toolbar.MRTToolbarContract;

/**
 * Butterknife Main Activity ViewBinder
 */
public class MRTMainActivity_ViewBinding<T extends MRTMainActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MRTMainActivity_ViewBinding(T target, View source) {
        this.target = target;

        // An optional lookup leaves the field null when the layout has no view with that id, so
        // the activity has to cope with missing bars. A view that has the id but not the contract
        // type fails with an exception.
        target.tabBarView = Utils.findOptionalViewAsType(source, R.id.tabbar_navigation, "field 'tabBarView'", MRTNavigationBarContract.View.class);
        target.contentBarView = Utils.findOptionalViewAsType(source, R.id.content_navigation, "field 'contentBarView'", MRTContentBarContract.View.class);
        target.bottomBarView = Utils.findOptionalViewAsType(source, R.id.bottom_navigation, "field 'bottomBarView'", MRTNavigationBarContract.View.class);
        target.dropDownChapterBarView = Utils.findOptionalViewAsType(
                source, R.id.dropDownBar, "field 'dropDownChapterBarView'", MRTChapterBarContract.View.class);
        target.multiColumnChapterBarView = Utils.findOptionalViewAsType(
                source, R.id.chapters_navigation, "field 'multiColumnChapterBarView'", MRTChapterBarContract.View.class);

        // Required lookup: a layout without a toolbar view makes the constructor throw.
        target.toolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarView'", MRTToolbarContract.View.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already cleared and throws, rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tabBarView = null;
        target.contentBarView = null;
        target.bottomBarView = null;
        target.dropDownChapterBarView = null;
        target.multiColumnChapterBarView = null;

        target.toolbarView = null;

        this.target = null;
    }
}
