/*
 * Looks up the annotation fragment's list, its empty view and that view's image and text into the
 * fragment's fields, and clears them again on unbind.
 */
package de.raltebex.android.mrt.ui.annotation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.raltebex.android.mrt.R;

/**
 * Binds the annotation list and its empty view with image and text.
 */
public class MRTAnnotationFragment_ViewBinding<T extends MRTAnnotationFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MRTAnnotationFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing view, or one of another class, stops binding with an exception that carries the
    // quoted field description.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.annotation_recyclerView, "field 'recycler'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.emptyImageView = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImageView'", ImageView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, so unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;
    target.emptyView = null;
    target.emptyImageView = null;
    target.emptyTextView = null;

    // Cleared last; any later unbind throws.
    this.target = null;
  }
}
