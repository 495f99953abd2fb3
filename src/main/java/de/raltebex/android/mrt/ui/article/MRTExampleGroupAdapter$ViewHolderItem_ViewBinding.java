/*
 * Fills a ViewHolderItem's image container and markdown view fields by finding the two views by id
 * in the given root view, and clears both fields again on unbind.
 */
package de.raltebex.android.mrt.ui.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import de.raltebex.android.mrt.R;

import us.feras.mdv.MarkdownView;

public class MRTExampleGroupAdapter$ViewHolderItem_ViewBinding<T extends MRTExampleGroupAdapter.ViewHolderItem> implements Unbinder {
  protected T target;

  @UiThread
  public MRTExampleGroupAdapter$ViewHolderItem_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id and casts the view; the quoted field name goes into
    // its error message when the view is missing.
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.example_group_image_container, "field 'imageContainer'", FlexboxLayout.class);
    target.markdownView = Utils.findRequiredViewAsType(source, R.id.example_group_text, "field 'markdownView'", MarkdownView.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageContainer = null;
    target.markdownView = null;

    this.target = null;
  }
}
