/*
 * Draws text inside a ring that fills in proportion to a percentage. onDraw paints in layers: a
 * full circle in the inverse ring color, then a wedge for the percent in the ring color, then an
 * inner disc in the background color that leaves only a ring of stroke width visible, and finally
 * the text through the superclass. Setters return this so calls can be chained, and onMeasure
 * keeps the view square.
 */
package de.raltebex.android.modules.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * Text in a circle that represents a percentage amount.<br>
 * <i>Warning: Do not set the padding of this view</i>
 * <p/>
 */
@SuppressWarnings("unused")
public class FMPercentageCircleView extends FMTextView {

    private final Paint paint = new Paint();

    /**
     * Stays -1 until setStrokeWidth is called, which makes the inner circle radius cX + 1, so it
     * covers the whole ring.
     */
    private int mStrokeWidth = -1;

    private int backgroundColor = Color.WHITE;
    private int ringColor = Color.BLACK;
    private int ringInverseColor = Color.GRAY;

    /**
     * Scaled by 3.6 degrees per unit in onDraw, so 100 sweeps the full circle and 25 a quarter of
     * it.
     */
    private double mPercent;

    private RectF rect;

    public FMPercentageCircleView(Context context) {
        super(context);
        init();
    }

    public FMPercentageCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FMPercentageCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Only the older drawArc overload, which takes a RectF, needs this rect; from Lollipop on
        // the overload with four float bounds is used instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && rect == null) {
            rect = new RectF();
        }
    }

    public FMPercentageCircleView setText(String text, int textAppearanceResId) {
        super.setText(text);
        //noinspection deprecation
        super.setTextAppearance(getContext(), textAppearanceResId);
        super.setGravity(Gravity.CENTER);
        return this;
    }

    private void addPadding() {
        // Twice the stroke width on every side keeps the text off the ring.
        int padding = mStrokeWidth * 2;
        setPadding(padding, padding, padding, padding);
    }

    public FMPercentageCircleView setPercent(double percent) {
        this.mPercent = percent;
        invalidate();
        return this;
    }

    public FMPercentageCircleView setStrokeWidth(int strokeWidth) {
        this.mStrokeWidth = strokeWidth;
        addPadding();
        return this;
    }

    /**
     * Unlike setPercent, the color setters don't call invalidate, so a new color shows only on the
     * next draw.
     */
    public FMPercentageCircleView setInnerCircleColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public FMPercentageCircleView setRingColor(int color) {
        this.ringColor = color;
        return this;
    }

    public FMPercentageCircleView setRingInverseColor(int color) {
        this.ringInverseColor = color;
        return this;
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        paint.setAntiAlias(true);
        paint.setColor(ringInverseColor);

        int w = canvas.getWidth();
        int h = canvas.getHeight();
        // cX is also used as the radius, which fits because onMeasure makes the view square.
        float cX = (float) w / 2;
        float cY = (float) h / 2;

        // draw the background ring
        canvas.drawCircle(cX, cY, cX, paint);

        // draw the percent circle
        paint.setColor(ringColor);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            rect.left = 0.0f;
            rect.right = w;
            rect.top = 0;
            rect.bottom = h;
            // Starts at 270 degrees (twelve o'clock), and the negative sweep runs
            // counterclockwise; e.g. 25 percent gives -90, a wedge from twelve to nine o'clock.
            canvas.drawArc(rect, 270, ((float) (mPercent * 3.6)) * -1, true, paint);
        } else {
            canvas.drawArc(0, 0, w, h, 270, ((float) (mPercent * 3.6)) * -1, true, paint);
        }

        // draw the inner circle
        paint.setColor(backgroundColor);
        canvas.drawCircle(cX, cY, cX - mStrokeWidth, paint);

        // draw the text
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both specs end up as the one with the smaller size: width 300 and height 200 give the
        // height spec here, and the next line then keeps 200, so the view measures 200x200.
        widthMeasureSpec = MeasureSpec.getSize(heightMeasureSpec) < MeasureSpec.getSize(widthMeasureSpec) ? heightMeasureSpec : widthMeasureSpec;
        heightMeasureSpec = MeasureSpec.getSize(heightMeasureSpec) < MeasureSpec.getSize(widthMeasureSpec) ? heightMeasureSpec : widthMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
