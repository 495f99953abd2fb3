/*
 * Asks for a promo code in an AlertDialog whose input field is built in code. OK hands the typed
 * text, even an empty one, to the handler; Cancel has no listener and only closes the dialog. The
 * handler is a plain field that must be set through setPromoCodeInputHandler before the user can
 * press OK.
 */
package de.raltebex.android.mrt.ui.proversion;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.widget.EditText;

import de.raltebex.android.mrt.R;

/**
 * Lets the user type a promo code. The code, empty or not, goes to the handler.
 */
public class MRTPromoCodeInputDialogFragment extends AppCompatDialogFragment {

    /**
     * Read only in the OK listener.
     */
    private PromoCodeInputHandler handler;

    public static MRTPromoCodeInputDialogFragment newInstance() {
        return new MRTPromoCodeInputDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A new field on each onCreateDialog, captured by the OK listener below.
        final EditText editTextCode = new EditText(getActivity());
        // One line, so the return key adds no line break to the code.
        editTextCode.setSingleLine();
        return new AlertDialog.Builder(getActivity())
            .setTitle(R.string.pro_version_tab_promo_code_input_dialog_title)
            .setView(editTextCode)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Read when OK is pressed, so it is the final text, possibly "".
                        handler.onPromoCodeInput(editTextCode.getText().toString());
                    }
                }
            )
            .create();
    }

    /**
     * Like the other pro version dialogs' handlers, a plain field: set it before the dialog shows.
     */
    public void setPromoCodeInputHandler(@NonNull PromoCodeInputHandler promoCodeInputHandler) {
        this.handler = promoCodeInputHandler;
    }

    public interface PromoCodeInputHandler {
        /**
         * Called with the raw text; any checks are up to the handler.
         */
        void onPromoCodeInput(@NonNull String code);
    }

}
