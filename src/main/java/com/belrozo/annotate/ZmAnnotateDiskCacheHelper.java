/*
 * The disk cache of whiteboard page thumbnails: one "<pageId>.png" file a page in a folder of the
 * application's cache directory.
 */
package com.belrozo.annotate;

import android.app.Application;

import java.io.File;
import java.util.List;

import us.zoom.androidlib.app.ZmBaseApplication;

public class ZmAnnotateDiskCacheHelper {
    public static final String DIR_NAME = "zm_anno_pages";

    private static File getCacheDir() {
        Application application = ZmBaseApplication.getApplication();
        return application == null ? null : new File(application.getCacheDir(), DIR_NAME);
    }

    /**
     * Deletes the thumbnail of one page.
     */
    public static void deletePage(String pageId) {
        File dir = getCacheDir();
        if (dir != null) {
            new File(dir, pageId + ".png").delete();
        }
    }

    /**
     * Keeps the files named in pageFileNames and deletes every other file of the cache.
     */
    public static void updatePages(List<String> pageFileNames) {
        File dir = getCacheDir();
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (!pageFileNames.contains(file.getName())) {
                file.delete();
            }
        }
    }
}
