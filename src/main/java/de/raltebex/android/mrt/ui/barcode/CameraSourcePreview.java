/*
 * A SurfaceView that registers itself as its own holder callback and runs a Vision CameraSource on
 * its surface. Both start and surfaceCreated go through startIfReady, so the camera starts on
 * whichever of the two calls comes second. stop pauses the source, while release frees it and
 * forgets it.
 */
package de.raltebex.android.mrt.ui.barcode;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.gms.vision.CameraSource;

import java.io.IOException;

import timber.log.Timber;

/**
 * Shows the camera's picture. The camera starts once both a camera source is given and the surface
 * exists, whichever comes last.
 */
public class CameraSourcePreview extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Kept after stop, so a newly created surface starts the same source again; only release
     * clears it, after which nothing restarts.
     */
    private CameraSource cameraSource;
    private boolean surfaceAvailable;

    public CameraSourcePreview(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public void start(@NonNull CameraSource cameraSource) throws IOException {
        this.cameraSource = cameraSource;
        startIfReady();
    }

    private void startIfReady() throws IOException {
        if (cameraSource != null && surfaceAvailable) {
            // When start is the caller, a failure here reaches its caller as an IOException; when
            // surfaceCreated is the caller, the failure can only be logged.
            cameraSource.start(getHolder());
        }
    }

    public void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    public void release() {
        if (cameraSource != null) {
            cameraSource.release();
            cameraSource = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceAvailable = true;
        try {
            startIfReady();
        } catch (IOException e) {
            Timber.e(e, "Cannot start Camera");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceAvailable = false;
    }
}
