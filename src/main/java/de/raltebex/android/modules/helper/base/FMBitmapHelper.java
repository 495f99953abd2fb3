/*
 * Static bitmap helpers: decoding an image file scaled down toward a requested size, and writing a
 * bitmap to a file as JPEG.
 */
package de.raltebex.android.modules.helper.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import timber.log.Timber;

public final class FMBitmapHelper {
    @Nullable
    public static Bitmap decodeSampledBitmapFromPath(@NonNull String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass: inJustDecodeBounds fills only outWidth and outHeight without allocating
        // pixels, which calculateInSampleSize needs before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        options.inSampleSize = calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        // Second pass decodes the pixels at the chosen sample size; it returns null when the file
        // cannot be decoded.
        return BitmapFactory.decodeFile(path, options);
    }

    public static boolean saveBitmapToFile(@NonNull Bitmap bitmap, @NonNull File file) {
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(file);
            // JPEG at quality 90. Returns false if the file cannot be opened or written.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output);
        } catch (Exception ex) {
            Timber.e("Error saving file");
            return false;
        } finally {
            if (null != output) {
                try {
                    output.close();
                } catch (IOException e) {
                    Timber.e("Error closing output stream");
                }
            }
        }
    }

    /**
     * Returns a power of two that keeps both decoded sides at least as large as the requested
     * size. Example: a 4000x3000 image with a 1000x750 target has halves 2000x1500. The loop
     * doubles to 2, then stops because 2000/2 = 1000 is not greater than 1000. The result is 2,
     * which decodes to 2000x1500.
     */
    private static int calculateInSampleSize(@NonNull BitmapFactory.Options options, int width, int height) {
        int inSampleSize = 1;

        final int outHeight = options.outHeight;
        final int outWidth = options.outWidth;

        // An image already within the target on both sides keeps sample size 1 and is not scaled
        // down.
        if (outHeight > height || outWidth > width) {
            final int halfHeight = outHeight / 2;
            final int halfWidth = outWidth / 2;

            while ((halfHeight / inSampleSize) > height && (halfWidth / inSampleSize) > width) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }
}
