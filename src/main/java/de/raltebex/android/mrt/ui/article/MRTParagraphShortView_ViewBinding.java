/*
 * Fills MRTParagraphShortView's image container and markdown text fields by finding their ids in
 * the given root view, and clears both fields on unbind.
 */
package de.raltebex.android.mrt.ui.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.raltebex.android.mrt.R;

import us.feras.mdv.MarkdownView;

public class MRTParagraphShortView_ViewBinding<T extends MRTParagraphShortView> implements Unbinder {
  protected T target;

  @UiThread
  public MRTParagraphShortView_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup fails with the quoted field name in its message when a view with that id is
    // missing or has another type.
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.image_container, "field 'imageContainer'", LinearLayout.class);
    target.markDownView = Utils.findRequiredViewAsType(source, R.id.text, "field 'markDownView'", MarkdownView.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call drops target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageContainer = null;
    target.markDownView = null;

    this.target = null;
  }
}
