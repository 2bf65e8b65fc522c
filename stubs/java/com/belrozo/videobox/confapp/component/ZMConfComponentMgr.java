/*
 * Stand-in for the conference engine's component manager (the meeting SDK's conference UI): a mute of
 * the local video stops it, the end of the mute starts it again if the mute stopped it.
 */
package com.belrozo.videobox.confapp.component;

import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.conference.module.ConfModuleMgr;

public class ZMConfComponentMgr {
    private static final ZMConfComponentMgr INSTANCE = new ZMConfComponentMgr();
    private boolean mVideoMuted;
    private boolean mStoppedByMute;

    public static ZMConfComponentMgr getInstance() {
        return INSTANCE;
    }

    public void sinkInMuteVideo(boolean mute) {
        VideoSessionMgr video = ConfModuleMgr.getInstance().getVideoObj();
        if (mute && video.isVideoStarted()) {
            video.setVideoStarted(false);
            mStoppedByMute = true;
        } else if (!mute && mStoppedByMute) {
            video.setVideoStarted(true);
            mStoppedByMute = false;
        }
        mVideoMuted = mute;
    }

    public boolean isVideoMuted() {
        return mVideoMuted;
    }
}
