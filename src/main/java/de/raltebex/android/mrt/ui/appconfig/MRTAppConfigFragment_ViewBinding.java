/*
 * Binds the app configuration fragment's eight text views to their layout ids and clears them
 * again. The constructor looks up each id in the inflated source view and casts it to TextView,
 * failing if a required view is absent. unbind nulls every field and then the target, so a second
 * unbind throws.
 */
package de.raltebex.android.mrt.ui.appconfig;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.raltebex.android.mrt.R;

/**
 * ButterKnife methods.
 */

public class MRTAppConfigFragment_ViewBinding<T extends MRTAppConfigFragment> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  protected T target;

  @UiThread
  public MRTAppConfigFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.buildFlavorView = Utils.findRequiredViewAsType(source, R.id.appconfig_buildflavor, "field 'buildFlavorView'", TextView.class);
    target.buildTypeView = Utils.findRequiredViewAsType(source, R.id.appconfig_buildtype, "field 'buildTypeView'", TextView.class);
    target.buildTimeView = Utils.findRequiredViewAsType(source, R.id.appconfig_buildtime, "field 'buildTimeView'", TextView.class);

    target.versionNameView = Utils.findRequiredViewAsType(source, R.id.appconfig_versionname, "field 'versionNameView'", TextView.class);
    target.versionCodeView = Utils.findRequiredViewAsType(source, R.id.appconfig_versioncode, "field 'versionCodeView'", TextView.class);
    target.gitBranchView = Utils.findRequiredViewAsType(source, R.id.appconfig_gitbranch, "field 'gitBranchView'", TextView.class);
    target.gitshaView = Utils.findRequiredViewAsType(source, R.id.appconfig_gitsha, "field 'gitshaView'", TextView.class);
    target.gitCommitsView = Utils.findRequiredViewAsType(source, R.id.appconfig_gitcommits, "field 'gitCommitsView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.buildFlavorView = null;
    target.buildTypeView = null;
    target.buildTimeView = null;
    target.versionNameView = null;
    target.versionCodeView = null;
    target.gitBranchView = null;
    target.gitshaView = null;
    target.gitCommitsView = null;

    this.target = null;
  }
}
