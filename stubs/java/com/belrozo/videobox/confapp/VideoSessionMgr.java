/*
 * Stand-in for the conference engine's video session (native in the meeting SDK): whether the local
 * video runs, and the render infos that video units draw into, kept by the RenderEngine stand-in.
 */
package com.belrozo.videobox.confapp;

import android.graphics.Bitmap;

public class VideoSessionMgr {
    private boolean mVideoStarted;

    public boolean isVideoStarted() {
        return mVideoStarted;
    }

    public void setVideoStarted(boolean started) {
        mVideoStarted = started;
    }

    /** Whether two user ids show the same video; in this engine each user has one video. */
    public boolean isSameVideo(long userId, long otherUserId) {
        return userId != 0 && userId == otherUserId;
    }

    public GLImage createGLImage(RendererUnitInfo unitInfo, int viewWidth, int viewHeight) {
        return new GLImage(unitInfo);
    }

    public long createRendererInfo(int groupIndex, RendererUnitInfo unitInfo) {
        return RenderEngine.createRenderInfo(groupIndex, unitInfo);
    }

    public void updateRendererInfo(long renderInfo, RendererUnitInfo unitInfo) {
        RenderEngine.RenderInfo info = RenderEngine.getRenderInfo(renderInfo);
        if (info != null) {
            info.area = unitInfo;
        }
    }

    public void destroyRendererInfo(long renderInfo) {
        RenderEngine.destroyRenderInfo(renderInfo);
    }

    public void showVideo(long renderInfo, long userId) {
        RenderEngine.RenderInfo info = RenderEngine.getRenderInfo(renderInfo);
        if (info != null) {
            info.userId = userId;
        }
    }

    public void setRendererPaused(long renderInfo, boolean paused) {
        RenderEngine.RenderInfo info = RenderEngine.getRenderInfo(renderInfo);
        if (info != null) {
            info.paused = paused;
        }
    }

    /** Turns the device's camera picture in the render info by the given degrees. */
    public boolean rotateDevice(int degrees, long renderInfo) {
        RenderEngine.RenderInfo info = RenderEngine.getRenderInfo(renderInfo);
        if (info == null) {
            return false;
        }
        info.rotation = degrees;
        return true;
    }

    public long addPic(long renderInfo, int picIndex, Bitmap bitmap, int alpha, int zOrder, int left, int top,
            int width, int height) {
        return RenderEngine.addPic(renderInfo, picIndex, bitmap.getWidth(), bitmap.getHeight(),
                new RendererUnitInfo(left, top, width, height));
    }

    public boolean removePic(long renderInfo, int picIndex) {
        return RenderEngine.removePic(renderInfo, picIndex);
    }

    public long movePic2(long renderInfo, int picIndex, int left, int top, int width, int height) {
        return RenderEngine.movePic(renderInfo, picIndex, new RendererUnitInfo(left, top, width, height));
    }
}
