/*
 * The snapshot bitmaps of the whiteboard pages, by page id.
 */
package com.belrozo.annotate.data;

import android.graphics.Bitmap;

import java.util.HashMap;

public class AnnoPageBitmapInfos {
    /**
     * Keyed by boxed page id. Putting an id again replaces its bitmap, and get returns null for an
     * id never put or already removed.
     */
    private final HashMap<Long, Bitmap> mPageBitmaps = new HashMap<>();

    public void putAnnoPageBitmap(long pageId, Bitmap bitmap) {
        mPageBitmaps.put(pageId, bitmap);
    }

    public Bitmap getAnnoPageBitmap(long pageId) {
        return mPageBitmaps.get(pageId);
    }

    public void removeAnnoPageBitmap(long pageId) {
        mPageBitmaps.remove(pageId);
    }

    /**
     * Drops the references only; the bitmaps themselves are not recycled here.
     */
    public void clear() {
        mPageBitmaps.clear();
    }
}
