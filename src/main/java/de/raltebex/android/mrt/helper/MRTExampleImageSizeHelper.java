/*
 * Computes image widths as fractions of a full width, either sharing it among several images with
 * gaps between them or scaling a pixel width against 2044.
 */
package de.raltebex.android.mrt.helper;

public final class MRTExampleImageSizeHelper {

    private static final float BASE_WIDTH = 2044f;

    private static final float IMAGE_WIDTH_PERCENTAGE_SPACING_ADJUSTMENT = 0.02f;

    private MRTExampleImageSizeHelper() {
    }

    public static float imageSizePercentageForImageCount(int imageCount) {
        // Each of the n - 1 gaps takes 0.02; for 3 images (1 - 2 * 0.02) / 3 = 0.32 per image.
        return (1 - (imageCount - 1) * IMAGE_WIDTH_PERCENTAGE_SPACING_ADJUSTMENT) / imageCount;
    }

    public static float imageSizePercentageForWidth(int width) {
        // For example, 1022 / 2044 = 0.5.
        return width / BASE_WIDTH;
    }

    public static float imageSizePercentage(int imageCount) {
        return (1 - (imageCount - 1) * IMAGE_WIDTH_PERCENTAGE_SPACING_ADJUSTMENT) / imageCount;
    }
}
