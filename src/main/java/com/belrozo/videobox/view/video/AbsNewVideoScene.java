/*
 * Base class for a video scene drawn on a GL surface. It holds renderer units and a shared offset
 * and size, and drives their lifecycle. Units are built once the surface first reports a size, or
 * early through preload. start and stop toggle isStarted and then call the onRefresh and
 * onStart/onStop hooks. pause and resume are passed on to every unit, and rebuild destroys all
 * units and zeroes the geometry. Work sent to the GL thread before the renderer is initialized
 * waits in glTasks until the first surface size arrives. Units can be handed to another scene as
 * pending units, and that scene destroys them later.
 */
package com.belrozo.videobox.view.video;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.conference.module.confinst.ConfInstManager;
import com.belrozo.videobox.conference.unit.ConfUnit;
import com.belrozo.videobox.confapp.GLButton;
import com.belrozo.videobox.confapp.GLImage;
import com.belrozo.videobox.confapp.IRendererUnit;
import com.belrozo.videobox.confapp.RendererUnitInfo;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.VideoUnit;
import com.belrozo.videobox.utils.meeting.BitmapUtil;
import com.belrozo.videobox.utils.meeting.MeetingUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.helpers.CommonHelpers;
import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.proguard.BackgroundBitmapLoader;
import us.zoom.proguard.VideoSceneCallback;
import us.zoom.proguard.VideoSceneGestureListener;
import us.zoom.proguard.VideoSceneUserListener;

/**
 * Subclasses supply the layout and unit creation through the abstract hooks; the listener
 * callbacks default to doing nothing here.
 */
public abstract class AbsNewVideoScene implements VideoSceneCallback, VideoSceneUserListener, VideoSceneGestureListener {

    public static final String TAG = "AbsNewVideoScene";
    public static final int DEFAULT_FRAME_RATE = 45;

    public final SceneHost host;

    /**
     * Offset and size of the scene inside the GL view; rebuild sets all four back to 0, and a 0x0
     * size is what onGLSurfaceChanged treats as not yet initialized.
     */
    public int offsetX = 0;
    public int offsetY = 0;
    public int viewWidth = 0;
    public int viewHeight = 0;

    public boolean isSharing = false;
    public boolean isStarted = false;
    public boolean isUnitsCreated = false;
    public boolean isPaused = false;
    /**
     * Stays true after preload; rebuild(false) reads it to decide whether to preload again.
     */
    public boolean isPreloading = false;
    public boolean isLocked = false;

    public GLImage backgroundImage = null;
    public List<IRendererUnit> units = new ArrayList<>();
    /**
     * Units taken over from another scene through moveUnitsTo; they are not rendered from units
     * and are freed only by destroyPendingUnits.
     */
    public List<IRendererUnit> pendingUnits = new ArrayList<>();
    /**
     * Runnables that runOnGLThread could not run yet because the renderer was not initialized.
     */
    public LinkedList<Runnable> glTasks = new LinkedList<>();

    /**
     * Set once a background bitmap has been applied, so updateBackground loads it only once;
     * cleared by rebuild and releaseBackground.
     */
    public boolean isBackgroundSet = false;

    public AbsNewVideoScene(SceneHost host) {
        this.host = host;
    }

    /**
     * Runs the queued tasks in the order they were queued, then empties the queue.
     */
    private void runPendingTasks() {
        for (Runnable runnable : this.glTasks) {
            runnable.run();
        }
        this.glTasks.clear();
    }

    public int getOffsetY() {
        return this.offsetY;
    }

    public abstract void onCreateUnits();

    public abstract void onRelease();

    public abstract void refreshLayout();

    public abstract void onStart();

    public abstract void onRefresh();

    public abstract void onStop();

    public void onPreRender() {

    }

