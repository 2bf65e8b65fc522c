/*
 * Stand-in for the conference engine's module manager (native-backed in the meeting SDK): it holds the
 * video session and whether the local video is to stay stopped.
 */
package com.belrozo.videobox.conference.module;

import com.belrozo.videobox.confapp.VideoSessionMgr;

public class ConfModuleMgr {
    private static final ConfModuleMgr INSTANCE = new ConfModuleMgr();
    private final VideoSessionMgr mVideoObj = new VideoSessionMgr();
    private boolean mVideoStopped;

    public static ConfModuleMgr getInstance() {
        return INSTANCE;
    }

    public VideoSessionMgr getVideoObj() {
        return mVideoObj;
    }

    public boolean isVideoStopped() {
        return mVideoStopped;
    }

    public void setVideoStopped(boolean stopped) {
        mVideoStopped = stopped;
    }
}
