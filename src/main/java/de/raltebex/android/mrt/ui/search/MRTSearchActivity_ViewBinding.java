/*
 * ButterKnife binding for the search screen: the constructor writes the search field and the
 * result list into the activity's fields, and unbind nulls them and the target. A second unbind
 * fails.
 */
package de.raltebex.android.mrt.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.raltebex.android.mrt.R;

/**
 * Binds the search field and the result list of the search screen.
 */
public class MRTSearchActivity_ViewBinding<T extends MRTSearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MRTSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups are required and throw with the quoted field name when the view is missing or
    // of another type.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.searchResultsRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_results_recyclerView, "field 'searchResultsRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchView = null;
    target.searchResultsRecyclerView = null;

    // Drops the reference to the activity; this null is what marks the binding as cleared.
    this.target = null;
  }
}
