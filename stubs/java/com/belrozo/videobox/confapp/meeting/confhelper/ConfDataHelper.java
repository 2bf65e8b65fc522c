/*
 * Stand-in for the conference engine's meeting data: it holds whether the local video was stopped
 * because the app went to the background.
 */
package com.belrozo.videobox.confapp.meeting.confhelper;

public class ConfDataHelper {
    private static final ConfDataHelper INSTANCE = new ConfDataHelper();
    private boolean mVideoStoppedByMoveToBackground;

    public static ConfDataHelper getInstance() {
        return INSTANCE;
    }

    public boolean isVideoStoppedByMoveToBackground() {
        return mVideoStoppedByMoveToBackground;
    }

    public void setVideoStoppedByMoveToBackground(boolean stopped) {
        mVideoStoppedByMoveToBackground = stopped;
    }
}
