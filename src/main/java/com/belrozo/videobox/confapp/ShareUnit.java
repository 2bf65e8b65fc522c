/*
 * The unit of a share page: a video unit whose render info shows the content a user shares, through
 * the conference's ShareSessionMgr, instead of the user's camera.
 */
package com.belrozo.videobox.confapp;

import com.belrozo.videobox.conference.module.confinst.ConfInstRegistry;
import com.belrozo.videobox.view.video.AbsNewVideoScene;

public class ShareUnit extends VideoUnit {
    public ShareUnit(AbsNewVideoScene scene, int confInstType, int groupIndex, RendererUnitInfo unitInfo) {
        super(scene, confInstType, groupIndex, unitInfo);
    }

    @Override
    protected void showUser(long userId) {
        ShareSessionMgr shareMgr = ConfInstRegistry.getInstance().getConfInst(getConfInstType()).getShareObj();
        if (shareMgr != null && mRenderInfo != 0) {
            shareMgr.showShareContent(mRenderInfo, userId);
        }
    }
}
