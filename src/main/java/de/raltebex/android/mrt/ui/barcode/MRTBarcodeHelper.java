/*
 * Defines the intent extra that carries a scanned barcode's raw value. The scanner activity writes
 * it with the package-private setData, and callers read it back with getData.
 */
package de.raltebex.android.mrt.ui.barcode;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringDef;

import com.google.android.gms.vision.barcode.Barcode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MRTBarcodeHelper {

    /**
     * StringDef with SOURCE retention limits getData's key to the listed constant during lint
     * checks only; at runtime any string is accepted.
     */
    @StringDef({BarcodeData.KEY_RAW_DATA})
    @Retention(RetentionPolicy.SOURCE)
    public @interface BarcodeData {
        String KEY_RAW_DATA = "KEY_RAW_DATA";
    }

    @Nullable
    public static String getData(@NonNull Intent intent, @NonNull @BarcodeData String key) {
        return intent.getStringExtra(key);
    }

    // set data
    static Intent setData(@Nullable Intent intent, @NonNull Barcode barcode) {
        // A null intent is replaced with a new one; the method returns the same instance it wrote
        // the raw value into.
        if (intent == null) intent = new Intent();

        intent.putExtra(BarcodeData.KEY_RAW_DATA, barcode.rawValue);
        return intent;
    }

}
