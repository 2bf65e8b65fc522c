/*
 * Marks a step of the meeting SDK in its log, under the tag "Trace".
 */
package com.belrozo.videobox.utils;

import us.zoom.androidlib.util.ZMLog;

public class TraceUtil {
    public static void trace(String step) {
        ZMLog.d("Trace", step);
    }
}
