/*
 * The meeting SDK's device checks: screen sharing needs the platform's media projection service.
 */
package us.zoom.androidlib.utils;

import android.content.Context;

public class ZmIntentUtils {
    public static boolean isSupportShareScreen(Context context) {
        return context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) != null;
    }
}
