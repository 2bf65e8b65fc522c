/*
 * Connects GL surface callbacks to a native render group chosen by mGroupIndex. Each
 * surface-created, surface-changed and draw callback first runs its subclass hook, then
 * nativeGLRun for that group, and all of them are skipped once release has run. The surface size
 * is kept in volatile fields so that writes from the callback thread are visible to other threads.
 */
package com.belrozo.videobox.view.video;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.proguard.IGLView;

public abstract class GlSurfaceVideoRenderer extends VideoRenderer {
   public static final String TAG = "ZmLegacyVideoRenderer";
   public volatile int mWidth = 0;
   public volatile int mHeight = 0;
   public boolean mbIntialized = false;
   public volatile boolean mIsReleased = false;

   public GlSurfaceVideoRenderer(IGLView glView, VideoRenderer.Type type, int groupIndex) {
      super(glView, type, groupIndex);
   }

   public int getHeight() {
      return this.mHeight;
   }

   public int getWidth() {
      return this.mWidth;
   }

   public void initialize() {
      ZMLog.d(TAG, "initialize() called");
      this.mbIntialized = true;
   }

   public boolean isInitialized() {
      return this.mbIntialized;
   }

   public abstract void onBeforeGLRun();

   public abstract void onGLSurfaceChanged(int width, int height);

   public abstract void onGLSurfaceCreated();

   @Override
   public void onDrawFrame(GL10 gl) {
      if (!this.mIsReleased) {
         this.onBeforeGLRun();
         this.nativeGLRun(this.mGroupIndex);
      }
   }

   @Override
   public void onSurfaceChanged(GL10 gl, int width, int height) {
      if (!this.mIsReleased) {
         // Size is stored before the subclass hook runs, so getWidth and getHeight already return
         // the new values inside it.
         this.mWidth = width;
         this.mHeight = height;
         this.onGLSurfaceChanged(width, height);
         this.nativeGLRun(this.mGroupIndex);
      }
   }

   @Override
   public void onSurfaceCreated(GL10 gl, EGLConfig config) {
      if (!this.mIsReleased) {
         this.onGLSurfaceCreated();
         this.nativeGLRun(this.mGroupIndex);
      }
   }

   public void release() {
      ZMLog.d(TAG, "release() called");
      // Runs only once. Render requests stop, one last native pass runs, the native group is
      // removed, and only then is the group index handed back to GroupIndexGenerator.
      if (!this.mIsReleased) {
         this.mbIntialized = false;
         this.mIsReleased = true;
         this.stopRequestRender();
         this.nativeGLRun(this.mGroupIndex);
         this.nativeRemoveGroup(this.mGroupIndex);
         GroupIndexGenerator.markIndexReleased(this.mGroupIndex);
         GroupIndexGenerator.releaseIndex(this.mGroupIndex);
      }
   }
}
