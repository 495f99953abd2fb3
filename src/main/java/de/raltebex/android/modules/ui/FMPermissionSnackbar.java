package de.raltebex.android.modules.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Manages permission requests for fragments and activities.
 * If the permissions were denied by the user in a previous request, a snackbar explains why
 * they are needed and lets the user request them again through its action.
 */
@SuppressWarnings("unused")
public class FMPermissionSnackbar {

    /**
     * Overrides LENGTH_LONG when the snackbar is built.
     */
    private static final int SHOW_DURATION_MS = 5000;

    public FMPermissionSnackbar() {

    }

    private Snackbar mSnack;

    /**
     * @param callback fragment who made the request. If the request needs to call back on a fragment
     * @param requestCode the caller's requestCode
     * @param permissions the permissions which should be granted
     * @param requestRationaleOnDeny used for a snackbar, if permissions were explicitly denied
     *                               before. Android does then tell us, that we must explain why
     *                               the permissions are required
     * @param rationaleActionText snackbar action message, must be non null
     * @return true, if all permissions are granted
     */
    public boolean requestPermission(@NonNull Fragment callback, final int requestCode, @NonNull final String[] permissions, @NonNull String requestRationaleOnDeny, @NonNull String rationaleActionText) {
        return executeRequestPermission(callback, requestCode, permissions, requestRationaleOnDeny, rationaleActionText);
    }

    /**
     * @param callback activity who made the request. If the request needs to call back on an activity.
     * @param requestCode the caller's requestCode
     * @param permissions the permissions which should be granted
     * @param requestRationaleOnDeny used for a snackbar, if permissions were explicitly denied
     *                               before. Android does then tell us, that we must explain why
     *                               the permissions are required
     * @param rationaleActionText snackbar action message, must be non null
     * @return true, if all permissions are granted
     */
    public boolean requestPermission(@NonNull Activity callback, final int requestCode, @NonNull final String[] permissions, @NonNull String requestRationaleOnDeny, @NonNull String rationaleActionText) {
        return executeRequestPermission(callback, requestCode, permissions, requestRationaleOnDeny, rationaleActionText);
    }

    private boolean executeRequestPermission(@NonNull Object callback, final int requestCode, @NonNull final String[] permissions, @NonNull String requestRationaleOnDeny, @NonNull String rationaleActionText) {
        // A rationale snackbar from an earlier request is closed first.
        dismiss();

        boolean paramIsActivity = callback instanceof Activity;
        boolean paramIsFragment = callback instanceof Fragment;

        if (!paramIsActivity && !paramIsFragment) {
            throw new IllegalArgumentException("callback needs to be of type Activity or Fragment");
        }

        // For a fragment, the host activity is used for the checks, so the fragment must be
        // attached.
        final Activity activity = paramIsActivity ? (Activity) callback : ((Fragment)callback).getActivity();
        // Exactly one of these is non-null; it decides whose onRequestPermissionsResult receives
        // the result.
        final Activity callbackActivity = paramIsActivity ? (Activity) callback : null;
        final Fragment callbackFragment = paramIsFragment ? (Fragment) callback : null;

        boolean all = true;
        boolean rationale = false;
        // The loop does not stop at the first denial, so a rationale flag from any denied
        // permission counts.
        for(String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED) {
                if (paramIsActivity && ActivityCompat.shouldShowRequestPermissionRationale(callbackActivity, permission)) {
                    rationale = true;
                }
                if (paramIsFragment && callbackFragment.shouldShowRequestPermissionRationale(permission)) {
                    rationale = true;
                }
                all = false;
            }
        }

        if (!all) {
            // When any denied permission needs a rationale, the request waits until the user taps
            // the snackbar action.
            if (rationale) {
                View content = callbackActivity != null ? callbackActivity.findViewById(android.R.id.content) : callbackFragment.getActivity().findViewById(android.R.id.content);
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (paramIsActivity) {
                            ActivityCompat.requestPermissions(callbackActivity, permissions, requestCode);
                        }
                        if (paramIsFragment) {
                            callbackFragment.requestPermissions(permissions, requestCode);
                        }
                    }
                };
                mSnack = buildAndShowSnack(activity, content, clickListener, requestRationaleOnDeny, rationaleActionText);
            } else {
                // Without a rationale, the system dialog is requested at once.
                if (paramIsActivity) {
                    ActivityCompat.requestPermissions(callbackActivity, permissions, requestCode);
                }
                if (paramIsFragment) {
                    callbackFragment.requestPermissions(permissions, requestCode);
                }
            }
        }

        // true only when every permission is already granted, including an empty array; otherwise
        // the result arrives through the callback.
        return all;
    }

    private Snackbar buildAndShowSnack(@NonNull Context context, @NonNull View view2Snack, @NonNull View.OnClickListener actionListener, @NonNull String info, @NonNull String actionText) {
        Snackbar snackbar = Snackbar.make(view2Snack, info, Snackbar.LENGTH_LONG)
                .setDuration(SHOW_DURATION_MS)
                .setAction(actionText, actionListener);

        // Lets the user fling the snackbar down to dismiss it.
        final GestureDetector gestureDetector = new GestureDetector(context, new SwipeDownListener(snackbar));
        snackbar.getView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                // Returning false lets the snackbar view's own touch handling, including the
                // action, still run.
                return false;
            }
        });

        snackbar.show();
        return snackbar;
    }

    public void dismiss() {
        if (mSnack != null && mSnack.isShown()) {
            mSnack.dismiss();
        }
    }

    private static class SwipeDownListener extends GestureDetector.SimpleOnGestureListener {

        private final Snackbar mSnack;

        SwipeDownListener(@NonNull Snackbar snackbar) {
            super();
            this.mSnack = snackbar;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Only downward flings dismiss and are consumed.
            if (e2.getY() > e1.getY()) {
                if (mSnack.isShownOrQueued()) {
                    mSnack.dismiss();
                }
                return true;
            }

            return false;
        }
    }
}
