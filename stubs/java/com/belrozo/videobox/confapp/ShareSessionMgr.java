/*
 * Stand-in for the meeting SDK's native screen-share session: it shows a user's shared content in a
 * render info of the RenderEngine stand-in.
 */
package com.belrozo.videobox.confapp;

public class ShareSessionMgr {
    public void showShareContent(long renderInfo, long userId) {
        RenderEngine.RenderInfo info = RenderEngine.getRenderInfo(renderInfo);
        if (info != null) {
            info.shareUserId = userId;
        }
    }
}
