/*
 * The meeting SDK's collection checks, null-safe.
 */
package us.zoom.androidlib.utils;

import java.util.Collection;
import java.util.List;

public class ZmCollectionsUtils {
    /**
     * Null counts as empty, so callers can skip a separate null check before reading the size or
     * items.
     */
    public static boolean isCollectionEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isListEmpty(List<?> list) {
        return isCollectionEmpty(list);
    }
}
