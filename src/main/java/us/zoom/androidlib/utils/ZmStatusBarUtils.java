/*
 * The status bar's height, from the system's dimension.
 */
package us.zoom.androidlib.utils;

import android.content.Context;
import android.content.res.Resources;

public class ZmStatusBarUtils {
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // The height is looked up by name among the platform's own dimensions; an id of 0 means no
        // such dimension exists, and the method then returns 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
