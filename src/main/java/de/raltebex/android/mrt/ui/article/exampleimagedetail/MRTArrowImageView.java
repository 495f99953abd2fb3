/*
 * Draws arrow icons over the image view's drawable, plus an optional caption in the drawable's
 * top-left corner, and shows a toast with an arrow group's title when an arrow is touched. Arrow
 * positions are fractions of the displayed drawable's size. setData fills three collections that
 * onDraw and the touch listener both read: the arrow list, plus a tinted bitmap and an ArrowRect
 * for each arrow id. onDraw writes each arrow's drawn start point, diagonal length and angle into
 * its ArrowRect. Hit testing therefore uses the geometry from the latest draw, and before the
 * first draw every rect holds zeros.
 */
package de.raltebex.android.mrt.ui.article.exampleimagedetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Toast;

import de.raltebex.android.modules.helper.base.FMDeviceHelper;
import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.data.models.MRTArrow;
import de.raltebex.android.mrt.data.models.MRTArrowGroup;
import de.raltebex.android.mrt.data.models.MRTImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MRTArrowImageView extends AppCompatImageView {

    private String imageDescription;
    /**
     * Tinted icon for each arrow id. It is filled in setData and read by onDraw and by the hit
     * test.
     */
    private Map<String, Bitmap> arrowMap;
    /**
     * Geometry of each arrow id from the latest draw, rewritten in every onDraw pass.
     */
    private Map<String, ArrowRect> arrowRectMap;
    /**
     * Arrows in group order, which sets both the draw order and the hit-test order: the first
     * arrow in the list that matches a touch wins.
     */
    private List<MRTArrow> arrows;
    private Matrix matrix;
    private Paint paint;
    private ScaleGestureDetector mScaleDetector;
    private float mScaleFactor = 1.f;
    private int textSize;
    private int textPadding;

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            mScaleFactor *= detector.getScaleFactor();

            // Keeps the factor within 0.1 to 5.0; for example, 4.0 * 1.5 = 6.0 is clamped to 5.0.
            mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 5.0f));

            invalidate();
            return true;
        }
    }

    public MRTArrowImageView(Context context) {
        this(context, null);
    }

    public MRTArrowImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MRTArrowImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        arrowMap = new HashMap<>();
        arrowRectMap = new HashMap<>();
        arrows = new ArrayList<>();
        matrix = new Matrix();
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        // getDimension returns pixels as a float, and the cast truncates the fraction.
        textSize = (int) getResources().getDimension(R.dimen.font_text);
        textPadding = (int) getResources().getDimension(R.dimen.margin_image_text);
        paint.setTextSize(textSize);

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        float fromX = event.getX();
                        float fromY = event.getY();

                        for (MRTArrow arrow : arrows) {
                            Bitmap bitmap = arrowMap.get(arrow.getBeId());
                            // The larger icon side is used as the side of a square hit box.
                            int length = Math.max(bitmap.getWidth(), bitmap.getHeight());
                            ArrowRect arrowRect = arrowRectMap.get(arrow.getBeId());
                            // Rotate the offset to the arrow's center around its start point
                            double radius = arrowRect.length / (Math.sqrt(2) * 2);
                            // The stored degrees are the same negated value passed to postRotate,
                            // so this rotation matches the drawn one.
                            double degrees = Math.toRadians(arrowRect.degrees);
                            double offsetX = radius * Math.cos(degrees) - radius * Math.sin(degrees);
                            double offsetY = radius * Math.sin(degrees) + radius * Math.cos(degrees);

                            double x = arrowRect.startX + offsetX;
                            double y = arrowRect.startY + offsetY;

                            // This is integer division, so a length of 41 gives a margin of 20.
                            // The hit box stays axis-aligned whatever the arrow's rotation.
                            double margin = length / 2;

                            if (fromX >= (x - margin) && fromX <= (x + margin) &&
                                    fromY >= (y - margin) && fromY <= (y + margin)) {
                                // Falls back to a string resource when the group has no title.
                                String title = arrow.getArrowGroup().getTitle() != null ? arrow.getArrowGroup().getTitle() : getResources().getString(R.string.arrow_no_title);
                                Toast.makeText(getContext(), title, Toast.LENGTH_SHORT).show();
                                // Consuming the down event means only the first matching arrow
                                // shows a toast.
                                return true;
                            }
                        }
                        // No arrow was hit, so the event is not consumed. Other actions are never
                        // consumed either.
                        return false;

                    default:
                        return false;
                }
            }
        });
    }

    /**
     * Clears all three collections before refilling them, so arrows from an earlier image do not
     * linger. Arrows sharing a beId overwrite each other's map entries, but each one stays in the
     * list.
     */
    public void setData(@NonNull MRTImage image, @Nullable String imageDescription) {
        this.imageDescription = imageDescription;
        arrowRectMap.clear();
        arrowMap.clear();
        arrows.clear();
        List<MRTArrowGroup> arrowGroups = image.getArrowGroups();
        for (MRTArrowGroup arrowGroup : arrowGroups) {
            List<MRTArrow> arrowsInGroup = arrowGroup.getArrows();
            for (MRTArrow arrow : arrowsInGroup) {
                arrows.add(arrow);
                // Tablets and phones use different icon resources; the icon is decoded again for
                // every arrow.
                int resId = FMDeviceHelper.isTablet(getContext()) ? R.drawable.ic_arrow_android : R.drawable.ic_arrow_android_phone;
                Bitmap arrowIcon = BitmapFactory.decodeResource(getResources(), resId);
                // Color.parseColor throws IllegalArgumentException if the group's color string
                // cannot be parsed.
                Bitmap tintedArrowIcon = tintBitmap(arrowIcon, Color.parseColor(arrow.getArrowGroup().getColor()));
                arrowMap.put(arrow.getBeId(), tintedArrowIcon);
                arrowRectMap.put(arrow.getBeId(), new ArrowRect());
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Holds left, top, width and height of the drawable as displayed.
        int[] positions = getDrawablePosition();
        for (MRTArrow arrow : arrows) {
            // Maps the fractional position to view pixels; for example, left 100, width 800 and x
            // 0.25 give 300.
            float x = (float) (positions[0] + positions[2] * arrow.getX());
            float y = positions[1] + (float) (positions[3] * arrow.getY());
            matrix.reset();
            // Translating first and then rotating around the same point pivots the icon around its
            // top-left corner.
            matrix.postTranslate(x, y);
            double degrees = -arrow.getDegree();
            matrix.postRotate((float) degrees, x, y);
            Bitmap arrowBitmap = arrowMap.get(arrow.getBeId());
            canvas.drawBitmap(arrowBitmap, matrix, null);

            ArrowRect arrowRect = arrowRectMap.get(arrow.getBeId());
            // The icon's diagonal, computed from the width only; the hit test derives its center
            // offset from this value.
            double length = arrowBitmap.getWidth() * Math.sqrt(2);
            arrowRect.setValues(x, y, length, degrees);
        }
        if (imageDescription != null) {
            // drawText's y is the text baseline, so textSize is added to keep the caption below
            // the padding.
            canvas.drawText(imageDescription, positions[0] + textPadding, positions[1] + textPadding + textSize, paint);
        }
    }

    /**
     * Returns all zeros when there is no drawable.
     */
    private int[] getDrawablePosition() {
        int[] result = new int[4];
        if (getDrawable() == null) {
            return result;
        }
        // Get image dimensions
        // Get image matrix values and place them in an array
        float[] f = new float[9];
        getImageMatrix().getValues(f);

        // Extract the scale values using the constants (if aspect ratio maintained, scaleX == scaleY)
        final float scaleX = f[Matrix.MSCALE_X];
        final float scaleY = f[Matrix.MSCALE_Y];

        // Get the drawable (could also get the bitmap behind the drawable and getWidth/getHeight)
        final Drawable d = getDrawable();
        final int origW = d.getIntrinsicWidth();
        final int origH = d.getIntrinsicHeight();

        // Calculate the actual dimensions
        final int widthDrawable = Math.round(origW * scaleX);
        final int heightDrawable = Math.round(origH * scaleY);
        result[2] = widthDrawable;
        result[3] = heightDrawable;
        final int imageViewWidth = getWidth();
        // Calculate the left/top offsets of the centered drawable
        final int imageWidthLeft = (imageViewWidth - widthDrawable) / 2;
        final int imageHeightTop = (getHeight() - heightDrawable) / 2;
        result[0] = imageWidthLeft;
        result[1] = imageHeightTop;
        return result;
    }

    /**
     * SRC_IN keeps the source's alpha but replaces its color, producing a solid silhouette in the
     * given color. The result is a new ARGB_8888 bitmap of the same size.
     */
    @CheckResult
    private static Bitmap tintBitmap(Bitmap bitmap, int color) {
        final Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));

        final Bitmap bitmapResult = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvasResult = new Canvas(bitmapResult);
        canvasResult.drawBitmap(bitmap, 0, 0, paint);
        return bitmapResult;
    }

    /**
     * A mutable holder, one per arrow, that onDraw overwrites and the touch listener reads.
     */
    private static class ArrowRect {

        float startX, startY;
        double length, degrees;

        void setValues(float startX, float startY, double length, double degrees) {
            this.startX = startX;
            this.startY = startY;
            this.length = length;
            this.degrees = degrees;
        }
    }
}
