/*
 * Stand-in for the conference engine's meeting data: it holds whether the local video was stopped
 * because the app went to the background and whether the user's own video shows in the gallery.
 */
package com.belrozo.videobox.confapp.meeting.confhelper;

public class ConfDataHelper {
    private static final ConfDataHelper INSTANCE = new ConfDataHelper();
    private boolean mVideoStoppedByMoveToBackground;
    private boolean mIsShowMyVideoInGalleryView = true;

    public static ConfDataHelper getInstance() {
        return INSTANCE;
    }

    public boolean isVideoStoppedByMoveToBackground() {
        return mVideoStoppedByMoveToBackground;
    }

    public void setVideoStoppedByMoveToBackground(boolean stopped) {
        mVideoStoppedByMoveToBackground = stopped;
    }

    public boolean ismIsShowMyVideoInGalleryView() {
        return mIsShowMyVideoInGalleryView;
    }

    public void setShowMyVideoInGalleryView(boolean show) {
        mIsShowMyVideoInGalleryView = show;
    }
}
