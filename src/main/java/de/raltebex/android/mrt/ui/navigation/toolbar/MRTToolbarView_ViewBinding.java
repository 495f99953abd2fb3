/*
 * ButterKnife binding for MRTToolbarView: the constructor writes the looked-up view into the
 * target's field, and unbind clears it again. After unbind the binding holds no target, so a
 * second unbind fails.
 */
package de.raltebex.android.mrt.ui.navigation.toolbar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.raltebex.android.mrt.R;

/**
 * Binds the optional overview button of MRTToolbarView; it stays null when the layout has none.
 */
public class MRTToolbarView_ViewBinding<T extends MRTToolbarView> implements Unbinder {
  protected T target;

  @UiThread
  public MRTToolbarView_ViewBinding(T target, View source) {
    this.target = target;

    // Null when the source has no view with this id; the view's code must allow for that.
    target.overviewButton = Utils.findOptionalViewAsType(source, R.id.overview_button, "field 'overviewButton'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.overviewButton = null;

    this.target = null;
  }
}
