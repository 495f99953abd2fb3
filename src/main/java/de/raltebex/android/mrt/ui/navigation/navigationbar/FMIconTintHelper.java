package de.raltebex.android.mrt.ui.navigation.navigationbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

/**
 * Tints icons with a colour state list, so an icon follows the state of its view (e.g. selected).
 */
public final class FMIconTintHelper {

    private FMIconTintHelper() {
    }

    /**
     * Returns a mutated wrapper of the drawable; other users of the same drawable keep their tint.
     */
    @NonNull
    public static Drawable applyColorStateListTint(@NonNull Context context, @NonNull Drawable drawable,
                                                   @ColorRes int colorStateListRes) {
        Drawable tintedDrawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTintList(tintedDrawable, ContextCompat.getColorStateList(context, colorStateListRes));
        return tintedDrawable;
    }
}
