/*
 * Adds nothing to AppCompatTextView: each of its three constructors hands its arguments unchanged
 * to the matching parent constructor, so the view can be created in code or inflated from XML.
 */
package de.raltebex.android.modules.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView base of the module's text controls, such as {@link FMPercentageCircleView}.
 */
public class FMTextView extends AppCompatTextView {

    public FMTextView(Context context) {
        super(context);
    }

    public FMTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FMTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
