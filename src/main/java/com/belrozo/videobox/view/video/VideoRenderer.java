/*
 * Base of the meeting SDK's GL renderers: a renderer draws one native render group (mGroupIndex) into
 * one GL view. requestRenderContinuously has GLViewScheduler ask the view for a frame at the scene
 * frame rate until stopRequestRender. nativeGLRun and nativeRemoveGroup are the render engine's entry
 * points (the RenderEngine stand-in here).
 */
package com.belrozo.videobox.view.video;

import android.opengl.GLSurfaceView;

import com.belrozo.videobox.confapp.RenderEngine;

import us.zoom.proguard.IGLView;

public abstract class VideoRenderer implements GLSurfaceView.Renderer {
    /**
     * The kinds of view a renderer draws for.
     */
    public enum Type {
        Gallery,
        Spotlight,
        Share
    }

    public final IGLView mGLView;
    public final Type mType;
    public final int mGroupIndex;
    private final GLViewScheduler.ScheduledUnit mScheduledUnit;

    public VideoRenderer(IGLView glView, Type type, int groupIndex) {
        mGLView = glView;
        mType = type;
        mGroupIndex = groupIndex;
        mScheduledUnit = new GLViewScheduler.ScheduledUnit(glView, type.name() + groupIndex,
                AbsNewVideoScene.DEFAULT_FRAME_RATE);
    }

    public void requestRenderContinuously() {
        GLViewScheduler.getInstance().startScheduling2(mScheduledUnit);
    }

    public void stopRequestRender() {
        GLViewScheduler.getInstance().stopScheduling2(mScheduledUnit);
    }

    public void nativeGLRun(int groupIndex) {
        RenderEngine.glRun(groupIndex);
    }

    public void nativeRemoveGroup(int groupIndex) {
        RenderEngine.removeGroup(groupIndex);
    }
}
