/*
 * Turns the pro version screen's clicks into navigator calls and keeps the displayed price
 * current. Attaching a view loads the price from the manager layer and registers a local broadcast
 * receiver. Each later price broadcast then reloads the price and pushes it to the view again.
 * Detaching unregisters the receiver before the view is dropped.
 */
package de.raltebex.android.mrt.ui.proversion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;

import de.raltebex.android.mrt.MRTApplication;
import de.raltebex.android.mrt.manager.MRTManagerLayer;

public class MRTProVersionPresenter implements MRTProVersionContract.Presenter {

    @NonNull
    private final MRTProVersionContract.Navigator navigator;
    private MRTProVersionContract.View view;
    /**
     * Holds the most recently loaded price.
     */
    private String price;

    public MRTProVersionPresenter(@NonNull MRTProVersionContract.Navigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void attachView(@NonNull MRTProVersionContract.View view) {
        // The view is set first because updatePrice immediately calls showProVersionPrice on it.
        this.view = view;
        updatePrice();
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(MRTApplication.getContext());
        localBroadcastManager.registerReceiver(proVersionPriceReceiver, new IntentFilter("ACTION_PRO_VERSION_PRICE"));
    }

    @Override
    public void detachView() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(MRTApplication.getContext());
        // Unregistering before the view is cleared stops later price broadcasts from reaching
        // updatePrice when no view is attached.
        localBroadcastManager.unregisterReceiver(proVersionPriceReceiver);
        this.view = null;
    }

    @Override
    public void buyProVersionClicked() {
        navigator.goToBuyProVersion();
    }

    @Override
    public void redeemPromoCodeClicked() {
        navigator.goToEnterPromoCode();
    }

    @Override
    public void loginInstitutionClicked() {
        navigator.goToInstitutionLogin();
    }

    private void updatePrice() {
        price = MRTManagerLayer.getInstance().loadProVersionPrice();
        view.showProVersionPrice(price);
    }

    private final BroadcastReceiver proVersionPriceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again even though the filter already limits delivery to this
            // action.
            if ("ACTION_PRO_VERSION_PRICE".equals(intent.getAction())) {
                updatePrice();
            }
        }
    };

}
