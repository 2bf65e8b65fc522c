/*
 * A TextureView that OpenGL ES renders into, driven like GLSurfaceView: setRenderer starts a GL
 * thread that, once the view's SurfaceTexture is available and sized, makes an EGL context and window
 * surface through the given factories and config chooser, then calls the renderer (created, changed,
 * draw) and swaps. It draws on requestRender, or on every pass in continuous mode; queueEvent runs
 * work on that thread. onPause releases the surface, and the context too unless it is preserved;
 * onResume draws again. Detaching from the window ends the thread; attaching again starts a new one.
 */
package com.belrozo.videobox.view.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.TextureView;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * The view is its own SurfaceTexture listener. Those callbacks and the public setters only record
 * state under mLock and wake the GL thread; every EGL call and renderer callback runs on GLThread.
 */
public class GLTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    /**
     * These are called only on the GL thread. onSurfaceCreated follows each new context,
     * onSurfaceChanged follows a new window surface or a size change, and onDrawFrame comes before
     * each swap.
     */
    public interface TextureRenderer {
        void onSurfaceCreated(GL10 gl, EGLConfig config);

        void onSurfaceChanged(GL10 gl, int width, int height);

        void onDrawFrame(GL10 gl);
    }

    /**
     * If createContext returns null or EGL_NO_CONTEXT, the thread's createContext throws. The GL
     * thread then ends after its finally releases whatever it holds.
     */
    public interface TextureContextFactory {
        EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig);

        void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context);
    }

    /**
     * nativeWindow is the view's SurfaceTexture. A null or EGL_NO_SURFACE result, or a failed
     * eglMakeCurrent, marks that texture as failed.
     */
    public interface TextureWindowSurfaceFactory {
        EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display, EGLConfig config, Object nativeWindow);

        void destroySurface(EGL10 egl, EGLDisplay display, EGLSurface surface);
    }

    public interface TextureConfigChooser {
        EGLConfig chooseConfig(EGL10 egl, EGLDisplay display);
    }

    /**
     * Every writer calls notifyAll, so both the GL thread's wait and the wait in
     * onSurfaceTextureDestroyed re-check their conditions.
     */
    private final Object mLock = new Object();
    /**
     * Events are first in, first out. The GL thread takes one per pass ahead of release or
     * drawing, so queued work runs even while paused or without a surface.
     */
    private final ArrayList<Runnable> mEvents = new ArrayList<>();
    private TextureRenderer mRenderer;
    private TextureContextFactory mContextFactory;
    private TextureWindowSurfaceFactory mWindowSurfaceFactory;
    private TextureConfigChooser mConfigChooser;
    /**
     * The GL thread reads this only when it releases on pause, so it must be set before onPause to
     * take effect.
     */
    private boolean mPreserveEGLContextOnPause;
    /**
     * This is null before setRenderer and after detaching. onSurfaceTextureDestroyed uses it to
     * decide whether there is a thread to wait for.
     */
    private GLThread mGLThread;
    // Guarded by mLock.
    private int mRenderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;
    private SurfaceTexture mSurfaceTexture;
    /**
     * Once set, the thread draws nothing. Only a new texture from onSurfaceTextureAvailable clears
     * it; size changes and render requests do not.
     */
    private boolean mSurfaceFailed;
    /**
     * This is true from a successful eglMakeCurrent on a new surface until destroySurface runs.
     */
    private boolean mHasEglSurface;
    private int mWidth;
    private int mHeight;
    private boolean mSizeChanged;
    private boolean mPaused;
    private boolean mRenderRequested;

    public GLTextureView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setEGLContextFactory(TextureContextFactory factory) {
        mContextFactory = factory;
    }

    public void setEGLWindowSurfaceFactory(TextureWindowSurfaceFactory factory) {
        mWindowSurfaceFactory = factory;
    }

    public void setEGLConfigChooser(TextureConfigChooser chooser) {
        mConfigChooser = chooser;
    }

    public void setPreserveEGLContextOnPause(boolean preserve) {
        mPreserveEGLContextOnPause = preserve;
    }

    /**
     * The factories and chooser must be set before the first frame, because createContext and
     * drawFrame call them without checks.
     */
    public void setRenderer(TextureRenderer renderer) {
        if (mRenderer != null) {
            throw new IllegalStateException("setRenderer has already been called for this instance.");
        }
        mRenderer = renderer;
        startGLThread();
    }

    /**
     * Any value other than RENDERMODE_CONTINUOUSLY behaves as when-dirty: the thread draws only on
     * a request, a size change or a missing surface.
     */
    public void setRenderMode(int renderMode) {
        synchronized (mLock) {
            mRenderMode = renderMode;
            mLock.notifyAll();
        }
    }

    public void requestRender() {
        synchronized (mLock) {
            mRenderRequested = true;
            mLock.notifyAll();
        }
    }

    public void queueEvent(Runnable runnable) {
        synchronized (mLock) {
            mEvents.add(runnable);
            mLock.notifyAll();
        }
    }

    public void onPause() {
        synchronized (mLock) {
            mPaused = true;
            mLock.notifyAll();
        }
    }

    public void onResume() {
        synchronized (mLock) {
            mPaused = false;
            // Forcing a request makes even when-dirty mode draw once, which remakes the surface
            // released on pause.
            mRenderRequested = true;
            mLock.notifyAll();
        }
    }

    private void startGLThread() {
        // Both setRenderer and attaching call this. Whichever comes second starts the thread, and
        // a running thread is never doubled.
        if (mGLThread == null && mRenderer != null) {
            mGLThread = new GLThread();
            mGLThread.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startGLThread();
    }

    @Override
    public void onDetachedFromWindow() {
        GLThread thread = mGLThread;
        // Clearing the field first lets a later attach start a fresh thread. The join blocks until
        // run's finally has destroyed the surface and context.
        mGLThread = null;
        if (thread != null) {
            synchronized (mLock) {
                thread.mExit = true;
                mLock.notifyAll();
            }
            try {
                thread.join();
            } catch (InterruptedException e) {
                // If interrupted, the flag is restored and detaching goes on without waiting for
                // the thread to end.
                Thread.currentThread().interrupt();
            }
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        synchronized (mLock) {
            mSurfaceTexture = surface;
            // A new texture gets a fresh chance after an earlier surface failure. mSizeChanged
            // makes the next frame report the size.
            mSurfaceFailed = false;
            mWidth = width;
            mHeight = height;
            mSizeChanged = true;
            mLock.notifyAll();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        synchronized (mLock) {
            mWidth = width;
            mHeight = height;
            mSizeChanged = true;
            mLock.notifyAll();
        }
    }

    /**
     * Waits until the GL thread has let go of the surface before the texture is released.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        synchronized (mLock) {
            mSurfaceTexture = null;
            mLock.notifyAll();
            // destroySurface's notifyAll wakes this loop. The isAlive check stops it from waiting
            // on a thread that has already ended. Returning true then lets the view release the
            // texture.
            while (mHasEglSurface && mGLThread != null && mGLThread.isAlive()) {
                try {
                    mLock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    private class GLThread extends Thread {
        private boolean mExit;
        private EGL10 mEgl;
        private EGLDisplay mDisplay;
        private EGLConfig mConfig;
        private EGLContext mContext;
        private EGLSurface mSurface;
        private GL10 mGl;

        @Override
        public void run() {
            try {
                guardedRun();
            } catch (InterruptedException ignored) {
            } finally {
                // The surface is released before the context, whether guardedRun returned on
                // mExit, was interrupted or threw.
                destroySurface();
                destroyContext();
            }
        }

        private void guardedRun() throws InterruptedException {
            while (true) {
                Runnable event = null;
                boolean release = false;
                boolean releaseContext = false;
                SurfaceTexture texture = null;
                boolean sizeChanged = false;
                int width = 0;
                int height = 0;
                synchronized (mLock) {
                    // The checks run in priority order: exit, then a queued event, then release,
                    // then drawing, else wait. For example, a pause with a surface releases it.
                    // The context is released only if paused and not preserved, so a destroyed
                    // texture alone keeps the context.
                    while (true) {
                        if (mExit) {
                            return;
                        }
                        if (!mEvents.isEmpty()) {
                            event = mEvents.remove(0);
                            break;
                        }
                        if (mSurface != null && (mPaused || mSurfaceTexture == null)) {
                            release = true;
                            releaseContext = mPaused && !mPreserveEGLContextOnPause;
                            break;
                        }
                        // In when-dirty mode with an existing surface and no size change or
                        // request, the thread waits. In continuous mode it draws on every pass,
                        // paced only by the swap.
                        if (!mPaused && mSurfaceTexture != null && !mSurfaceFailed && mWidth > 0 && mHeight > 0
                                && (mSurface == null || mSizeChanged || mRenderRequested
                                || mRenderMode == GLSurfaceView.RENDERMODE_CONTINUOUSLY)) {
                            texture = mSurfaceTexture;
                            // A surface made again after a pause also gets onSurfaceChanged, even
                            // at the same size.
                            sizeChanged = mSizeChanged || mSurface == null;
                            width = mWidth;
                            height = mHeight;
                            // Flags are cleared under the lock as the frame's values are taken, so
                            // a request that arrives during drawing schedules one more frame.
                            mSizeChanged = false;
                            mRenderRequested = false;
                            break;
                        }
                        // wait releases mLock, so callers can change state and notify.
                        mLock.wait();
                    }
                }
                if (event != null) {
                    event.run();
                } else if (release) {
                    destroySurface();
                    if (releaseContext) {
                        destroyContext();
                    }
                } else {
                    drawFrame(texture, sizeChanged, width, height);
                }
            }
        }

        private void drawFrame(SurfaceTexture texture, boolean sizeChanged, int width, int height) {
            boolean contextCreated = false;
            if (mContext == null) {
                createContext();
                // Only a new context triggers onSurfaceCreated. A surface remade under a preserved
                // context gets onSurfaceChanged alone.
                contextCreated = true;
            }
            if (mSurface == null) {
                mSurface = mWindowSurfaceFactory.createWindowSurface(mEgl, mDisplay, mConfig, texture);
                if (mSurface == null || mSurface == EGL10.EGL_NO_SURFACE
                        || !mEgl.eglMakeCurrent(mDisplay, mSurface, mSurface, mContext)) {
                    // Nothing is drawn into this texture until a new one is available.
                    mSurface = null;
                    synchronized (mLock) {
                        // Without this flag, the loop would keep retrying the same texture on
                        // every pass.
                        mSurfaceFailed = true;
                    }
                    return;
                }
                synchronized (mLock) {
                    // Set only after the surface is current, so onSurfaceTextureDestroyed waits
                    // just for a surface the thread really holds.
                    mHasEglSurface = true;
                }
                mGl = (GL10) mContext.getGL();
            }
            if (contextCreated) {
                mRenderer.onSurfaceCreated(mGl, mConfig);
            }
            if (sizeChanged) {
                mRenderer.onSurfaceChanged(mGl, width, height);
            }
            mRenderer.onDrawFrame(mGl);
            mEgl.eglSwapBuffers(mDisplay, mSurface);
        }

        private void createContext() {
            mEgl = (EGL10) EGLContext.getEGL();
            mDisplay = mEgl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            // eglInitialize writes the major and minor EGL versions into the array. A failure
            // throws out of run.
            if (mDisplay == EGL10.EGL_NO_DISPLAY || !mEgl.eglInitialize(mDisplay, new int[2])) {
                throw new RuntimeException("eglInitialize failed");
            }
            mConfig = mConfigChooser.chooseConfig(mEgl, mDisplay);
            mContext = mContextFactory.createContext(mEgl, mDisplay, mConfig);
            if (mContext == null || mContext == EGL10.EGL_NO_CONTEXT) {
                // Clearing the field keeps destroyContext from passing an invalid handle to the
                // factory.
                mContext = null;
                throw new RuntimeException("createContext failed");
            }
        }

        private void destroySurface() {
            if (mSurface != null) {
                // The context and surface are unbound first, so the surface is not current on this
                // thread when it is destroyed.
                mEgl.eglMakeCurrent(mDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                mWindowSurfaceFactory.destroySurface(mEgl, mDisplay, mSurface);
                mSurface = null;
            }
            // The flag is cleared and waiters notified even with no surface, so a waiting
            // onSurfaceTextureDestroyed cannot stay blocked once run ends.
            synchronized (mLock) {
                mHasEglSurface = false;
                mLock.notifyAll();
            }
        }

        private void destroyContext() {
            if (mContext != null) {
                mContextFactory.destroyContext(mEgl, mDisplay, mContext);
                // The display is terminated along with each context, and the next createContext
                // initialises it again.
                mEgl.eglTerminate(mDisplay);
                mContext = null;
                mDisplay = null;
            }
        }
    }
}
