/*
 * The meeting SDK's string checks, null-safe.
 */
package us.zoom.androidlib.utils;

import android.text.TextUtils;

public class ZmStringUtils {
    /**
     * Null and "" both count as empty; a string of spaces does not.
     */
    public static boolean isEmptyOrNull(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean isSameString(String a, String b) {
        // TextUtils.equals treats two nulls as the same and a null against any string as
        // different.
        return TextUtils.equals(a, b);
    }
}
