/*
 * A paged video layout: a scene that shows one page (pageIndex, pageSize users) of a user list as a
 * grid of video units. Units are made for the page's users when the scene gets its size, laid out by
 * VideoLayoutHelper.calcPageInfo at the scene's offset, given their users when the scene starts and
 * cleared when it stops. When the page's user count differs from the count the units were made for,
 * mScene needs a reset; updateLayout then rebuilds the units, and otherwise lays them out again and
 * rebinds the users. Joins and leaves count as a user list change.
 */
package com.belrozo.videobox.view.video;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.RendererUnitInfo;
import com.belrozo.videobox.confapp.VideoUnit;
import com.belrozo.videobox.confapp.meeting.scene.ZmGalleryPageInfo;

import java.util.ArrayList;
import java.util.List;

import app.helpers.CommonHelpers;

public abstract class VideoLayoutBase extends AbsNewVideoScene {
    public final PageScene mScene = new PageScene();
    public final ZmGalleryPageInfo mPageInfo = new ZmGalleryPageInfo();
    public final List<VideoUnit> mVideoUnits = new ArrayList<>();
    public int mPageIndex = 0;
    public int mPageSize = 0;

    public VideoLayoutBase(SceneHost host) {
        super(host);
    }

    public abstract List<CmmUser> getPageUsers();

    public int getPageIndex() {
        return mPageIndex;
    }

    public void setPageIndex(int pageIndex) {
        mPageIndex = pageIndex;
    }

    public int getPageSize() {
        return mPageSize;
    }

    /**
     * A page holds as many users as the largest grid the device shows.
     */
    public void updatePageSize() {
        mPageSize = VideoLayoutHelper.getInstance().getMaxGridCells();
    }

    public int getUserCount() {
        return host.getUserCount(CommonHelpers.getConfinstType());
    }

    public boolean hasPreviousPage() {
        return mPageIndex > 0;
    }

    public boolean hasNextPage() {
        if (mPageSize == 0) {
            updatePageSize();
        }
        return mPageSize > 0 && (mPageIndex + 1) * mPageSize < getUserCount();
    }

    public SceneHost getSceneHost() {
        return host;
    }

    public boolean isActive() {
        return isStarted() && !isPaused();
    }

    public void setSceneSize(int width, int height) {
        setSize(width, height);
    }

    @Override
    public void onCreateUnits() {
        if (mPageSize == 0) {
            updatePageSize();
        }
        int count = getPageUsers().size();
        layoutPage(count);
        GlSurfaceVideoRenderer renderer = getRenderer();
        int groupIndex = renderer == null ? 0 : renderer.mGroupIndex;
        for (int i = 0; i < count; i++) {
            VideoUnit unit = new VideoUnit(this, CommonHelpers.getConfinstType(), groupIndex, getCellInfo(i));
            unit.onCreate();
            addUnit(unit);
            mVideoUnits.add(unit);
        }
        mScene.mUnitCount = count;
    }

    @Override
    public void refreshLayout() {
        if (mVideoUnits.isEmpty()) {
            return;
        }
        layoutPage(mVideoUnits.size());
        for (int i = 0; i < mVideoUnits.size(); i++) {
            mVideoUnits.get(i).updateUnitInfo(getCellInfo(i));
        }
    }

    private void layoutPage(int videoCount) {
        mPageInfo.viewWidth = getViewWidth();
        mPageInfo.viewHeight = getViewHeight();
        mPageInfo.marginLeft = 0;
        mPageInfo.marginTop = 0;
        mPageInfo.marginRight = 0;
        mPageInfo.marginBottom = 0;
        mPageInfo.minGapHorizontal = ScrollableGalleryLayoutHelper.DEFAULT_GAP;
        mPageInfo.minGapVertical = ScrollableGalleryLayoutHelper.DEFAULT_GAP;
        mPageInfo.videoCountInCurrentPage = videoCount;
        VideoLayoutHelper.getInstance().calcPageInfo(mPageInfo);
    }

    /**
     * Cells fill the grid row by row; with 2 columns the third unit starts the second row.
     */
    private RendererUnitInfo getCellInfo(int index) {
        int row = index / mPageInfo.cols;
        int col = index % mPageInfo.cols;
        return new RendererUnitInfo(
                getOffsetX() + mPageInfo.marginLeft + col * (mPageInfo.unitWidth + mPageInfo.minGapHorizontal),
                getOffsetY() + mPageInfo.marginTop + row * (mPageInfo.unitHeight + mPageInfo.minGapVertical),
                mPageInfo.unitWidth, mPageInfo.unitHeight);
    }

    @Override
    public void onStart() {
        updateVideoUnits();
    }

    @Override
    public void onStop() {
        for (VideoUnit unit : mVideoUnits) {
            unit.removeUser();
        }
    }

    /**
     * The units show the scene's state themselves, so there is nothing more to refresh.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onRelease() {
        mVideoUnits.clear();
        mScene.mUnitCount = -1;
    }

    /**
     * While started, gives each unit the page user in its place; units beyond the page's users show
     * nobody.
     */
    public void updateVideoUnits() {
        if (!isStarted()) {
            return;
        }
        List<CmmUser> users = getPageUsers();
        for (int i = 0; i < mVideoUnits.size(); i++) {
            VideoUnit unit = mVideoUnits.get(i);
            if (i < users.size()) {
                long userId = users.get(i).getNodeId();
                if (unit.getUser() != userId) {
                    unit.setUser(CommonHelpers.getConfinstType(), userId);
                }
            } else if (unit.getUser() != 0) {
                unit.removeUser();
            }
        }
        onSceneUpdated();
    }

    /**
     * Makes the units again at the same size and offset, started and paused as the scene was.
     */
    public void rebuildUnits() {
        if (!isUnitsCreated()) {
            return;
        }
        boolean started = isStarted();
        int width = getViewWidth();
        int height = getViewHeight();
        int offsetX = getOffsetX();
        int offsetY = getOffsetY();
        stop();
        rebuild(true);
        setOffset(offsetX, offsetY);
        createUnits(width, height, false);
        if (isPaused()) {
            pauseScene();
        }
        if (started) {
            start();
        }
    }

    public void updateLayout() {
        if (mScene.needsReset()) {
            rebuildUnits();
        } else {
            relayoutIfReady();
            updateVideoUnits();
        }
    }

    public void onUserListChanged() {
        updateLayout();
    }

    /**
     * Called once the units show the page's users.
     */
    public void onSceneUpdated() {
    }

    @Override
    public void onUsersJoined(int confInstType, List<Long> userIds) {
        onUserListChanged();
    }

    @Override
    public void onUsersLeft(int confInstType, List<Long> userIds) {
        onUserListChanged();
    }

    public void destroy() {
        stop();
        rebuild(true);
        if (hasPendingUnits()) {
            destroyPendingUnits();
        }
        releaseBackground();
    }

    /**
     * How many users the units were made for (-1 before any are made).
     */
    public class PageScene {
        public int mUnitCount = -1;

        public boolean needsReset() {
            return isUnitsCreated() && mUnitCount != getPageUsers().size();
        }
    }
}
