/*
 * A unit that a video scene (AbsNewVideoScene) holds and drives: paused and resumed with the scene,
 * offered idle time, told of GL view size changes and destroyed with it. PicInfo records a picture
 * placed on a unit: the engine's handle and the bitmap's size.
 */
package com.belrozo.videobox.confapp;

public interface IRendererUnit {
    void pause();

    void resume();

    void onIdle();

    void onDestroy();

    void onGLViewSizeChanged(int width, int height);

    class PicInfo {
        public final long dataHandle;
        public final int bmpWidth;
        public final int bmpHeight;

        public PicInfo(long dataHandle, int bmpWidth, int bmpHeight) {
            this.dataHandle = dataHandle;
            this.bmpWidth = bmpWidth;
            this.bmpHeight = bmpHeight;
        }
    }
}
