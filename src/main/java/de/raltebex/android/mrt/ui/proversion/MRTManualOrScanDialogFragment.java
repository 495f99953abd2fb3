/*
 * Offers a two-item choice between scanning a code and typing it in, and reports the choice to a
 * handler set through setManualOrScanHandler. The handler is read only when an item is tapped, so
 * it has to be set before the user taps.
 */
package de.raltebex.android.mrt.ui.proversion;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import de.raltebex.android.mrt.R;

public class MRTManualOrScanDialogFragment extends AppCompatDialogFragment {

    private ManualOrScanHandler handler;

    /**
     * The empty public constructor lets the framework recreate the fragment; the handler is not
     * restored with it.
     */
    public MRTManualOrScanDialogFragment() {}

    public static MRTManualOrScanDialogFragment newInstance() {
        return new MRTManualOrScanDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final CharSequence[] items = {
            getContext().getString(R.string.pro_version_tab_manual_or_scan_dialog_option_scan),
            getContext().getString(R.string.pro_version_tab_manual_or_scan_dialog_option_input)
        };

        return new AlertDialog.Builder(getActivity())
            .setTitle(R.string.pro_version_tab_manual_or_scan_dialog_title)
            .setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // which is the index of the tapped item in the items array: 0 is the scan
                    // option and 1 is the manual input option.
                    switch (which) {
                        case 0:
                            handler.selectedScanCode();
                            break;
                        case 1:
                            handler.selectedInputCode();
                            break;
                    }
                }
            })
            .create();
    }

    public void setManualOrScanHandler(@NonNull ManualOrScanHandler manualOrScanHandler) {
        this.handler = manualOrScanHandler;
    }

    public interface ManualOrScanHandler {
        void selectedInputCode();
        void selectedScanCode();
    }

}
