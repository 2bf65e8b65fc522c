/*
 * A render view showing the spotlighted users' videos through its SpotlightVideoLayout, which it
 * hosts: the layout gets the GL surface's size and starts when the view starts running (at once for
 * the first surface, then through startRunning); it stops with the view and is destroyed when the
 * view is released.
 */
package com.belrozo.videobox.view.video;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.confapp.ZmNativeUIMgr;
import com.belrozo.videobox.confapp.meeting.scene.ZmAbsRenderView;

import us.zoom.androidlib.utils.ZmUIUtils;

public class SpotlightVideoView extends ZmAbsRenderView implements SceneHost {
    public final SpotlightVideoLayout mLayout = new SpotlightVideoLayout(this);

    public SpotlightVideoView(Context context) {
        super(context);
    }

    public SpotlightVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public GlSurfaceVideoRenderer getRenderer() {
        return mVideoRenderer;
    }

    @Override
    public ConfActivity getActivity() {
        FragmentActivity activity = ZmUIUtils.getActivityFromView(this);
        return activity instanceof ConfActivity ? (ConfActivity) activity : null;
    }

    @Override
    public int getUserCount(int confInstType) {
        return ZmNativeUIMgr.getInstance().getOrderedUsersForSpolightedView().size();
    }

    public void refreshLayout() {
        mLayout.relayoutIfReady();
    }

    /**
     * Starts the layout once the renderer is ready; the view then runs.
     */
    public void startRunning() {
        runWhenRendererReady(new Runnable() {
            @Override
            public void run() {
                mLayout.start();
            }
        });
    }

    @Override
    public void onGLSurfaceFirstAvaliable(int width, int height) {
        mLayout.onGLSurfaceChanged(mVideoRenderer, width, height);
        startRunning();
    }

    @Override
    public void onGLSurfaceSizeChanged(int width, int height) {
        mLayout.onGLSurfaceChanged(mVideoRenderer, width, height);
    }

    @Override
    public void onStopRunning(boolean clearRender) {
        mLayout.stop();
    }

    @Override
    public void onRelease() {
        mLayout.destroy();
    }
}
