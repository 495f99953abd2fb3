/*
 * Binds the image view's arrow image and slider fields by id in the constructor and nulls them on
 * unbind. Each lookup is required and typed, so a missing or wrong-typed view fails at binding
 * time.
 */
package de.raltebex.android.mrt.ui.article.exampleimagedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.raltebex.android.mrt.R;

public class MRTExampleImageView_ViewBinding<T extends MRTExampleImageView> implements Unbinder {
    protected T target;

    @UiThread
    public MRTExampleImageView_ViewBinding(T target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.example_image_imageView, "field 'imageView'", MRTArrowImageView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.example_image_seekBar, "field 'seekBar'", SeekBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Repeated unbind calls throw because the target is cleared below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageView = null;
        target.seekBar = null;

        this.target = null;
    }
}
