/*
 * Loads a scene's background picture from a file, decoding it at the largest power-of-two reduction
 * that keeps it within a pixel budget (when scaleDown is set), mutable when asked; null when the file
 * cannot be decoded.
 */
package us.zoom.proguard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BackgroundBitmapLoader {
    public static Bitmap loadBitmap(String path, int maxPixels, boolean scaleDown, boolean mutable) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = mutable;
        options.inSampleSize = 1;
        if (scaleDown && maxPixels > 0) {
            // 4000x3000 into 1080x1920 (2,073,600 pixels): samples 1 and 2 are too big, 4 gives 1000x750.
            while ((long) (bounds.outWidth / options.inSampleSize) * (bounds.outHeight / options.inSampleSize)
                    > maxPixels) {
                options.inSampleSize *= 2;
            }
        }
        return BitmapFactory.decodeFile(path, options);
    }
}