    @Override
    public void onUserVideoStatusChanged(int confInstType, List<Long> userIds) {
        VideoSessionMgr mgr = CommonHelpers.getVideoObjAt(confInstType);
        if (mgr == null) {
            ZMLog.e(TAG, "onUserVideoStatusChanged: videoMgr is null");
            return;
        }
        if (userIds.isEmpty()) {
            return;
        }
        // Large batches refresh every video unit instead of matching users one by one
        if (userIds.size() > 100) {
            for (IRendererUnit unit : this.units) {
                if (unit instanceof VideoUnit) {
                    ((VideoUnit) unit).onUserVideoStatus();
                }
            }
        } else {
            // Each id is checked against every VideoUnit, so the cost is ids times units, for
            // example 100 ids and 9 units gives 900 isSameVideo checks; a unit whose user matches
            // several ids is notified once per match.
            for (Long userId : userIds) {
                long id = userId;
                for (IRendererUnit unit : this.units) {
                    if (unit instanceof VideoUnit) {
                        VideoUnit videoUnit = (VideoUnit) unit;
                        if (mgr.isSameVideo(videoUnit.getUser(), id)) {
                            videoUnit.onUserVideoStatus();
                        }
                    }
                }
            }
        }
    }

    public GlSurfaceVideoRenderer getRenderer() {
        return this.host.getRenderer();
    }

    /**
     * Goes through setOffset, so the layout is refreshed when units exist and the size is
     * positive.
     */
    public void addOffset(int ox, int oy) {
        setOffset(this.offsetX + ox, this.offsetY + oy);
    }

    public void onShow() {

    }

    @Override
    public int getAccessibilityItemAt(float x, float y) {
        return -1;
    }

    @Override
    public void onConfReady() {

    }

    @Override
    public void onUsersJoined(int confInstType, List<Long> userIds) {

    }

    public void addUnit(IRendererUnit unit) {
        this.units.add(unit);
    }

    public boolean containsUnit(IRendererUnit unit) {
        // indexOf matches by equals, not by identity.
        return this.units.indexOf(unit) >= 0;
    }

    public SceneHost getHost() {
        return this.host;
    }

    public int getViewWidth() {
        return this.viewWidth;
    }

    public boolean hasPendingUnits() {
        return this.pendingUnits.size() > 0;
    }

    public boolean hasUnits() {
        return this.units.size() > 0;
    }

    public boolean isLocked() {
        return this.isLocked;
    }

    @Override
    public void getAccessibilityItems(List<Integer> items) {

    }

    @Override
    public void onConfStatusChanged(int confInstType, int status) {

    }

    @Override
    public void onConfLeaving() {
    }

    @Override
    public void onHostChanged(int confInstType) {

    }

    public boolean isActivityActive() {
        ZMActivity activity = this.host.getActivity();
        return activity != null && activity.isActive();
    }

    private void queueTask(Runnable runnable) {
        this.glTasks.add(runnable);
    }

    /**
     * Does nothing if a background already exists. The image takes the current offset and size, so
     * the geometry should be set first. It is added to units, so it is paused, resumed, destroyed
     * and offered touches along with the other units.
     */
    public void createBackground() {
        if (this.backgroundImage != null) {
            return;
        }

        VideoSessionMgr videoObj = ConfInstManager.getInstance().getDefaultConfInst().getVideoObj();
        if (videoObj == null) {
            return;
        }

        this.backgroundImage = videoObj.createGLImage(getUnitInfo(), getViewWidth(), getViewHeight());
        if (this.backgroundImage != null) {
            this.backgroundImage.setUnitName("VideoBackground");
            this.backgroundImage.setVideoScene(this);
            this.backgroundImage.setKeepOriBgRatio(true);
            this.backgroundImage.setBgFitScreen(true);
            addUnit(this.backgroundImage);
            this.backgroundImage.onCreate();
        }
    }

    /**
     * The flag is set before the units are told, and while it is true handleTouch ignores all
     * input.
     */
    public void pauseScene() {
        this.isPaused = true;

        for (IRendererUnit unit : this.units) {
            if (unit != null) {
                unit.pause();
            }
        }

        onPaused();
    }

    public void onPaused() {
    }

