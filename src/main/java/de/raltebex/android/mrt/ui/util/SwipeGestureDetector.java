package de.raltebex.android.mrt.ui.util;

import android.support.annotation.NonNull;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns flings into left, right and down swipes and single taps into taps, for a
 * GestureDetectorCompat.
 */
public class SwipeGestureDetector extends GestureDetector.SimpleOnGestureListener {

    private static final int SWIPE_MIN_DISTANCE = 100;
    private static final int SWIPE_MIN_VELOCITY = 100;

    /**
     * Receives the gestures; each one does nothing unless overridden.
     */
    public static class SimpleSwipeListener {
        public void onSwipeRight() {
        }

        public void onSwipeLeft() {
        }

        public void onSwipeDown() {
        }

        public void onSingleTap(MotionEvent e) {
        }
    }

    @NonNull
    private final SimpleSwipeListener listener;

    public SwipeGestureDetector(@NonNull SimpleSwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Without this the detector reports nothing after the first event.
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        listener.onSingleTap(e);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || e2 == null) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();
        if (Math.abs(dx) > Math.abs(dy)) {
            if (Math.abs(dx) < SWIPE_MIN_DISTANCE || Math.abs(velocityX) < SWIPE_MIN_VELOCITY) {
                return false;
            }
            if (dx > 0) {
                listener.onSwipeRight();
            } else {
                listener.onSwipeLeft();
            }
            return true;
        }
        if (dy > SWIPE_MIN_DISTANCE && Math.abs(velocityY) >= SWIPE_MIN_VELOCITY) {
            listener.onSwipeDown();
            return true;
        }
        return false;
    }
}
