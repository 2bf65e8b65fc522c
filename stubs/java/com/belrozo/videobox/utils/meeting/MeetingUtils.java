/*
 * Stand-in for the meeting screen's geometry as the conference UI reports it: the display's width,
 * and how far from the left edge the video area starts (0 unless a side panel is set).
 */
package com.belrozo.videobox.utils.meeting;

import com.belrozo.videobox.VideoBoxApplication;

import us.zoom.androidlib.utils.ZmUIUtils;

public class MeetingUtils {
    private static int sVideoLeftOffset;

    public static int getDisplayWidth() {
        return ZmUIUtils.getDisplayInfo(VideoBoxApplication.getNonNullInstance()).x;
    }

    public static int getVideoLeftOffset() {
        return sVideoLeftOffset;
    }

    public static void setVideoLeftOffset(int offset) {
        sVideoLeftOffset = offset;
    }
}
