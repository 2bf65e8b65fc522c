/*
 * Abstract render unit that gives the base class a new ZmVideoSessionDelegate from either
 * constructor and forwards rotation of the device's video to the video session manager while
 * running.
 */
package com.belrozo.videobox.confapp.meeting.scene;

import com.belrozo.videobox.confapp.VideoSessionMgr;

import app.helpers.CommonHelpers;

public abstract class ZmCameraSubscribingRenderUnit extends ZmBaseRenderUnit
        implements IZmCameraSubscribingRenderUnit {
    public ZmCameraSubscribingRenderUnit(
            boolean isSmallMode,
            int spotlightMode,
            int minWidth,
            int minHeight) {
        super(
                isSmallMode,
                spotlightMode,
                minWidth,
                minHeight,
                new ZmVideoSessionDelegate());
    }

    public ZmCameraSubscribingRenderUnit(
            boolean isSmallMode,
            int spotlightMode,
            int minWidth,
            int minHeight,
            int zValue) {
        super(
                isSmallMode,
                spotlightMode,
                minWidth,
                minHeight,
                zValue,
                new ZmVideoSessionDelegate());
    }

    @Override
    public abstract boolean startRunning(String visibility);

    @Override
    public void onMyVideoRotationChanged(int degrees) {
        // Rotation events are ignored while the unit is not running.
        if (!mRunning) {
            return;
        }
        VideoSessionMgr videoSessionMgr = CommonHelpers.getVideoObj();
        // Null when no video session manager is available, so the rotation is dropped.
        if (videoSessionMgr == null) {
            return;
        }
        // Rotation applies to the render target in mRenderInfo.
        videoSessionMgr.rotateDevice(degrees, mRenderInfo);
    }
}
