/*
 * Stand-in for the meeting SDK's render flags and watermark drawing (native-backed): whether rendering
 * is disabled and whether users without video are hidden, as set, and a watermark bitmap of the given
 * size filled with the given colour resource at the given opacity (null for an empty size).
 */
package com.belrozo.videobox.utils.meeting;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.belrozo.videobox.VideoBoxApplication;

public class BitmapUtil {
    private static boolean sRenderDisabled;
    private static boolean sHideNoVideoUsers;

    public static boolean isRenderDisabled() {
        return sRenderDisabled;
    }

    public static void setRenderDisabled(boolean disabled) {
        sRenderDisabled = disabled;
    }

    public static boolean isHideNoVideoUsers() {
        return sHideNoVideoUsers;
    }

    public static void setHideNoVideoUsers(boolean hide) {
        sHideNoVideoUsers = hide;
    }

    public static Bitmap createWaterMarkBitmap(int width, int height, int colorRes, float alpha) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        int color = VideoBoxApplication.getNonNullInstance().getColor(colorRes);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.argb(Math.round(Color.alpha(color) * alpha), Color.red(color), Color.green(color),
                Color.blue(color)));
        return bitmap;
    }
}
