/*
 * Stand-in for the meeting's video aspect setting as the native engine keeps it: 3 stretches video to
 * fill its cell, any other mode keeps the video's shape; as set, 0 until then.
 */
package com.belrozo.videobox.util;

public class AspectModeUtil {
    private static int sAspectMode;

    public static int getAspectMode() {
        return sAspectMode;
    }

    public static void setAspectMode(int mode) {
        sAspectMode = mode;
    }
}
