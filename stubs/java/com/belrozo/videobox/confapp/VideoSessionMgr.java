/*
 * Stand-in for the conference engine's video session (native in the meeting SDK): it holds whether
 * the local video runs.
 */
package com.belrozo.videobox.confapp;

public class VideoSessionMgr {
    private boolean mVideoStarted;

    public boolean isVideoStarted() {
        return mVideoStarted;
    }

    public void setVideoStarted(boolean started) {
        mVideoStarted = started;
    }
}
