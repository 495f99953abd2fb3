/*
 * Reports whether the device has a camera. On Lollipop and newer it lists camera ids through the
 * camera2 CameraManager, and on older versions it checks the PackageManager feature flag.
 * canAccessCamera picks the path by SDK level and turns a CameraAccessException into false plus a
 * log entry, so its callers never see the exception.
 */
package de.raltebex.android.mrt.ui.barcode;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

import timber.log.Timber;

public class FMCameraHelper {
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private static CameraManager getCameraManager(@NonNull Context context) {
        return (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private static <T> boolean hasFeature(@NonNull Context context,
                                          CameraCharacteristics.Key<T> feature, T valueToCheck) throws CameraAccessException {
        // Walks the camera ids in order and returns true at the first camera whose characteristic
        // for the given key matches valueToCheck; with no cameras the loop never runs and the
        // result is false.
        CameraManager cameraManager = getCameraManager(context);
        String[] cameraIds = cameraManager.getCameraIdList();
        for (String id : cameraIds) {
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
            T value = characteristics.get(feature);
            if (value == valueToCheck) {
                // we found a `feature` matching a given value
                return true;
            }
        }
        // not found
        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static boolean hasCamera2(@NonNull Context context) throws CameraAccessException {
        CameraManager cameraManager = getCameraManager(context);
        String[] cameraIds = cameraManager.getCameraIdList();
        // True as soon as at least one camera id is listed, whichever way it faces.
        return cameraIds.length > 0;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static boolean hasBackfacingCamera2(@NonNull Context context) throws CameraAccessException {
        // The check looks for any camera whose lens-facing value is the back-facing constant.
        return hasFeature(context, CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
    }

    @SuppressWarnings("deprecation")
    public static boolean hasCamera1(@NonNull Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    public static boolean canAccessCamera(@NonNull Context context) {
        // The camera2 API only exists from Lollipop, so older devices fall back to the
        // package-manager flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                return hasCamera2(context);
            } catch (CameraAccessException e) {
                Timber.e(e, "Can't access camera");
                // An access failure counts as "no camera", so callers get a plain boolean.
                return false;
            }
        } else {
            return hasCamera1(context);
        }
    }
}
