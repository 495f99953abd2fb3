package de.raltebex.android.mrt.ui.util;

import android.support.annotation.NonNull;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns flings into swipes: a mostly sideways fling is a swipe right or left, a mostly downward
 * one a swipe down. A single tap is passed on too.
 */
public class SwipeGestureDetector extends GestureDetector.SimpleOnGestureListener {

    /**
     * Shortest move, in pixels, that counts as a swipe.
     */
    private static final int SWIPE_DISTANCE = 100;

    private final SimpleSwipeListener listener;

    public SwipeGestureDetector(@NonNull SimpleSwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // true, otherwise the detector reports no fling or tap of this gesture
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        listener.onSingleTap(e);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null) {
            return false;
        }
        final float dx = e2.getX() - e1.getX();
        final float dy = e2.getY() - e1.getY();

        if (Math.abs(dx) > Math.abs(dy) && Math.abs(dx) > SWIPE_DISTANCE) {
            if (dx > 0) {
                listener.onSwipeRight();
            } else {
                listener.onSwipeLeft();
            }
            return true;
        }
        if (dy > Math.abs(dx) && dy > SWIPE_DISTANCE) {
            listener.onSwipeDown();
            return true;
        }
        return false;
    }

    public interface SimpleSwipeListener {

        void onSwipeRight();

        void onSwipeLeft();

        void onSwipeDown();

        void onSingleTap(MotionEvent e);
    }
}
