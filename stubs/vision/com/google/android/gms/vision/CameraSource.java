// Stand-in for Google Play services' vision CameraSource (com.google.android.gms.vision), which is
// not served, and for the device's camera: like an emulator's virtual camera showing a scene, it
// shows one still picture, the image file that the system property CAMERA_PICTURE names, and hands
// it to the detector as each frame.
package com.google.android.gms.vision;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Streams the camera's frames to a detector while started.
 */
public class CameraSource {

    /**
     * System property with the path of the picture that the camera shows.
     */
    public static final String CAMERA_PICTURE = "CAMERA_PICTURE";

    private static final long FRAME_INTERVAL_MILLIS = 100;

    private final Detector<?> detector;
    private Thread frames;

    private CameraSource(Detector<?> detector) {
        this.detector = detector;
    }

    /**
     * Shows the picture on the surface and starts handing it to the detector.
     *
     * @throws IOException when no picture is set or it can't be read, as when no camera opens.
     */
    public CameraSource start(SurfaceHolder holder) throws IOException {
        String path = System.getProperty(CAMERA_PICTURE);
        Bitmap decoded = null;
        if (path != null) {
            try (InputStream in = new FileInputStream(path)) {
                decoded = BitmapFactory.decodeStream(in);
            }
        }
        final Bitmap picture = decoded;
        if (picture == null) {
            throw new IOException("The camera shows no picture: set the system property " + CAMERA_PICTURE
                    + " to an image file (now " + path + ")");
        }
        Canvas canvas = holder.lockCanvas();
        if (canvas != null) {
            canvas.drawBitmap(picture, null, holder.getSurfaceFrame(), null);
            holder.unlockCanvasAndPost(canvas);
        }
        stop();
        frames = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (!Thread.currentThread().isInterrupted()) {
                        detector.receiveFrame(picture);
                        Thread.sleep(FRAME_INTERVAL_MILLIS);
                    }
                } catch (InterruptedException e) {
                    // stopped
                }
            }
        }, "camera");
        frames.setDaemon(true);
        frames.start();
        return this;
    }

    public void stop() {
        if (frames != null) {
            frames.interrupt();
            frames = null;
        }
    }

    /**
     * Stops the frames and releases the detector.
     */
    public void release() {
        stop();
        detector.release();
    }

    public static class Builder {

        private final Detector<?> detector;

        public Builder(Context context, Detector<?> detector) {
            this.detector = detector;
        }

        /**
         * A still picture is always in focus.
         */
        public Builder setAutoFocusEnabled(boolean autoFocusEnabled) {
            return this;
        }

        public CameraSource build() {
            return new CameraSource(detector);
        }
    }
}
