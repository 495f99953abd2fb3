// Stand-in for Google Play services' vision Detector (com.google.android.gms.vision), which is not
// served: the members that the barcode screen calls, plus the frame hand-over from CameraSource.
package com.google.android.gms.vision;

import android.graphics.Bitmap;
import android.util.SparseArray;

/**
 * Finds items of type T in a camera frame and hands them to its processor.
 */
public abstract class Detector<T> {

    private Processor<T> processor;

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    public boolean isOperational() {
        return true;
    }

    public void release() {
        if (processor != null) {
            processor.release();
        }
    }

    /**
     * @return the items found in the frame, none when it shows none.
     */
    protected abstract SparseArray<T> detect(Bitmap frame);

    /**
     * Called by CameraSource on its own thread for each frame.
     */
    void receiveFrame(Bitmap frame) {
        SparseArray<T> items = detect(frame);
        if (processor != null) {
            processor.receiveDetections(new Detections<>(items));
        }
    }

    public interface Processor<T> {
        void release();

        void receiveDetections(Detections<T> detections);
    }

    public static class Detections<T> {

        private final SparseArray<T> detectedItems;

        Detections(SparseArray<T> detectedItems) {
            this.detectedItems = detectedItems;
        }

        public SparseArray<T> getDetectedItems() {
            return detectedItems;
        }
    }
}
