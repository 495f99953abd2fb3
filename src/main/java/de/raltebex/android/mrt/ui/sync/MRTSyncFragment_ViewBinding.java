/*
 * Links MRTSyncFragment's three view fields to the views with matching IDs in the inflated layout,
 * and clears them again on unbind. The constructor uses findRequiredViewAsType, which fails if a
 * view is missing or has another type. Unbind works only once, because it drops its target.
 */
package de.raltebex.android.mrt.ui.sync;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.raltebex.android.mrt.R;

public class MRTSyncFragment_ViewBinding<T extends MRTSyncFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MRTSyncFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.textViewStatus = Utils.findRequiredViewAsType(source, R.id.sync_status, "field 'textViewStatus'", TextView.class);
    target.progressBarClasses = Utils.findRequiredViewAsType(source, R.id.progress_bar_all_classes, "field 'progressBarClasses'", ProgressBar.class);
    target.progressBarIndication = Utils.findRequiredViewAsType(source, R.id.progress_bar_indication, "field 'progressBarIndication'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textViewStatus = null;
    target.progressBarClasses = null;
    target.progressBarIndication = null;

    this.target = null;
  }
}
