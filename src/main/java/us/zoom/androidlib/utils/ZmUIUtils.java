/*
 * The meeting SDK's screen measures: large screens (600 dp and wider on the short side) and the
 * longer side of the display in pixels.
 */
package us.zoom.androidlib.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class ZmUIUtils {
    public static boolean isLargeScreen(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static int getMaxScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }
}
