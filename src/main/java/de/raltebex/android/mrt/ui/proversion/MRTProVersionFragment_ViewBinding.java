/*
 * ButterKnife binding for MRTProVersionFragment. One DebouncingOnClickListener serves the buy,
 * redeem and institution login buttons and calls submit with the tapped view, so submit tells the
 * buttons apart by that view. The buy and redeem buttons are also written into the fragment's
 * fields. The three views are kept here so unbind can take their listeners off before it drops the
 * target.
 */
package de.raltebex.android.mrt.ui.proversion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.raltebex.android.mrt.R;

/**
 * Binds the buy and redeem buttons to the fragment's fields and the three buttons' clicks to its
 * submit method. unbind undoes both.
 */
public class MRTProVersionFragment_ViewBinding<T extends MRTProVersionFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can clear the listeners; the fragment has no field for the institution
     * login button.
     */
    private View buyClick;
    private View redeemClick;
    private View institutionLoginClick;

    @UiThread
    public MRTProVersionFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Drops a tap that follows right after another one, so a double tap does not call submit
        // twice.
        DebouncingOnClickListener submit = new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.submit(clicked);
            }
        };

        // Throws with this description when the layout lacks the id.
        View buyView = Utils.findRequiredView(source, R.id.pro_version_button_buy, "field 'buttonBuy' and method 'submit'");
        // Fails with the field's name when the view is not a Button.
        target.buttonBuy = Utils.castView(buyView, R.id.pro_version_button_buy, "field 'buttonBuy'", Button.class);
        buyClick = buyView;
        buyView.setOnClickListener(submit);

        View redeemView = Utils.findRequiredView(source, R.id.pro_version_button_redeem, "field 'buttonRedeem' and method 'submit'");
        target.buttonRedeem = Utils.castView(redeemView, R.id.pro_version_button_redeem, "field 'buttonRedeem'", Button.class);
        redeemClick = redeemView;
        redeemView.setOnClickListener(submit);

        // Bound only to the click; the fragment has no field for this view.
        View institutionLoginView = Utils.findRequiredView(source, R.id.pro_version_button_institution_login, "method 'submit'");
        institutionLoginClick = institutionLoginView;
        institutionLoginView.setOnClickListener(submit);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.buttonBuy = null;
        target.buttonRedeem = null;

        // Without this the views would still call submit on the fragment after unbind.
        buyClick.setOnClickListener(null);
        buyClick = null;
        redeemClick.setOnClickListener(null);
        redeemClick = null;
        institutionLoginClick.setOnClickListener(null);
        institutionLoginClick = null;

        this.target = null;
    }
}
