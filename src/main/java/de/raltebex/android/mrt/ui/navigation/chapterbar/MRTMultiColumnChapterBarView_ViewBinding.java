/*
 * Assigns the view fields of a MRTMultiColumnChapterBarView from a source view and clears them
 * again on unbind. The two lists and the second divider are required lookups that make ButterKnife
 * throw when the id is absent. The shadow is looked up optionally and may stay null. unbind nulls
 * every field and refuses a second call.
 */
package de.raltebex.android.mrt.ui.navigation.chapterbar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.raltebex.android.mrt.R;

public class MRTMultiColumnChapterBarView_ViewBinding<T extends MRTMultiColumnChapterBarView> implements Unbinder {
  protected T target;

  @UiThread
  public MRTMultiColumnChapterBarView_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerViewList1 = Utils.findRequiredViewAsType(source, R.id.chapter_list_1, "field 'recyclerViewList1'", RecyclerView.class);
    target.recyclerViewList2 = Utils.findRequiredViewAsType(source, R.id.chapter_list_2, "field 'recyclerViewList2'", RecyclerView.class);
    // Plain lookup, so a layout without this id leaves the field null.
    target.shadowView = source.findViewById(R.id.shadow);
    target.secondDivider = Utils.findRequiredView(source, R.id.secondDivider, "field 'secondDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerViewList1 = null;
    target.recyclerViewList2 = null;
    target.shadowView = null;
    target.secondDivider = null;

    this.target = null;
  }
}
