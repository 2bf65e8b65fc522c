/*
 * Stand-in for the render engine's GL image unit (native in the meeting SDK): an image drawn in an
 * area of a scene, with its background bitmap and visibility as set. It takes no clicks.
 */
package com.belrozo.videobox.confapp;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.belrozo.videobox.view.video.AbsNewVideoScene;

public class GLImage implements IRendererUnit {
    private RendererUnitInfo mUnitInfo;
    private String mUnitName = "";
    private AbsNewVideoScene mVideoScene;
    private boolean mKeepOriBgRatio;
    private boolean mBgFitScreen;
    private boolean mVisible;
    private boolean mCreated;
    private boolean mPaused;
    private Bitmap mBackground;

    public GLImage(RendererUnitInfo unitInfo) {
        mUnitInfo = unitInfo;
    }

    public void setUnitName(String name) {
        mUnitName = name;
    }

    public String getUnitName() {
        return mUnitName;
    }

    public void setVideoScene(AbsNewVideoScene scene) {
        mVideoScene = scene;
    }

    public void setKeepOriBgRatio(boolean keep) {
        mKeepOriBgRatio = keep;
    }

    public void setBgFitScreen(boolean fit) {
        mBgFitScreen = fit;
    }

    public void onCreate() {
        mCreated = true;
    }

    public boolean isCreated() {
        return mCreated;
    }

    public void setBackground(Bitmap bitmap) {
        mBackground = bitmap;
    }

    public Bitmap getBackground() {
        return mBackground;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public int getWidth() {
        return mUnitInfo.width;
    }

    public int getHeight() {
        return mUnitInfo.height;
    }

    public void updateUnitInfo(RendererUnitInfo unitInfo) {
        mUnitInfo = unitInfo;
    }

    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void pause() {
        mPaused = true;
    }

    @Override
    public void resume() {
        mPaused = false;
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onDestroy() {
        mCreated = false;
        mBackground = null;
    }

    @Override
    public void onGLViewSizeChanged(int width, int height) {
    }
}
