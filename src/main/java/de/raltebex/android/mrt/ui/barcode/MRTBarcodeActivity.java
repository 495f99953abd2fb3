/*
 * Shows a full-screen camera preview, scans for barcodes and returns the raw value of the first
 * one found to the calling activity as its result. onCreate builds the preview view, the detector
 * and the camera source. onResume starts the preview once camera permission is granted, or asks
 * for it if not. onPause stops the preview and onDestroy releases it. Detections arrive off the
 * main thread, so the first non-null barcode is posted to the main looper, which stops the preview
 * and finishes with RESULT_OK and an intent filled by MRTBarcodeHelper. A denied permission
 * finishes with RESULT_CANCELED.
 */
package de.raltebex.android.mrt.ui.barcode;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.BaseTransientBottomBar;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.util.SparseArray;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.ui.MRTBaseActivity;

import java.io.IOException;

import timber.log.Timber;

public class MRTBarcodeActivity extends MRTBaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * This single-entry array is passed as is to requestPermissions.
     */
    private static final String[] permissionNames = {Manifest.permission.CAMERA};
    private CameraSource cameraSource;
    private CameraSourcePreview cameraSourcePreview;

    /**
     * Builds the explicit intent that starts this scanner; its result intent carries the barcode
     * under MRTBarcodeHelper.BarcodeData.KEY_RAW_DATA.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, MRTBarcodeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The views must exist first, because the low-storage Snackbar in setupBarcodeScanning is
        // anchored to cameraSourcePreview.
        setupViews();
        setupBarcodeScanning();
    }

    private void setupViews() {
        cameraSourcePreview = new CameraSourcePreview(this);
        setContentView(cameraSourcePreview);
    }

    private void setupBarcodeScanning() {
        final BarcodeDetector barcodeDetector = new
                BarcodeDetector.Builder(getApplicationContext()).build();

        if (!barcodeDetector.isOperational()) {
            // The detector is not operational until its native dependencies are available.
            Timber.w("Detector dependencies are not yet available.");

            // Check for low storage and report it to the user.
            IntentFilter lowStorageFilter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
            // Registering a null receiver only returns the current sticky broadcast, so a non-null
            // result means the low-storage state is being reported right now.
            boolean hasLowStorage = registerReceiver(null, lowStorageFilter) != null;

            if (hasLowStorage) {
                Snackbar.make(cameraSourcePreview, R.string.low_storage_error, BaseTransientBottomBar.LENGTH_INDEFINITE).show();
                Timber.e(getString(R.string.low_storage_error));
            }
        }

        // The camera source is built even when the detector is not yet operational; in that case
        // the preview still runs, but detections may not arrive.
        cameraSource = new CameraSource.Builder(getApplicationContext(), barcodeDetector)
                .setAutoFocusEnabled(true)
                .build();

        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            // This flag lives inside the processor. Once it is cleared, later detection batches
            // are ignored, so at most one result is ever posted.
            private boolean processCodes = true;

            @Override
            public void release() {
                // Released via the activity's onDestroy()
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                if (!processCodes) return; // only the first detected barcode is handled

                SparseArray<Barcode> barcodes = detections.getDetectedItems();

                for (int i = 0; i < barcodes.size(); i++) {
                    final Barcode barcode = barcodes.valueAt(i);

                    if (barcode != null) {
                        // receiveDetections runs on the detector's thread, and stopping the
                        // preview, setting the result and finishing must happen on the main
                        // thread.
                        Handler mHandler = new Handler(getMainLooper());
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Timber.d("Scanned barcode. Raw Data: %s", barcode.rawValue);

                                cameraSourcePreview.stop();
                                Intent barcodeIntent = MRTBarcodeHelper.setData(new Intent(), barcode);
                                setResult(Activity.RESULT_OK, barcodeIntent);
                                finish();
                            }
                        });

                        // The flag is cleared on the detector thread right after posting, so
                        // frames that arrive before the Runnable runs cannot post a second result.
                        processCodes=false;
                        break;
                    }
                }
            }
        });
    }

    private void startCamera() {
        if (cameraSourcePreview == null && cameraSource == null) return;

        // ensure permission
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // The permission dialog pauses this activity. When it closes, onResume calls
            // startCamera again and the check above passes if the user granted access.
            ActivityCompat.requestPermissions(this, permissionNames, 0);
            return;
        }

        // start camera
        try {
            // If starting fails, the error is only logged and the activity stays open without a
            // running preview.
            cameraSourcePreview.start(cameraSource);
        } catch (IOException e) {
            Timber.e(e, "Cannot start Camera");
        }
    }

    /**
     * @see ActivityCompat.OnRequestPermissionsResultCallback#onRequestPermissionsResult(int, String[], int[])
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
            @NonNull String permissions[],
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Any denied entry cancels the scan and closes the activity. A grant needs nothing here
        // because onResume restarts the camera, and empty arrays, as from an interrupted request,
        // fall through without finishing.
        for (int i = 0; i < permissions.length; i++) {

            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                setResult(Activity.RESULT_CANCELED); // cancel because the user denied this permission
                finish();
                return;
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starting on every resume also covers the return from the permission dialog.
        startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (cameraSourcePreview != null) {
            // The preview is stopped on pause and released only in onDestroy; that release is what
            // the processor's empty release() relies on.
            cameraSourcePreview.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (cameraSourcePreview != null) {
            cameraSourcePreview.release();
        }
    }

}
