/*
 * Shows the drawable scaled to cover the whole view, centered horizontally and aligned to the
 * bottom, so any vertical overflow is cut from the top. Each constructor switches the scale type
 * to MATRIX, and setFrame recomputes the image matrix for the new bounds each time the view is
 * laid out.
 */
package de.raltebex.android.modules.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * <p>A view that displays an image cropped at the top</p>
 * <p/>
 *
 */
public class FMImageViewTopCrop extends AppCompatImageView {


    public FMImageViewTopCrop(Context context) {
        super(context);
        setupView();
    }

    public FMImageViewTopCrop(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public FMImageViewTopCrop(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupView();
    }

    /**
     * With any other scale type ImageView computes its own matrix, and the one set in scaleMatrix
     * would have no visible effect.
     */
    private void setupView() {
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        final int viewWidth = r - l;
        final int viewHeight = b - t;

        scaleMatrix(viewWidth, viewHeight);
        return super.setFrame(l, t, r, b);
    }

    private void scaleMatrix(float viewWidth, float viewHeight) {
        Matrix matrix = getImageMatrix();

        Drawable drawable = getDrawable();
        // Without a drawable there is nothing to scale, so the matrix is left as it is.
        if (drawable == null) {
            return;
        }

        float intrinsicWidth = drawable.getIntrinsicWidth();
        float intrinsicHeight = drawable.getIntrinsicHeight();

        float scaleX = viewWidth / intrinsicWidth;
        float scaleY = viewHeight / intrinsicHeight;

        // scale so the image covers the whole view
        float scale = Math.max(scaleX, scaleY);
        matrix.setScale(scale, scale, 0, 0);

        // E.g. a 100x100 view with a 200x100 drawable gives scale max(0.5, 1) = 1 and xShift -50,
        // so the extra width is split evenly between both sides.
        float xShift = (viewWidth - (intrinsicWidth * scale)) / 2;
        // Zero or negative once the image covers the view, which lines the image bottom up with
        // the view bottom.
        float yShift = viewHeight - (intrinsicHeight * scale);

        matrix.postTranslate(xShift, yShift);

        setImageMatrix(matrix);
    }

}
