/*
 * Annotation helpers: the view model of the whiteboard screen, the current user's rights as the
 * engine reports them, and whether the device is a tablet.
 */
package com.belrozo.annotate;

import android.content.Context;

import com.belrozo.annotate.viewmodel.ZmAnnoViewModel;

public class AnnoUtil {
    public static ZmAnnoViewModel getViewModel() {
        ZmAnnotationMgr annotationMgr = ZmAnnotationMgr.getInstance();
        return annotationMgr == null ? null : annotationMgr.getViewModel();
    }

    public static boolean canViewCollaborators() {
        ZmAnnotationMgr annotationMgr = ZmAnnotationMgr.getInstance();
        return annotationMgr != null && annotationMgr.getAnnoUIControllerMgr().canViewCollaborators();
    }

    public static boolean canModifyContent() {
        ZmAnnotationMgr annotationMgr = ZmAnnotationMgr.getInstance();
        return annotationMgr != null && annotationMgr.getAnnoUIControllerMgr().canModifyContent();
    }

    /**
     * A tablet is a screen whose shorter side is at least 600 dp.
     */
    public static boolean isTablet(Context context) {
        return context != null && context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
