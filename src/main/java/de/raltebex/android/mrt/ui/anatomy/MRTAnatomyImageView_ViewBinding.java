/*
 * Connects MRTAnatomyImageView's imageView and seekBar fields to the views with those ids under
 * the given source view. It throws at once if either view is missing or of another type, and
 * clears both fields again on unbind.
 */
package de.raltebex.android.mrt.ui.anatomy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.ui.anatomy.Imagedetails.MyImageView;

public class MRTAnatomyImageView_ViewBinding<T extends MRTAnatomyImageView> implements Unbinder {
  protected T target;

  @UiThread
  public MRTAnatomyImageView_ViewBinding(T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.anatomy_image_imageView, "field 'imageView'", MyImageView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.anatomy_image_seekBar, "field 'seekBar'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.seekBar = null;

    this.target = null;
  }
}
