/*
 * A unit of a video scene that shows one user's video in a native render info of the scene's render
 * group, with the conference watermark over it when allowed. Binding a user shows that user's video;
 * status, restart and avatar updates have the engine show the user again; pause, resume, resize and
 * destroy go to the render info.
 */
package com.belrozo.videobox.confapp;

import android.graphics.Bitmap;

import com.belrozo.videobox.conference.module.confinst.ConfInstRegistry;
import com.belrozo.videobox.view.video.AbsNewVideoScene;

public class VideoUnit extends ZmWaterMarkRenderUnit<VideoSessionMgr> implements IRendererUnit {
    private final int mGroupIndex;
    private RendererUnitInfo mUnitInfo;

    public VideoUnit(AbsNewVideoScene scene, int confInstType, int groupIndex, RendererUnitInfo unitInfo) {
        super(confInstType);
        mVideoScene = scene;
        mGroupIndex = groupIndex;
        mUnitInfo = unitInfo;
        mWidth = unitInfo.width;
        mHeight = unitInfo.height;
    }

    /**
     * Creates the unit's render info in the engine.
     */
    public void onCreate() {
        VideoSessionMgr mgr = getSessionMgr();
        if (mgr != null && mRenderInfo == 0) {
            mRenderInfo = mgr.createRendererInfo(mGroupIndex, mUnitInfo);
        }
    }

    public RendererUnitInfo getUnitInfo() {
        return mUnitInfo;
    }

    /**
     * Moves or resizes the unit; a new size rebuilds the watermark at that size.
     */
    public void updateUnitInfo(RendererUnitInfo unitInfo) {
        boolean sizeChanged = unitInfo.width != mUnitInfo.width || unitInfo.height != mUnitInfo.height;
        mUnitInfo = unitInfo;
        mWidth = unitInfo.width;
        mHeight = unitInfo.height;
        VideoSessionMgr mgr = getSessionMgr();
        if (mgr != null && mRenderInfo != 0) {
            mgr.updateRendererInfo(mRenderInfo, unitInfo);
        }
        updateUnitInfoWaterMark(sizeChanged);
    }

    @Override
    public void setUser(int confInstType, long userId) {
        super.setUser(confInstType, userId);
        showUser(userId);
        if (mCanShowWaterMarkNew) {
            showWaterMarkNew(true);
        }
    }

    /**
     * Takes the watermark off, then stops showing the user.
     */
    @Override
    public void removeUser() {
        super.removeUser();
        mUserId = 0;
        showUser(0);
    }

    /**
     * Has the engine show the user in the render info; 0 shows nobody.
     */
    protected void showUser(long userId) {
        VideoSessionMgr mgr = getSessionMgr();
        if (mgr != null && mRenderInfo != 0) {
            mgr.showVideo(mRenderInfo, userId);
        }
    }

    public void onUserVideoStatus() {
        showUser(mUserId);
    }

    public void restartUnit() {
        showUser(0);
        showUser(mUserId);
    }

    public void updateAvatar() {
        showUser(mUserId);
    }

    @Override
    public VideoSessionMgr getSessionMgr() {
        return ConfInstRegistry.getInstance().getConfInst(getConfInstType()).getVideoObj();
    }

    @Override
    public long addPic(VideoSessionMgr sessionMgr, long renderInfo, int picIndex, Bitmap bitmap, int alpha,
            int zOrder, int left, int top, int width, int height) {
        return sessionMgr.addPic(renderInfo, picIndex, bitmap, alpha, zOrder, left, top, width, height);
    }

    @Override
    public boolean removePic(VideoSessionMgr sessionMgr, long renderInfo, int picIndex) {
        return sessionMgr.removePic(renderInfo, picIndex);
    }

    @Override
    public long movePic2(VideoSessionMgr sessionMgr, long renderInfo, int picIndex, int left, int top, int width,
            int height) {
        return sessionMgr.movePic2(renderInfo, picIndex, left, top, width, height);
    }

    @Override
    public void pause() {
        VideoSessionMgr mgr = getSessionMgr();
        if (mgr != null && mRenderInfo != 0) {
            mgr.setRendererPaused(mRenderInfo, true);
        }
    }

    @Override
    public void resume() {
        VideoSessionMgr mgr = getSessionMgr();
        if (mgr != null && mRenderInfo != 0) {
            mgr.setRendererPaused(mRenderInfo, false);
        }
    }

    @Override
    public void onIdle() {
    }

    /**
     * The scene lays its units out again for a new GL view size, so the unit waits for that.
     */
    @Override
    public void onGLViewSizeChanged(int width, int height) {
    }

    @Override
    public void onDestroy() {
        if (mIsDestroyed) {
            return;
        }
        removeUser();
        VideoSessionMgr mgr = getSessionMgr();
        if (mgr != null && mRenderInfo != 0) {
            mgr.destroyRendererInfo(mRenderInfo);
        }
        mRenderInfo = 0;
        mIsDestroyed = true;
    }
}
