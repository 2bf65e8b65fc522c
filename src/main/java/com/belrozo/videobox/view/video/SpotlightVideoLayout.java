/*
 * Spotlight video layout: it pages through the users ordered for the spotlighted view, and on each
 * layout update either resets the scene or, when active, has a SpotlightVideoView host refresh its
 * layout.
 */
package com.belrozo.videobox.view.video;

import android.view.MotionEvent;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ZmNativeUIMgr;

import java.util.List;

public class SpotlightVideoLayout extends VideoLayoutBase {
    public SpotlightVideoLayout(SceneHost host) {
        super(host);
    }

    @Override
    public List<CmmUser> getPageUsers() {
        // Paging goes through VideoLayoutHelper, which returns an empty list for a page out of
        // range.
        int page = getPageIndex();
        int size = getPageSize();
        return VideoLayoutHelper.getInstance().getSpotlightUsers(page, size);
    }

    @Override
    public int getUserCount() {
        return ZmNativeUIMgr.getInstance().getOrderedUsersForSpolightedView().size();
    }

    @Override
    public void updateLayout() {
        if (mScene.needsReset()) {
            reset();
        } else {
            if (isActive()) {
                SceneHost host = getSceneHost();
                if (host instanceof SpotlightVideoView) {
                    ((SpotlightVideoView) host).refreshLayout();
                }
            }
        }

        // Runs after both the reset and the refresh branches.
        updateVideoUnits();
    }

    @Override
    public void onDoubleTap(MotionEvent e) {
        // ignore double Tap

    }
}
