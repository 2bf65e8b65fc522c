/*
 * The meeting SDK's log: android.util.Log with a format string and its arguments.
 */
package us.zoom.androidlib.util;

import android.util.Log;

/**
 * Each level passes the tag and the formatted message straight to the matching android.util.Log
 * call.
 */
public class ZMLog {
    /**
     * Without arguments msg is logged as given, so a lone % in it needs no escaping; with
     * arguments it is a String.format pattern, e.g. ("joined %d", 3) logs "joined 3".
     */
    private static String format(String msg, Object... args) {
        return args == null || args.length == 0 ? msg : String.format(msg, args);
    }

    public static void d(String tag, String msg, Object... args) {
        Log.d(tag, format(msg, args));
    }

    public static void i(String tag, String msg, Object... args) {
        Log.i(tag, format(msg, args));
    }

    public static void w(String tag, String msg, Object... args) {
        Log.w(tag, format(msg, args));
    }

    public static void e(String tag, String msg, Object... args) {
        Log.e(tag, format(msg, args));
    }

    /**
     * The throwable goes to Log.e as its third argument, so its stack trace is logged after the
     * message.
     */
    public static void e(String tag, Throwable t, String msg, Object... args) {
        Log.e(tag, format(msg, args), t);
    }
}
