/*
 * Connects the two text views of a search result row to the fields of a view holder, and releases
 * them later. The constructor looks up each view by id in the row and fails if a view is missing
 * or is not a TextView. unbind clears the fields and may be called only once.
 */
package de.raltebex.android.mrt.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.raltebex.android.mrt.R;

public class MRTSearchResultsAdapter$ViewHolder_ViewBinding<T extends MRTSearchResultsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MRTSearchResultsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.searchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchText'", TextView.class);
    target.searchPath = Utils.findRequiredViewAsType(source, R.id.search_path, "field 'searchPath'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchText = null;
    target.searchPath = null;

    this.target = null;
  }
}
