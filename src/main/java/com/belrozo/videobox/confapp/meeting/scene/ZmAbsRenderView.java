/*
 * Base view that hosts a GL video surface over a backsplash layer and drives it through a
 * render-status state machine. init builds the GL wrapper and renderer and sets Initialized. The
 * first positive size moves the view to Ready, and runWhenRendererReady moves it to Running once
 * the renderer is initialised and its surface is ready. stopRunning returns it to Ready, and
 * release tears everything down to Released, after which init may run again. Release is triggered
 * from several places: window detach, GL context loss, GL view detach and conference cleanup. Each
 * status check makes repeated triggers harmless.
 */
package com.belrozo.videobox.confapp.meeting.scene;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.util.ConfEventManager;
import com.belrozo.videobox.view.video.GLViewWrapper;
import com.belrozo.videobox.view.video.GroupIndexGenerator;
import com.belrozo.videobox.view.video.VideoRenderer;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.util.ZmGestureDetector;
import us.zoom.proguard.IGLView;

@SuppressLint("ViewConstructor")
public abstract class ZmAbsRenderView extends FrameLayout implements GLViewWrapper.LifecycleListener {

    public static final String TAG = "ZmAbsRenderView";

    @Nullable
    public GLViewWrapper mGLViewWrapper;
    @Nullable
    public ZmVideoRenderer mVideoRenderer;
    @Nullable
    public ZmBacksplashView mBacksplashView;

    /**
     * Empty means no positive size has been seen since the last init or release;
     * onGLViewSizeChanged uses this to tell a first surface from a resize.
     */
    @NonNull
    public ZmRenderUnitArea mGLViewArea = new ZmRenderUnitArea();
    /**
     * Allocated from GroupIndexGenerator in init and passed to the renderer; it is reset to 0 by
     * release.
     */
    public int mGroupIndex = 0;
    public float mRoundRadius = 0f;
    public boolean mIsWatermarkEnabled = false;
    /**
     * Remembered so that init can re-apply the colour after removeAllViews rebuilds the children.
     */
    public int mBackgroundColor = Color.BLACK;
    @NonNull
    public RenderStatus mRenderStatus = RenderStatus.UnInitialized;
    public ITouchEventIntercepter mTouchEventIntercepter;
    public ZmGestureDetector mGestureDetector;

    /**
     * Releases the view just before conference cleanup. It is registered while the view is
     * attached to a window.
     */
    public final ConfEventManager.ConfEventListener mConfEventListener = new ConfEventManager.ConfEventListener() {
        @Override
        public void beforeConfCleanedUp() {
            release();
        }
    };

    public ZmAbsRenderView(Context context) {
        super(context);
    }

