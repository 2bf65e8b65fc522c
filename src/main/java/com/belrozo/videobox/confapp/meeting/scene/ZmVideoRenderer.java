/*
 * The renderer of a render view (ZmAbsRenderView). When the GL surface is created it becomes
 * initialized, on the view's thread, and runs the tasks that waited for that; each surface size is
 * handed to the view on its thread (the first positive one makes the view Ready). Tasks asked for
 * after initialization run at once; clearCachedTasks drops those still waiting.
 */
package com.belrozo.videobox.confapp.meeting.scene;

import com.belrozo.videobox.view.video.GLViewWrapper;
import com.belrozo.videobox.view.video.GlSurfaceVideoRenderer;
import com.belrozo.videobox.view.video.VideoRenderer;

import java.util.ArrayList;
import java.util.List;

public class ZmVideoRenderer extends GlSurfaceVideoRenderer {
    private final ZmAbsRenderView mRenderView;
    private final List<Runnable> mCachedTasks = new ArrayList<>();

    public ZmVideoRenderer(ZmAbsRenderView renderView, GLViewWrapper glViewWrapper, VideoRenderer.Type type,
            int groupIndex) {
        super(glViewWrapper.getView(), type, groupIndex);
        mRenderView = renderView;
    }

    public boolean isSurfaceReady() {
        return mWidth > 0 && mHeight > 0;
    }

    public void runOnRendererInited(Runnable task) {
        if (isInitialized()) {
            task.run();
        } else {
            mCachedTasks.add(task);
        }
    }

    public void clearCachedTasks() {
        mCachedTasks.clear();
    }

    @Override
    public void onGLSurfaceCreated() {
        mRenderView.post(new Runnable() {
            @Override
            public void run() {
                if (mIsReleased) {
                    return;
                }
                initialize();
                List<Runnable> tasks = new ArrayList<>(mCachedTasks);
                mCachedTasks.clear();
                for (Runnable task : tasks) {
                    task.run();
                }
            }
        });
    }

    @Override
    public void onGLSurfaceChanged(final int width, final int height) {
        mRenderView.post(new Runnable() {
            @Override
            public void run() {
                if (!mIsReleased) {
                    mRenderView.onGLViewSizeChanged(width, height);
                }
            }
        });
    }

    @Override
    public void onBeforeGLRun() {
    }

    @Override
    public void release() {
        mCachedTasks.clear();
        super.release();
    }
}
