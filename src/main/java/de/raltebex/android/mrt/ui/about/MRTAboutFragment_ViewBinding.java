/*
 * Wires an MRTAboutFragment's views to its fields and routes clicks on the developed-by, feedback
 * and third-party components buttons to the fragment's single onClick. Each lookup throws an
 * exception naming the field when the layout lacks the id. unbind removes the three listeners,
 * nulls the five fields and drops the target; a second call throws.
 */
package de.raltebex.android.mrt.ui.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.raltebex.android.mrt.R;

/**
 * Binds the about page's scroll view, contact text and the three buttons, whose clicks go to
 * onClick. unbind clears the fields and the listeners.
 */
public class MRTAboutFragment_ViewBinding<T extends MRTAboutFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MRTAboutFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", TextView.class);
    target.developedByButton = Utils.findRequiredViewAsType(source, R.id.developed_by, "field 'developedByButton' and method 'onClick'", LinearLayout.class);
    target.feedBackButton = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'feedBackButton' and method 'onClick'", LinearLayout.class);
    target.thirdPartyComponentsButton = Utils.findRequiredViewAsType(source, R.id.third_party_components, "field 'thirdPartyComponentsButton' and method 'onClick'", LinearLayout.class);

    // One listener serves all three buttons; DebouncingOnClickListener ignores a click that comes
    // in before the previous one has been handled, so a double tap runs onClick once.
    View.OnClickListener onClick = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    target.developedByButton.setOnClickListener(onClick);
    target.feedBackButton.setOnClickListener(onClick);
    target.thirdPartyComponentsButton.setOnClickListener(onClick);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Listeners are removed before the fields are cleared, since the fields are the only way to
    // reach the buttons.
    target.developedByButton.setOnClickListener(null);
    target.feedBackButton.setOnClickListener(null);
    target.thirdPartyComponentsButton.setOnClickListener(null);
    target.scrollView = null;
    target.contact = null;
    target.developedByButton = null;
    target.feedBackButton = null;
    target.thirdPartyComponentsButton = null;

    this.target = null;
  }
}
