// Stand-in for Google Play services' vision Barcode (com.google.android.gms.vision.barcode), which
// is not served: the one field that the app reads.
package com.google.android.gms.vision.barcode;

/**
 * A code found in a camera frame.
 */
public class Barcode {

    /**
     * The code's content as it is encoded.
     */
    public String rawValue;
}
