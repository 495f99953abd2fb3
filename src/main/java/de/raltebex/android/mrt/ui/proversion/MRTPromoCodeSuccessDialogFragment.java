/*
 * Shows a success message after a promo code has been accepted and, when the user continues, hands
 * the stored code to the handler. setPromoCodeSuccessHandler supplies both the handler and the
 * code. It has to be called before the button is pressed, because both values are read only at
 * click time.
 */
package de.raltebex.android.mrt.ui.proversion;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import de.raltebex.android.mrt.R;

public class MRTPromoCodeSuccessDialogFragment extends AppCompatDialogFragment {

    private PromoCodeSuccessHandler handler;
    /**
     * Kept in a plain field, so it is not part of any saved state when the fragment is recreated.
     */
    private String code;

    public MRTPromoCodeSuccessDialogFragment() {}

    public static MRTPromoCodeSuccessDialogFragment newInstance() {
        return new MRTPromoCodeSuccessDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
            .setMessage(R.string.pro_version_tab_promo_code_success_dialog_message)
            .setPositiveButton(R.string.general_continue,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.onPromoCodeSuccessAccepted(code);
                    }
                }
            )
            .create();
    }

    public void setPromoCodeSuccessHandler(@NonNull PromoCodeSuccessHandler loginHandler,
                                           @NonNull String code) {
        this.handler = loginHandler;
        this.code = code;
    }

    public interface PromoCodeSuccessHandler {
        void onPromoCodeSuccessAccepted(@NonNull String code);
    }

}
