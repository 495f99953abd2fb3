/*
 * Connects the login dialog's two fields to views found in the inflated layout, and clears them
 * again on unbind.
 */
package de.raltebex.android.mrt.ui.proversion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.raltebex.android.mrt.R;

public class MRTInstitutionLoginDialogFragment_ViewBinding<T extends MRTInstitutionLoginDialogFragment>
            implements Unbinder {

    protected T target;

    @UiThread
    public MRTInstitutionLoginDialogFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view is missing or has a different type; the quoted
        // field name is used in that error message.
        target.inputLayoutCode = Utils.findRequiredViewAsType(source, R.id.fragment_institution_login__code_container, "field 'inputLayoutCode'", TextInputLayout.class);
        target.editTextCode = Utils.findRequiredViewAsType(source, R.id.fragment_institution_login__code, "field 'editTextCode'", TextInputEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.inputLayoutCode = null;
        target.editTextCode = null;

        this.target = null;
    }
}
