/*
 * Stand-in for the meeting's driving-mode setting as the native engine keeps it; off until set.
 */
package com.belrozo.videobox.util;

public class DrivingModeUtils {
    private static boolean sDrivingModeEnabled;

    public static boolean isDrivingModeEnabled() {
        return sDrivingModeEnabled;
    }

    public static void setDrivingModeEnabled(boolean enabled) {
        sDrivingModeEnabled = enabled;
    }
}
