/*
 * A scene showing the content being shared: one share unit over the whole scene. Starting the scene
 * binds the unit to the user who shares now; a refresh binds it again when the sharer changed (or
 * when forced), lays it out and updates the page's extra views.
 */
package com.belrozo.videobox.view.video;

import com.belrozo.videobox.confapp.RendererUnitInfo;
import com.belrozo.videobox.confapp.ShareUnit;
import com.belrozo.videobox.conference.module.confinst.ShareSceneManager;

import app.helpers.CommonHelpers;

public abstract class ShareVideoPage extends AbsNewVideoScene {
    public ShareUnit unit;

    public ShareVideoPage(SceneHost host) {
        super(host);
    }

    /**
     * Views shown over the share, such as the sharer's name.
     */
    public abstract void updateExtraViews();

    @Override
    public void onCreateUnits() {
        GlSurfaceVideoRenderer renderer = getRenderer();
        unit = new ShareUnit(this, CommonHelpers.getConfinstType(), renderer == null ? 0 : renderer.mGroupIndex,
                new RendererUnitInfo(getOffsetX(), getOffsetY(), getViewWidth(), getViewHeight()));
        unit.onCreate();
        addUnit(unit);
    }

    public void bindUser(int confInstType, long userId) {
        if (unit != null) {
            unit.setUser(confInstType, userId);
        }
    }

    public void refresh(boolean forceUpdate) {
        if (unit == null || !isStarted()) {
            return;
        }
        long sharerId = ShareSceneManager.getInstance().getShareInfo(false).getShareUserId();
        if (forceUpdate || unit.getUser() != sharerId) {
            bindUser(CommonHelpers.getConfinstType(), sharerId);
        }
        refreshLayout();
        updateExtraViews();
    }

    /**
     * The share is fitted to the page, so there is nothing beside it to scroll to.
     */
    public boolean canScrollHorizontally(int direction) {
        return false;
    }

    @Override
    public void refreshLayout() {
        if (unit != null) {
            unit.updateUnitInfo(getUnitInfo());
        }
    }

    @Override
    public void onStart() {
        refresh(true);
    }

    @Override
    public void onStop() {
        if (unit != null) {
            unit.removeUser();
        }
    }

    @Override
    public void onRefresh() {
        refresh(false);
    }

    @Override
    public void onRelease() {
        unit = null;
    }
}
