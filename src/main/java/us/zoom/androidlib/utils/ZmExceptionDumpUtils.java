/*
 * The meeting SDK's crash dump: logs the exception with its stack and throws it.
 */
package us.zoom.androidlib.utils;

import us.zoom.androidlib.util.ZMLog;

public class ZmExceptionDumpUtils {
    private static final String TAG = "ZmExceptionDumpUtils";

    public static void throwRuntimeException(RuntimeException e) {
        ZMLog.e(TAG, e, "throwRuntimeException");
        throw e;
    }

    public static void throwNullPointException(String message) {
        NullPointerException e = new NullPointerException(message);
        ZMLog.e(TAG, e, "throwNullPointException");
        throw e;
    }
}
