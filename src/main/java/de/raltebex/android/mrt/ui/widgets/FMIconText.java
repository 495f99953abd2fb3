/*
 * A horizontal row built in code from an ImageView and a TextView, centred vertically, whose icon
 * and text are set from resource ids. Both children are created in the constructor, so the setters
 * can run as soon as the view exists.
 */
package de.raltebex.android.mrt.ui.widgets;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of an icon and a title; the whole row takes the click listener.
 */
public class FMIconText extends LinearLayout {

    private final ImageView icon;
    private final TextView title;

    /**
     * Only the XML constructor exists, so the row is meant to be inflated from a layout.
     */
    public FMIconText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);

        icon = new ImageView(context);
        // Added first, so the icon sits before the title.
        addView(icon);

        title = new TextView(context);
        // 16 dp in pixels: with density 2.0 that is 32 px, and the cast drops any fraction.
        title.setPadding((int) (16 * getResources().getDisplayMetrics().density), 0, 0, 0);
        addView(title);
    }

    public void setIcon(@DrawableRes int iconResId) {
        icon.setImageResource(iconResId);
    }

    public void setTitle(@StringRes int titleResId) {
        title.setText(titleResId);
    }
}
