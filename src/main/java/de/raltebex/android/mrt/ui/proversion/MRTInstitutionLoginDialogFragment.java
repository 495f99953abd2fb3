/*
 * Shows a dialog that asks for an institution code and passes a non-empty code to the registered
 * login handler. onCreateDialog inflates the form, binds its two fields, and builds an alert with
 * a cancel button and a login button. onResume then replaces the login button's listener, so the
 * dialog closes only after validation passes. An empty code leaves the dialog open and shows an
 * error on the input layout. The handler is optional: without one, a valid code just closes the
 * dialog.
 */
package de.raltebex.android.mrt.ui.proversion;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.raltebex.android.mrt.R;

public class MRTInstitutionLoginDialogFragment extends AppCompatDialogFragment {

    @BindView(R.id.fragment_institution_login__code_container)
    TextInputLayout inputLayoutCode;
    @BindView(R.id.fragment_institution_login__code)
    TextInputEditText editTextCode;

    /**
     * Set by the host through setLoginHandler; while it is null, a valid code is dropped.
     */
    private InstitutionLoginHandler loginHandler;

    @NonNull
    public static MRTInstitutionLoginDialogFragment newInstance() {
        return new MRTInstitutionLoginDialogFragment();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // No parent is passed because the alert dialog hosts the view through setView.
        View inflatedView = getActivity().getLayoutInflater().inflate(R.layout.fragment_institution_login, null);
        // Binding must happen before the buttons are used, because the login click reads
        // editTextCode and inputLayoutCode.
        ButterKnife.bind(this, inflatedView);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
            .setTitle(R.string.pro_version_tab__institution_login_dialog__title)
            .setView(inflatedView)
            .setNegativeButton(android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }
            )
            .setPositiveButton(R.string.pro_version_tab__institution_login_dialog__button_login,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // overridden in onResume
                    }
                }
            )
            .create();
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is set on the button itself because a builder listener is followed by
        // automatic dismissal; setting it here keeps the dialog open for invalid input. getDialog
        // can return null, so the check guards against that.
        final AlertDialog dialog = (AlertDialog)getDialog();
        if (dialog != null) {
            Button positiveButton = dialog.getButton(Dialog.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String code = editTextCode.getText().toString();
                    ValidationType validationType = validateCode(code);
                    // Runs for every outcome, so a valid submission also replaces any earlier
                    // error.
                    showValidationType(validationType, inputLayoutCode);
                    if (validationType != ValidationType.VALID) {
                        // Do nothing, let user correct input!
                    } else {
                        if (loginHandler != null) {
                            loginHandler.onLogin(code);
                        }
                        dialog.dismiss();
                    }
                }
            });
        }
    }

    private ValidationType validateCode(@NonNull String code) {
        // Only emptiness is checked: the input is not trimmed, so a code of a single space counts
        // as VALID.
        if (code.isEmpty()) {
            return ValidationType.EMPTY;
        }
        return ValidationType.VALID;
    }

    private void showValidationType(@NonNull ValidationType validationType,
                                    @NonNull TextInputLayout inputLayout) {
        switch (validationType) {
            case VALID:
                inputLayout.setError("");
                break;
            case EMPTY:
                inputLayout.setError(getString(R.string.pro_version_tab__institution_login_dialog__error_empty));
                break;
        }
    }

    protected enum ValidationType {
        VALID, EMPTY
    }

    public void setLoginHandler(@NonNull InstitutionLoginHandler loginHandler) {
        this.loginHandler = loginHandler;
    }

    public interface InstitutionLoginHandler {
        void onLogin(@NonNull String code);
    }

}
