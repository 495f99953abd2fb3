/*
 * Displays the pro version screen and relays its three button clicks to the presenter. The
 * presenter can arrive before or after the view exists. setPresenter attaches at once when a view
 * is present; otherwise onViewCreated attaches it later, and onDestroyView detaches it again. The
 * buy button's text is rebuilt each time the presenter pushes a price.
 */
package de.raltebex.android.mrt.ui.proversion;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.ui.MRTBaseActivity;

public class MRTProVersionFragment extends Fragment implements MRTProVersionContract.View {

    @BindView(R.id.pro_version_button_buy)
    Button buttonBuy;
    @BindView(R.id.pro_version_button_redeem)
    Button buttonRedeem;

    private MRTProVersionContract.Presenter presenter;

    public static MRTProVersionFragment newInstance() {
        return new MRTProVersionFragment();
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((MRTBaseActivity)getActivity()).setHomeAsUpEnabled(false);

        android.view.View view = inflater.inflate(R.layout.fragment_pro_version, container, false);
        // Fields must be bound before onViewCreated attaches the presenter, because attaching
        // immediately pushes a price into buttonBuy.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void setPresenter(@NonNull MRTProVersionContract.Presenter presenter) {
        this.presenter = presenter;
        if (getView() != null) {
            this.presenter.attachView(this);
        }
    }

    @OnClick({ R.id.pro_version_button_buy, R.id.pro_version_button_redeem, R.id.pro_version_button_institution_login })
    public void submit(android.view.View view) {
        // Expects setPresenter to have run before any click arrives.
        switch (view.getId()) {
            case R.id.pro_version_button_buy:
                presenter.buyProVersionClicked();
                break;
            case R.id.pro_version_button_redeem:
                presenter.redeemPromoCodeClicked();
                break;
            case R.id.pro_version_button_institution_login:
                presenter.loginInstitutionClicked();
                break;
        }
    }

    @Override
    public void showProVersionPrice(@Nullable String price) {
        // Joins the buy label and the price with a space; for example, a label "Buy" and a price
        // "1.99" give "Buy 1.99". A null price uses the no-price string instead.
        buttonBuy.setText(String.format("%s %s",
            getString(R.string.pro_version_tab_button_buy),
            price != null ? price : getString(R.string.pro_version_tab_button_buy_no_price)));
    }

}
