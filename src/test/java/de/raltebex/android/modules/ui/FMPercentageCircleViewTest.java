/*
 * Draws and measures FMPercentageCircleView under Robolectric. One test renders a quarter-filled
 * ring into a real bitmap and samples pixels. The other passes mixed measure specs and reads the
 * measured size back.
 */
package de.raltebex.android.modules.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

/**
 * NATIVE graphics mode makes Canvas draw actual pixels into the bitmap, which the getPixel checks
 * depend on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FMPercentageCircleViewTest {

    @Test
    public void aQuarterFillsTheRingFromTheTopToTheLeft() {
        FMPercentageCircleView view = new FMPercentageCircleView(RuntimeEnvironment.getApplication())
                .setStrokeWidth(10).setPercent(25)
                .setRingColor(Color.RED).setRingInverseColor(Color.BLUE).setInnerCircleColor(Color.WHITE);
        // A 100 by 100 layout puts the centre at (50, 50), and (18, 18) lies about 45 px from it
        // along a diagonal, inside the ring of stroke width 10.
        view.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        // Points on the ring, 45 px from the centre: upper left, upper right, lower left.
        assertEquals(Color.RED, bitmap.getPixel(18, 18));
        // With 25 percent filled, only the upper left is RED: it lies 45 degrees counter-clockwise
        // from the top, inside the first quarter. Upper right (45 degrees clockwise) and lower
        // left (135 degrees counter-clockwise) fall outside it, so they show the inverse colour.
        assertEquals(Color.BLUE, bitmap.getPixel(82, 18));
        assertEquals(Color.BLUE, bitmap.getPixel(18, 82));
        // The centre lies inside the ring, so it shows the inner circle colour.
        assertEquals(Color.WHITE, bitmap.getPixel(50, 50));
    }

    @Test
    public void theSmallerSizeWinsWhateverTheModes() {
        FMPercentageCircleView view = new FMPercentageCircleView(RuntimeEnvironment.getApplication());
        // Width is EXACTLY 100 and height AT_MOST 200. Both measured sides come out 100, so the
        // view stays square at the smaller size.
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));

        assertEquals(100, view.getMeasuredWidth());
        assertEquals(100, view.getMeasuredHeight());
    }
}
