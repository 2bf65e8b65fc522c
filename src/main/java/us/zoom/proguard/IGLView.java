/*
 * A view that OpenGL renders into (a GLSurfaceView or a GL texture view).
 */
package us.zoom.proguard;

public interface IGLView {
    void requestRender();
}
