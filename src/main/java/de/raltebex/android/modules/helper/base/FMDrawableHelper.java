/*
 * Tinting helpers: one inflates a vector resource and tints a private copy of it, the other tints
 * an existing drawable in a way that depends on the API level.
 */
package de.raltebex.android.modules.helper.base;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

public final class FMDrawableHelper {
    @Nullable
    public static Drawable getTintedDrawable(@NonNull Context context, @DrawableRes int iconRes, @ColorRes int colorRes) {
        // Returns null when the resource cannot be inflated as a vector drawable, and null is then
        // passed back to the caller untinted.
        Drawable drawable = VectorDrawableCompat.create(context.getResources(), iconRes, null);
        if (null != drawable) {
            // mutate gives this drawable its own state, so the tint does not spread to other
            // drawables loaded from the same resource.
            drawable = DrawableCompat.wrap(drawable).mutate();
            DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorRes));
        }
        return drawable;
    }

    public static void tintDrawable(@NonNull Drawable drawable, @ColorInt int color) {
        // Below Lollipop, a MULTIPLY color filter stands in for tinting; from Lollipop on,
        // DrawableCompat.setTint is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            drawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        } else {
            DrawableCompat.setTint(drawable, color);
        }
    }
}
