/*
 * Wires the fragment's layout views into its fields and clears them again. The constructor looks
 * up each required view by id in the given root and assigns it to the target. Unbind nulls those
 * fields and drops the target, so a second unbind call throws.
 */
package de.raltebex.android.mrt.ui.article.exampleimagedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import de.raltebex.android.mrt.R;

import us.feras.mdv.MarkdownView;

public class MRTExampleImageDetailFragment_ViewBinding<T extends MRTExampleImageDetailFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MRTExampleImageDetailFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.exampleImageContainer = Utils.findRequiredViewAsType(source, R.id.example_image_container, "field 'exampleImageContainer'", FlexboxLayout.class);
        target.divider = Utils.findRequiredView(source, R.id.example_image_divider, "field 'divider'");
        target.markdownView = Utils.findRequiredViewAsType(source, R.id.example_image_text, "field 'markdownView'", MarkdownView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end of unbind, so this guard makes a repeated unbind fail
        // instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.exampleImageContainer = null;
        target.divider = null;
        target.markdownView = null;

        this.target = null;
    }
}
