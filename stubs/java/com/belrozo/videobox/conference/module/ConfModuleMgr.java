/*
 * Stand-in for the conference engine's module manager (native-backed in the meeting SDK): it holds the
 * video session, whether the local video is to stay stopped, whether render-unit extensions are to be
 * hidden, whether switching video scenes is blocked, and the render handle of the whiteboard view, as set.
 */
package com.belrozo.videobox.conference.module;

import com.belrozo.videobox.confapp.VideoSessionMgr;

public class ConfModuleMgr {
    private static final ConfModuleMgr INSTANCE = new ConfModuleMgr();
    private final VideoSessionMgr mVideoObj = new VideoSessionMgr();
    private boolean mVideoStopped;
    private boolean mHideExtension;
    private boolean mSceneSwitchBlocked;
    private long mWhiteboardRenderHandle;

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

    public boolean shouldHideExtension() {
        return mHideExtension;
    }

    public void setHideExtension(boolean hide) {
        mHideExtension = hide;
    }

    public boolean isSceneSwitchBlocked() {
        return mSceneSwitchBlocked;
    }

    public void setSceneSwitchBlocked(boolean blocked) {
        mSceneSwitchBlocked = blocked;
    }

    public long getWhiteboardRenderHandle() {
        return mWhiteboardRenderHandle;
    }

    public void setWhiteboardRenderHandle(long renderHandle) {
        mWhiteboardRenderHandle = renderHandle;
    }
}
