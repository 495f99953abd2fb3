package de.raltebex.android.modules.helper.base;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * Helps showing and hiding views.
 */
public final class FMViewHelper {

    /* Hide and Show */

    /**
     * Shows or hides the view. A hidden view takes no space.
     */
    @Deprecated
    public static void setVisible(@NonNull View viewToChange, boolean isVisible) {
        // This behaves the same as the overload with the reversed argument order below.
        viewToChange.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows or hides the view. A hidden view takes no space.
     */
    public static void setVisible(boolean isVisible, @NonNull View viewToChange) {
        viewToChange.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the view. It keeps the space on screen.
     */
    public static void setInvisible(@NonNull View view) {
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * A call with a single view resolves to the non-varargs overload. An empty list changes
     * nothing.
     */
    public static void setVisible(boolean isVisible, @NonNull View... viewsToChange) {
        for (View view : viewsToChange) {
            setVisible(isVisible, view);
        }
    }

    /**
     * Each view keeps its layout space, unlike setVisible(false, ...), which removes it.
     */
    public static void setInvisible(@NonNull View... viewToChange) {
        for (View view : viewToChange) {
            setInvisible(view);
        }
    }

    private FMViewHelper() {
    }
}