    /**
     * Skipped if any unit already exists. The offset is set before units are created, so setOffset
     * does no layout yet. createUnits is passed false so that this offset is kept. The scene is
     * paused and then started, which leaves isPreloadPaused true.
     */
    public void preload() {
        ZMLog.i(TAG, "preload");
        if (hasUnits()) {
            return;
        }

        setPreloading(true);
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                setOffset(MeetingUtils.getVideoLeftOffset(), 0);
                AbsNewVideoScene.this.createUnits(AbsNewVideoScene.this.getRenderer().getWidth(),
                        AbsNewVideoScene.this.getRenderer().getHeight(), false);
                AbsNewVideoScene.this.pauseScene();
                AbsNewVideoScene.this.start();
            }
        });
    }

    /**
     * The size is stored even when zero or negative; the layout is refreshed only when both sides
     * are positive, whether or not units exist.
     */
    public void setSize(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
        if (width > 0 && height > 0) {
            refreshLayout();
        }
    }

    /**
     * start returns early when rendering is disabled, so after a refresh the scene can stay
     * stopped.
     */
    public void refresh() {
        stop();
        start();
    }

    public void restartVideoUnits() {
        for (IRendererUnit unit : this.units) {
            if (unit instanceof VideoUnit) {
                ((VideoUnit) unit).restartUnit();
            }
        }
    }

    /**
     * A preload-paused scene is only torn down, and passing true keeps rebuild from preloading
     * again. A sharing scene is rebuilt at its old size and started again. Any other scene is left
     * as it is.
     */
    public void reconstruct() {
        ZMLog.d(TAG, "reconstruct");
        if (isPreloadPaused()) {
            rebuild(true);
        } else if (isSharing()) {
            stop();
            // The size is read before rebuild, because rebuild sets it to 0.
            int w = getViewWidth();
            int h = getViewHeight();
            rebuild(true);
            initWithSize(w, h);
            start();
        }
    }

    public boolean isUnitsCreated() {
        return this.isUnitsCreated;
    }

    public boolean isPreloading() {
        return this.isPreloading;
    }

    /**
     * True only for a scene that was preloaded and has not been resumed.
     */
    public boolean isPreloadPaused() {
        return isPreloading() && this.isPaused;
    }

    @Override
    public void onUsersLeft(int confInstType, List<Long> userIds) {

    }

    @Override
    public Rect getAccessibilityItemBounds(int index) {
        return new Rect();
    }

    @Override
    public CharSequence getAccessibilityItemDescription(int index) {
        return "";
    }

    public boolean isStarted() {
        return this.isStarted;
    }

    public void resumeScene() {
        this.isPaused = false;

        for (IRendererUnit unit : this.units) {
            if (unit != null) {
                unit.resume();
            }
        }

        onResumed();
    }

    public boolean isPaused() {
        return this.isPaused;
    }

    public void onResumed() {
    }

    @Override
    public void onUserAudioStatusChanged(int confInstType, List<Long> userIds) {

    }

    /**
     * isStarted is set before onRefresh and onStart, so both hooks see the scene as started; a
     * second call does nothing.
     */
    public void start() {
        if (this.isStarted) {
            return;
        }

        // When rendering is disabled the scene stays unstarted, and a later start call can try
        // again.
        if (BitmapUtil.isRenderDisabled()) {
            return;
        }

        this.isStarted = true;

        onRefresh();
        onStart();
    }

    public boolean isSharing() {
        return this.isSharing;
    }

    public RendererUnitInfo getUnitInfo() {
        return new RendererUnitInfo(getOffsetX(), getOffsetY(), getViewWidth(), getViewHeight());
    }

    @Override
    public void onUserNameChanged(int confInstType, List<Long> userIds) {

    }

    public void dispatchIdle() {
        // The size is read again on each pass instead of using an iterator, so a unit that changes
        // the list during onIdle does not throw a concurrent modification error.
        for (int i = 0; i < this.units.size(); ++i) {
            IRendererUnit unit = this.units.get(i);
            if (unit != null) {
                unit.onIdle();
            }
        }
    }

    /**
     * Mirror of start: isStarted is cleared first, then onRefresh and onStop run; nothing happens
     * if the scene is not started.
     */
    public void stop() {
        if (!this.isStarted) {
            return;
        }

        this.isStarted = false;

        onRefresh();
        onStop();
    }

    @Override
    public void onUserNetworkStatusChanged(int confInstType, List<Long> userIds) {

    }

    public void onRelayout() {
        ZMLog.i(TAG, "onRelayout");
        relayoutIfReady();
    }

    /**
     * Every ConfUnit has its user removed before any pending unit is destroyed; the list is then
     * emptied and the subclass hook runs.
     */
    public void destroyPendingUnits() {
        for (IRendererUnit unit : this.pendingUnits) {
            if (unit instanceof ConfUnit) {
                ((ConfUnit)unit).removeUser();
            }
        }

        for (IRendererUnit unit : this.pendingUnits) {
            if (unit != null) {
                unit.onDestroy();
            }
        }

        this.pendingUnits.clear();

        onPendingDestroyed();
    }

    public void onPendingDestroyed() {
    }

    /**
     * str must not be null. Once a bitmap is set, later calls are ignored until the flag is
     * cleared. An empty string hides the image but leaves the flag false, so a later path can
     * still be applied. The size hint is the pixel count, for example 1080 by 1920 gives
     * 2,073,600. A failed load changes nothing.
     */
    public void updateBackground(String str) {
        if (this.isBackgroundSet) {
            return;
        }
        if (this.backgroundImage == null) {
            return;
        }

        if (str.isEmpty()) {
            this.backgroundImage.setVisible(false);
            return;
        }

        int width = this.backgroundImage.getWidth();
        int height = this.backgroundImage.getHeight();
        Bitmap createBitmap = BackgroundBitmapLoader.loadBitmap(str, width * height, true, false);
        if (createBitmap == null) {
            return;
        }

        this.backgroundImage.setBackground(createBitmap);
        this.backgroundImage.setVisible(true);
        this.isBackgroundSet = true;
    }

    @Override
    public void onUserAvatarChanged(int confInstType, List<Long> userIds) {

    }

    /**
     * Units that do not exist yet cannot take the update, so nothing happens before creation.
     */
    public void updateAvatars() {
        if (!isUnitsCreated()) {
            return;
        }

        for (IRendererUnit unit : this.units) {
            if (unit instanceof VideoUnit) {
                ((VideoUnit)unit).updateAvatar();
            }
        }
    }

    /**
     * Passes false, so a scene that had been preloading may preload again after the teardown.
     */
    public void reset() {
        rebuild(false);
    }

    /**
     * Pushes the current offset and size to the background and shows it, even if updateBackground
     * had hidden it.
     */
    public void updateBackgroundInfo() {
        if (this.backgroundImage == null) {
            return;
        }

        this.backgroundImage.updateUnitInfo(getUnitInfo());
        this.backgroundImage.setVisible(true);
    }

    public void onHide() {

    }

    /**
     * Skips the layout until units exist, because refreshLayout works on them.
     */
    public void relayoutIfReady() {
        if (!this.isUnitsCreated) {
            return;
        }

        refreshLayout();
    }

    public void setLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    /**
     * Clearing the flag lets updateBackground apply a bitmap again once a new background is
     * created.
     */
    public void releaseBackground() {
        if (this.backgroundImage == null) {
            return;
        }

        removeUnit(this.backgroundImage);
        this.backgroundImage.onDestroy();
        this.backgroundImage = null;
        this.isBackgroundSet = false;
    }

    /**
     * onRefresh runs on every call, even when the value does not change.
     */
    public void setSharing(boolean isSharing) {
        this.isSharing = isSharing;
        onRefresh();
    }

    public ConfActivity getActivity() {
        return this.host.getActivity();
    }

    public int getViewHeight() {
        return this.viewHeight;
    }

    public int getOffsetX() {
        return this.offsetX;
    }

    /**
     * For example, offset 100 and width 800 give 900.
     */
    public int getRightEdge() {
        return this.offsetX + this.viewWidth;
    }

    /**
     * When the renderer is ready the task runs at once on the caller's thread. Otherwise it is
     * queued. A null task is ignored, and with no renderer the task is dropped after an error log.
     */
    public void runOnGLThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        GlSurfaceVideoRenderer renderer = getHost().getRenderer();
        if (renderer == null) {
            ZMLog.e(TAG, "runOnGLThread: mRenderer is null");
            return;
        }
        // Tasks wait in the queue until the renderer is initialized
        if (renderer.isInitialized()) {
            runnable.run();
        } else {
            queueTask(runnable);
        }
    }

    public void removeUnit(IRendererUnit unit) {
        this.units.remove(unit);
    }

    public void setPreloading(boolean isPreloading) {
        this.isPreloading = isPreloading;
    }

    /**
     * Does nothing unless units were created. Pending units go first, then every unit is destroyed
     * and the list cleared, then onRelease runs. The flags are cleared before onRefresh so the
     * hook sees a stopped scene. isPaused is not reset here.
     */
    public void rebuild(boolean isPreload) {
        if (!isUnitsCreated()) {
            return;
        }

        if (hasPendingUnits()) {
            destroyPendingUnits();
        }

        if (this.units.size() > 0) {
            for (IRendererUnit unit : this.units) {
                if (unit != null) {
                    unit.onDestroy();
                }
            }
            this.units.clear();
        }

        onRelease();

        this.isUnitsCreated = false;
        this.backgroundImage = null;
        this.isBackgroundSet = false;
        this.isStarted = false;

        onRefresh();

        // With the size at 0x0, the next onGLSurfaceChanged takes the full initialization path
        // again.
        this.offsetX = 0;
        this.offsetY = 0;
        this.viewWidth = 0;
        this.viewHeight = 0;

        // Preloading again only when the caller did not ask for a preload teardown, the scene was
        // preloading and the activity is active; preload's own units check passes because units
        // was just cleared.
        if (!isPreload) {
            if (isPreloading()) {
                ZMActivity activity = getActivity();
                if (activity != null && activity.isActive()) {
                    preload();
                }
            }
        }
    }

    /**
     * Null entries are dropped and the target becomes responsible for destroying the units.
     * isUnitsCreated stays unchanged here even though units is now empty.
     */
    public void moveUnitsTo(AbsNewVideoScene videoScene) {
        for (IRendererUnit unit : this.units) {
            if (unit != null) {
                videoScene.pendingUnits.add(unit);
            }
        }
        this.units.clear();
    }

    public void onEnterBackground() {
    }

    public void onUserStateChanged(int confInstType, long userId, int state) {

    }

    @Override
    public void onDoubleTap(MotionEvent motionEvent) {

    }

    @Override
    public void onDown(MotionEvent motionEvent) {

    }

    public void onEnterFront() {

    }

    @Override
    public void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

    }

    public void onFocusChanged(boolean hasFocus) {

    }

    /**
     * A 0x0 size means a first sizing or a sizing after rebuild, and then queued tasks run before
     * units are created. Otherwise every unit gets the new GL size before the scene's own size and
     * layout are updated.
     */
    public void onGLSurfaceChanged(GlSurfaceVideoRenderer renderer, int width, int height) {
        if (getViewWidth() == 0 && getViewHeight() == 0) {
            runPendingTasks();
            initWithSize(width, height);
        } else {
            for (IRendererUnit unit : this.units) {
                if (unit != null) {
                    unit.onGLViewSizeChanged(width, height);
                }
            }
            setSize(width, height);
        }
    }

    public void onRecycle() {

    }

    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

    }

    public void onUserChanged(int confInstType, long userId) {

    }

    @Override
    public boolean onVideoViewSingleTapConfirmed(MotionEvent motionEvent) {
        return false;
    }

    /**
     * Starting from the surface puts the scene at offset 0,0.
     */
    public void initWithSize(int width, int height) {
        createUnits(width, height, true);
    }

    /**
     * No-op once units exist. With a non-positive side the size is stored but nothing is created,
     * and the flag stays false so a later call can retry. If start ran earlier without units,
     * onStart runs again so the new units are started.
     */
    public void createUnits(int width, int height, boolean isGlOffset) {
        if (this.isUnitsCreated) {
            return;
        }

        if (isGlOffset) {
            this.offsetX = 0;
            this.offsetY = 0;
        }

        this.viewWidth = width;
        this.viewHeight = height;
        if (width > 0 && height > 0) {
            onCreateUnits();
            this.isUnitsCreated = true;
            if (isStarted()) {
                ZMLog.i(TAG, "onCreateUnits, call onStart again for it has been started");
                onStart();
            }
        }
    }

    /**
     * Units are asked in list order, and only GLButton and GLImage units take part; the first one
     * that consumes the event ends the search. The background image is a GLImage, so its position
     * in the list affects which unit wins.
     */
    public boolean handleTouch(MotionEvent motionEvent) {
        if (isPaused()) {
            return false;
        }

        for (IRendererUnit unit : this.units) {
            if (unit instanceof GLButton) {
                if (((GLButton) unit).onTouchEvent(motionEvent)) {
                    return true;
                }
            } else if ((unit instanceof GLImage) && ((GLImage) unit).onTouchEvent(motionEvent)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The offset is always stored; the layout is refreshed only once units exist and the size is
     * positive.
     */
    public void setOffset(int ox, int oy) {
        this.offsetX = ox;
        this.offsetY = oy;
        if (isUnitsCreated() && this.viewWidth > 0 && this.viewHeight > 0) {
            refreshLayout();
        }
    }
}