    public ZmAbsRenderView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public ZmAbsRenderView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
    }

    private void attachBackgroundView() {
        ZMLog.d(TAG, "attachBackgroundView() called");

        mBacksplashView = new ZmBacksplashView(getContext());

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(mBacksplashView, params);
    }

    /**
     * Returns without adding anything if there is no wrapper or if its view is not an Android
     * View, so the GL layer is then absent.
     */
    private void attachGLView() {
        ZMLog.d(TAG, getClass().getSimpleName() + ",index(" + mGroupIndex + ")->attachGLView() called");
        if (mGLViewWrapper == null) {
            return;
        }
        IGLView glView = mGLViewWrapper.getView();
        if (!(glView instanceof View)) {
            return;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(((View) glView), params);
    }

    @Override
    public void beforeGLContextDestroyed(GLViewWrapper glView) {
        ZMLog.i(TAG, getClass().getSimpleName() + ",index(" + mGroupIndex + ")->beforeGLContextDestroyed, glView="
                + glView.getView() + ", threadId=" + Thread.currentThread().getId());
        // Context loss is handled by a deferred release, unlike detach from the window, which
        // releases at once.
        releaseDueToEnvironmentLost(glView);
    }

    @Override
    public void beforeGLSurfaceDestroyed(GLViewWrapper glView) {
        // Only logs; surface destruction alone does not change the render status.
        ZMLog.i(TAG, getClass().getSimpleName() + ",index(" + mGroupIndex + ")->beforeGLSurfaceDestroyed, glView="
                + glView.getView() + ", threadId=" + Thread.currentThread().getId());
    }

    /**
     * A callback from a wrapper other than the current one is ignored. This happens after a
     * release and re-init, when a stale wrapper's callback must not tear down the new setup. The
     * release is posted to the view's message queue rather than run in place, and runs only if
     * that wrapper is still the current one then.
     */
    private void releaseDueToEnvironmentLost(@NonNull GLViewWrapper glView) {
        if (glView != mGLViewWrapper) {
            ZMLog.d(TAG, getClass().getSimpleName() + ",index(" + mGroupIndex
                    + ")->releaseDueToEnvironmentLost(), glView mismatch, return. glView=" + glView.getView()
                    + ", mGlView=" + mGLViewWrapper);
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (glView == mGLViewWrapper) {
                    release();
                }
            }
        });
    }

    private void setRenderStatus(@NonNull RenderStatus renderStatus) {
        ZMLog.d(TAG, getClass().getSimpleName() + ",index(" + mGroupIndex
                + ")->setRenderStatus() called. renderStatus will change from "
                + mRenderStatus + " to " + renderStatus);
        mRenderStatus = renderStatus;
    }

    /**
     * Same wrapper check as for context loss, but the release is synchronous here.
     */
    @Override
    public void beforeGLViewDetachedFromWindow(GLViewWrapper glView) {
        if (glView != mGLViewWrapper) {
            return;
        }
        release();
    }

    @NonNull
    public ZmRenderUnitArea getGLViewArea() {
        return mGLViewArea;
    }

    public int getGroupIndex() {
        return mGroupIndex;
    }

    public boolean isReleasing() {
        return mRenderStatus == RenderStatus.Releasing;
    }

    public boolean isRunning() {
        return mRenderStatus == RenderStatus.Running;
    }

    public void init(@NonNull Context context, @NonNull VideoRenderer.Type type) {
        init(context, type, false, false);
    }

    /**
     * True for every status in which a call to init would not be rejected, plus Releasing.
     */
    public boolean needInit() {
        return mRenderStatus == RenderStatus.UnInitialized
                || mRenderStatus == RenderStatus.Releasing
                || mRenderStatus == RenderStatus.Released;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ConfEventManager.getInstance().addListener(mConfEventListener);
    }

    @Override
    public void onDetachedFromWindow() {
        // Release comes before removing the listener and before the superclass detach, while the
        // view and its children are still in place.
        release();
        ConfEventManager.getInstance().removeListener(mConfEventListener);
        super.onDetachedFromWindow();
    }

    public abstract void onGLSurfaceFirstAvaliable(int width, int height);

    public abstract void onGLSurfaceSizeChanged(int width, int height);

    public abstract void onRelease();

    public abstract void onStopRunning(boolean clearRender);

    /**
     * Non-positive sizes are ignored. Example: the first call with 1080x720 stores the area
     * (0,0,1080,720), sets Ready and calls onGLSurfaceFirstAvaliable. A repeat of 1080x720 does
     * nothing. A later 720x1080 updates only the width and height, then calls
     * onGLSurfaceSizeChanged.
     */
    public void onGLViewSizeChanged(int width, int height) {
        if (width > 0 && height > 0) {
            if (mGLViewArea.isEmpty()) {
                setRenderStatus(RenderStatus.Ready);
                mGLViewArea.setArea(0, 0, width, height);
                ZMLog.i(TAG, getClass().getSimpleName() + ",index(" + mGroupIndex
                        + ")->onGLSurfaceFirstAvaliable. glView=" + (mGLViewWrapper != null
                        ? mGLViewWrapper.getView() : "null"));
                onGLSurfaceFirstAvaliable(width, height);
            } else {
                int oldWidth = mGLViewArea.getWidth();
                int oldHeight = mGLViewArea.getHeight();
                if (oldWidth != width || oldHeight != height) {
                    mGLViewArea.setWidth(width);
                    mGLViewArea.setHeight(height);
                    ZMLog.i(TAG, getClass().getSimpleName() + ",index(" + mGroupIndex
                            + ")->onGLSurfaceSizeChanged. glView=" + (mGLViewWrapper != null
                            ? mGLViewWrapper.getView() : "null"));
                    onGLSurfaceSizeChanged(width, height);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The interceptor gets the first chance and consumes the event if it returns true.
        if (mTouchEventIntercepter != null && mTouchEventIntercepter.onTouchEvent(event)) {
            return true;
        }
        // When a gesture detector exists, every event is reported as handled, whatever the
        // detector does with it.
        if (mGestureDetector != null) {
            mGestureDetector.onTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Returns early if the view was never initialised or is already releasing or released, so
     * repeated triggers run the teardown only once. A running view is stopped first, so
     * onStopRunning always comes before onRelease.
     */
    public void release() {
        if (mRenderStatus == RenderStatus.UnInitialized
                || mRenderStatus == RenderStatus.Releasing
                || mRenderStatus == RenderStatus.Released) {
            ZMLog.w(TAG, getClass().getSimpleName() + ",index(" + mGroupIndex
                    + ")->Caution: release returns because of invalid render status. mRenderStatus=" + mRenderStatus);
            return;
        }
        if (mRenderStatus == RenderStatus.Running) {
            stopRunning();
        }
        ZMLog.d(TAG, getClass().getSimpleName() + ",index(" + mGroupIndex + ")->release: start. glView="
                + (mGLViewWrapper != null ? mGLViewWrapper.getView() : "null"));
        // Releasing is set before teardown, so isReleasing is true during onRelease and any nested
        // release call returns at the guard.
        setRenderStatus(RenderStatus.Releasing);
        // The wrapper is cleared before onRelease runs, so subclasses see it as null there.
        mGLViewWrapper = null;
        onRelease();
        if (mVideoRenderer != null) {
            mVideoRenderer.release();
            mVideoRenderer = null;
        }
        mGroupIndex = 0;
        mRoundRadius = 0f;
        // Emptying the area makes the next positive size after a re-init count as a first surface
        // again.
        mGLViewArea.reset();
        setRenderStatus(RenderStatus.Released);
        ZMLog.d(TAG, getClass().getSimpleName() + "->release: end");
    }

    /**
     * Proceeds only from Initialized or Ready. The GL view is resumed at once, but the runnable
     * and the switch to Running wait until the renderer has initialised. If the surface is not
     * ready at that point, nothing runs and the status stays unchanged. With no renderer, the
     * runnable is never called.
     */
    public void runWhenRendererReady(Runnable runnable) {
        if (mRenderStatus == RenderStatus.UnInitialized
                || mRenderStatus == RenderStatus.Running
                || mRenderStatus == RenderStatus.Releasing
                || mRenderStatus == RenderStatus.Released) {
            ZMLog.w(TAG, getClass().getSimpleName() + ",index(" + mGroupIndex
                    + ")->Caution: startRunning returns because of invalid render status. mRenderStatus="
                    + mRenderStatus);
            return;
        }
        ZMLog.d(TAG, getClass().getSimpleName() + ",index(" + mGroupIndex + ")->startRunning: start");
        if (mGLViewWrapper != null) {
            mGLViewWrapper.resume();
        }
        // the running status is only set once the renderer has been initialized
        if (mVideoRenderer != null) {
            mVideoRenderer.runOnRendererInited(new Runnable() {
                @Override
                public void run() {
                    if (mVideoRenderer != null && mVideoRenderer.isSurfaceReady()) {
                        mVideoRenderer.requestRenderContinuously();
                        // The runnable runs before the status becomes Running, so inside it
                        // isRunning is still false.
                        runnable.run();
                        setRenderStatus(RenderStatus.Running);
                        ZMLog.d(TAG, ZmAbsRenderView.this.getClass().getSimpleName() + ",index(" + mGroupIndex
                                + ")->startRunning: end (runOnRendererInited)");
                    }
                }
            });
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        this.mBackgroundColor = color;
        super.setBackgroundColor(color);
    }

    /**
     * Empty paths are ignored. The splash is applied only after the renderer has initialised, and
     * only if init has created the backsplash view.
     */
    public void setBacksplash(final String path) {
        if (path.isEmpty()) {
            return;
        }
        if (mVideoRenderer == null) {
            return;
        }
        mVideoRenderer.runOnRendererInited(new Runnable() {
            @Override
            public void run() {
                if (mBacksplashView != null) {
                    mBacksplashView.setSplash(path);
                }
            }
        });
    }

    /**
     * Passing null drops the detector, so touches fall back to the interceptor and then the
     * superclass. An existing detector is reused and only its listener is replaced.
     */
    public void setOnGestureListener(ZmGestureDetector.IZmOnGestureListener listener) {
        if (listener == null) {
            mGestureDetector = null;
        } else {
            if (mGestureDetector == null) {
                mGestureDetector = new ZmGestureDetector(getContext());
            }
            mGestureDetector.setOnGestureListener(listener);
        }
    }

    /**
     * Negative radii are ignored. The outline provider installed by init reads mRoundRadius each
     * time the outline is invalidated; before init, the value is only stored.
     */
    public void setRoundRadius(float radiusPx) {
        if (radiusPx < 0) {
            return;
        }
        this.mRoundRadius = radiusPx;
        invalidateOutline();
    }

    /**
     * to intercept all touch events on this view
     */
    public void setTouchEventIntercepter(ITouchEventIntercepter touchEventIntercepter) {
        this.mTouchEventIntercepter = touchEventIntercepter;
    }

    /**
     * Clears the rendered content and does not flush GL commands.
     */
    public void stopRunning() {
        stopRunning(true, false);
    }

    public void init(@NonNull Context context, @NonNull VideoRenderer.Type type, boolean isViewSharing) {
        init(context, type, isViewSharing, false);
    }

    public void stopRunning(boolean clearRender) {
        stopRunning(clearRender, false);
    }

    /**
     * Runs only from UnInitialized or Released; every other status is rejected with a warning.
     * Existing children are removed first, so a re-init after release never stacks a second GL
     * view or backsplash.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void init(@NonNull Context context, @NonNull VideoRenderer.Type type, boolean isViewSharing,
            boolean drawAfterSwapBuffer) {
        if (mRenderStatus == RenderStatus.Initialized
                || mRenderStatus == RenderStatus.Ready
                || mRenderStatus == RenderStatus.Running
                || mRenderStatus == RenderStatus.Releasing) {
            ZMLog.w(TAG, getClass().getSimpleName() + ",index(" + mGroupIndex
                    + ")->Caution: init returns because of invalid render status. mRenderStatus=" + mRenderStatus);
            return;
        }
        ZMLog.d(TAG, getClass().getSimpleName() + "->init: start");
        removeAllViews();
        mGLViewWrapper = new GLViewWrapper(context, this, isViewSharing, drawAfterSwapBuffer);
        // The index is allocated before the renderer is built, because the renderer receives it at
        // construction.
        mGroupIndex = GroupIndexGenerator.allocateIndex();
        mVideoRenderer = new ZmVideoRenderer(this, mGLViewWrapper, type, mGroupIndex);
        mGLViewWrapper.setRenderer2(mVideoRenderer);

        ZMLog.d(TAG, getClass().getSimpleName() + ",index(" + mGroupIndex + ")->init: view=" + type.name()
                + ", groupIndex=" + mGroupIndex);

        //do not change order here
        attachBackgroundView();
        // FrameLayout draws children in the order they are added, so the backsplash added first
        // sits beneath the GL view.
        attachGLView();

        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The rounded rectangle covers the measured size, and with clipping to the outline
                // it rounds the corners of the whole view, GL layer included.
                outline.setRoundRect(new Rect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight()),
                        mRoundRadius);
            }
        });
        setClipToOutline(true);
        setBackgroundColor(mBackgroundColor);
        setRenderStatus(RenderStatus.Initialized);
        ZMLog.d(TAG, getClass().getSimpleName() + ",index(" + mGroupIndex + ")->init: end. glView="
                + mGLViewWrapper.getView());
    }

    /**
     * Cached renderer tasks are cleared even when the status check then rejects the call, so
     * pending runOnRendererInited work is dropped in any state. Only a Running view goes further:
     * first the subclass hook, then an optional flush-and-wait, then pausing the GL view and
     * stopping render requests, before it returns to Ready.
     */
    public void stopRunning(boolean clearRender, boolean flushGLCommands) {
        ZMLog.d(TAG, getClass().getSimpleName() + ",index(" + mGroupIndex + ")->stopRunning() called with: "
                + "clearRender = [" + clearRender + "], flushGLCommands = [" + flushGLCommands + "]");
        if (mVideoRenderer != null) {
            mVideoRenderer.clearCachedTasks();
        }
        if (mRenderStatus == RenderStatus.UnInitialized
                || mRenderStatus == RenderStatus.Initialized
                || mRenderStatus == RenderStatus.Ready
                || mRenderStatus == RenderStatus.Releasing
                || mRenderStatus == RenderStatus.Released) {
            ZMLog.w(TAG, getClass().getSimpleName() + ",index(" + mGroupIndex
                    + ")->Caution: stopRunning returns because of invalid render status. mRenderStatus="
                    + mRenderStatus);
            return;
        }
        ZMLog.d(TAG, getClass().getSimpleName() + ",index(" + mGroupIndex + ")->stopRunning: start. glView="
                + (mGLViewWrapper != null ? mGLViewWrapper.getView() : "null"));

        onStopRunning(clearRender);
        if (mGLViewWrapper != null && flushGLCommands) {
            mGLViewWrapper.flushGLCommandsAndWait2();
        }
        if (mGLViewWrapper != null) {
            mGLViewWrapper.pause();
        }
        if (mVideoRenderer != null) {
            mVideoRenderer.stopRequestRender();
        }
        setRenderStatus(RenderStatus.Ready);
        ZMLog.d(TAG, getClass().getSimpleName() + ",index(" + mGroupIndex + ")->stopRunning: end. glView="
                + (mGLViewWrapper != null ? mGLViewWrapper.getView() : "null"));
    }

    /**
     * Lets an outside object take touch events before the gesture detector and the superclass see
     * them.
     */
    public interface ITouchEventIntercepter {
        boolean onTouchEvent(MotionEvent event);
    }
}
