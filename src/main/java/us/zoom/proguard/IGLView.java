/*
 * A view that OpenGL renders into (a GLSurfaceView or a GL texture view).
 */
package us.zoom.proguard;

public interface IGLView {
    void requestRender();

    void onPause();

    void onResume();

    void setRenderMode(int renderMode);

    void queueEvent(Runnable runnable);
}
