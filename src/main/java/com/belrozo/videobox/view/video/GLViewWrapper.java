/*
 * Puts a GL render view, built on either GLSurfaceView or GLTextureView, behind one IGLView and
 * configures both kinds the same way: an ES 2 context, a colour config chosen by translucency, and
 * an EGL context kept across pauses. setRenderer2 installs a RendererWrapper in on-demand mode, so
 * a frame is drawn only after requestRender. The EGL factories and the detach overrides call the
 * LifecycleListener just before the surface, the context or the window attachment goes away.
 * flushGLCommandsAndWait2 blocks its caller until the next onDrawFrame returns, through
 * waitForDrawFrame and drawFrameLock, which it shares with RendererWrapper.
 */
package com.belrozo.videobox.view.video;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.proguard.IGLView;

public class GLViewWrapper {
    private final static String TAG = "ZmGLViewWrapper";

    /**
     * Bound on how long flushGLCommandsAndWait2 keeps waiting after it requests a frame.
     */
    private final static long FLUSH_TIMEOUT_MS = 500;

    private LifecycleListener listener;
    //是否使用TextureView implementation
    private boolean useTextureView;
    /**
     * configureView in either view reads this field, so it must be set before the view is
     * constructed.
     */
    private boolean translucent;
    private IGLView view;


    //等待下一帧onDrawFrame调用时，同步到该锁
    private volatile boolean waitForDrawFrame;
    /**
     * Both the flushing thread and onDrawFrame hold this monitor while they change
     * waitForDrawFrame and signal each other.
     */
    private Object drawFrameLock = new Object();

    public GLViewWrapper(Context context, LifecycleListener listener) {
        this(context, listener, false, false);
    }

    public GLViewWrapper(Context context, LifecycleListener listener, boolean useTextureView) {
        this(context, listener, useTextureView, false);
    }

    /**
     * The fields are assigned before the view is created because the view constructors call
     * configureView, which reads translucent.
     */
    public GLViewWrapper(Context context, LifecycleListener listener, boolean useTextureView, boolean translucent) {
        this.listener = listener;
        this.useTextureView = useTextureView;
        this.translucent = translucent;

        // The implementation is chosen once; getView, pause, resume and queueEvent all delegate to
        // it.
        if (this.useTextureView) {
            this.view = new TextureViewImpl(context);
        } else {
            this.view = new SurfaceViewImpl(context);
        }
    }

    /**
     * 获取子view
     *
     * @return view
     */
    public IGLView getView() {
        return view;
    }

    /**
     * The View has paused requesting OpenGL client stop rendering
     */
    public void pause() {
        // configureView set setPreserveEGLContextOnPause(true), so a pause asks the view to keep
        // its EGL context instead of destroying it.
        view.onPause();
    }

    /**
     * Resume rendering OpenGL client in an OpenGL context.
     */
    public void resume() {
        view.onResume();
    }

    /**
     * 设置图像生成器
     *
     * @param renderer 图像生成器
     */
    public void setRenderer2(VideoRenderer renderer) {
        // One wrapper type implements both renderer interfaces, so the same object serves either
        // view.
        final RendererWrapper rendererWrapper = new RendererWrapper(renderer);

        //根据实现的视图类型，设置对应的渲染器
        if (view instanceof SurfaceViewImpl) {
            ((SurfaceViewImpl) view).setRenderer(rendererWrapper);
            // In on-demand mode nothing is drawn until requestRender is called, which
            // GLViewScheduler and flushGLCommandsAndWait2 both do.
            view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        } else if (view instanceof TextureViewImpl) {
            ((TextureViewImpl) view).setRenderer(rendererWrapper);
            view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        }
    }

    /**
     * 锁阻塞，等当前图像渲染结束，不能滥用
     */
    public void flushGLCommandsAndWait2() {
        ZMLog.d(TAG, "flushGLCommandsAndWait() called");
        //等待下一帧onDrawFrame回调返回
        if (!waitForDrawFrame) {
            // The unlocked check lets a call return at once while another flush is already
            // waiting. The recheck under drawFrameLock settles a race between two callers.
            synchronized (drawFrameLock) {
                if (!waitForDrawFrame) {
                    // The flag is raised before requestRender, so the frame this triggers sees it
                    // in onDrawFrame and wakes this thread.
                    waitForDrawFrame = true;
                    view.requestRender();

                    final long flushCmdTime = System.currentTimeMillis();
                    while (waitForDrawFrame) {
                        try {
                            ZMLog.d(TAG, "flushGLCommandsAndWait() waiting for next onDrawFram from the GLThread");
                            // Each wait lasts at most 500 ms. The loop ends when onDrawFrame
                            // clears the flag, or when a check after a wake-up finds that 500 ms
                            // have passed since the request.
                            drawFrameLock.wait(FLUSH_TIMEOUT_MS);

                            if (System.currentTimeMillis() - flushCmdTime >= FLUSH_TIMEOUT_MS) {
                                ZMLog.d(TAG, "flushGLCommandsAndWait() waiting for next onDrawFram timeout!");
                                break;
                            }
                            ZMLog.d(TAG, "flushGLCommandsAndWait() woken up, mWaitForDrawFrame==" + waitForDrawFrame);
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }
    }

    /**
     * 放到渲染线程执行runnable
     *
     * @param runnable runnable
     */
    public void queueEvent(Runnable runnable) {
        // The runnable runs on the view's GL thread, where the view's EGL context is current.
        view.queueEvent(runnable);
    }

    /**
     * Static entry point that the inner factory classes use to reach the wrapper's error logging.
     */
    private static void checkEglError(GLViewWrapper wrapper, String prompt, EGL10 egl) {
        wrapper.logEglErrors(prompt, egl);
    }

    private void logEglErrors(String prompt, EGL10 egl) {
        int error;
        // eglGetError returns the calling thread's last error and resets it to EGL_SUCCESS, so the
        // loop logs each pending error in hex and stops once nothing is left.
        while ((error = egl.eglGetError()) != EGL10.EGL_SUCCESS) {
            ZMLog.e(TAG, String.format("%s: EGL error: 0x%x", prompt, error));
        }
    }

    //提供上下文的回调接口
    public interface LifecycleListener {
        /**
         * Called from WindowSurfaceFactory.destroySurface before eglDestroySurface runs, while the
         * surface is still valid.
         */
        void beforeGLSurfaceDestroyed(GLViewWrapper view);

        /**
         * Called from ContextFactory.destroyContext before eglDestroyContext runs, so GL objects
         * tied to the context can still be freed.
         */
        void beforeGLContextDestroyed(GLViewWrapper view);

        /**
         * Called from either view's onDetachedFromWindow before the base class handles the detach.
         */
        void beforeGLViewDetachedFromWindow(GLViewWrapper view);
    }

    //子GLSurface实现
    private class SurfaceViewImpl extends GLSurfaceView implements IGLView {
        public SurfaceViewImpl(Context context, AttributeSet attrs) {
            super(context, attrs);
            configureView();
        }

        public SurfaceViewImpl(Context context) {
            super(context);
            configureView();
        }

        /**
         * Runs from the constructor, before setRenderer2. GLSurfaceView accepts context factories,
         * surface factories and config choosers only before its renderer is set.
         */
        private void configureView() {
            // A translucent holder format needs an alpha channel, which matches the 8-8-8-8 config
            // that ConfigChooser picks for translucent views.
            getHolder().setFormat(translucent ? PixelFormat.TRANSLUCENT : PixelFormat.OPAQUE);
            setEGLContextFactory(new ContextFactory());
            setEGLWindowSurfaceFactory(new WindowSurfaceFactory());
            setEGLConfigChooser(new ConfigChooser(translucent));
            setPreserveEGLContextOnPause(true);
        }

        @Override
        public void onDetachedFromWindow() {
            // The listener runs before super because GLSurfaceView's own detach shuts down its GL
            // thread.
            listener.beforeGLViewDetachedFromWindow(GLViewWrapper.this);

            super.onDetachedFromWindow();
        }
    }


    //子TextureView实现
    private class TextureViewImpl extends GLTextureView implements IGLView {
        public TextureViewImpl(Context context, AttributeSet attrs) {
            super(context, attrs);
            configureView();
        }

        public TextureViewImpl(Context context) {
            super(context);
            configureView();
        }

        private void configureView() {
            // setOpaque does for the texture view what the holder format does for the surface
            // view.
            setOpaque(!translucent);
            setEGLContextFactory(new ContextFactory());
            setEGLWindowSurfaceFactory(new WindowSurfaceFactory());
            setEGLConfigChooser(new ConfigChooser(translucent));
            setPreserveEGLContextOnPause(true);
        }

        @Override
        public void onDetachedFromWindow() {
            listener.beforeGLViewDetachedFromWindow(GLViewWrapper.this);

            super.onDetachedFromWindow();
        }
    }

    //同一接口处理对应的SurfaceView, TextureView渲染器
    private class RendererWrapper implements GLSurfaceView.Renderer, GLTextureView.TextureRenderer {
        /**
         * Does the actual drawing; the wrapper adds only the flush notification.
         */
        private VideoRenderer renderer;

        //构造函数，传入图像生成器
        private RendererWrapper(VideoRenderer renderer) {
            this.renderer = renderer;
        }

        //渲染器onSurfaceCreated回调
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            renderer.onSurfaceCreated(gl, config);
        }

        //渲染器onSurfaceChanged回调
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            renderer.onSurfaceChanged(gl, width, height);
        }


        //渲染器onDrawFrame回调
        public void onDrawFrame(GL10 gl) {
            // Draws first and only then releases a waiting flusher, so by the time
            // flushGLCommandsAndWait2 returns, the frame it requested has been drawn.
            renderer.onDrawFrame(gl);

            //flushGLCommandsAndWait()锁同步处理
            if (waitForDrawFrame) {
                // The volatile check outside keeps ordinary frames from taking the lock. The
                // recheck inside stops two notifications for one flush.
                synchronized (drawFrameLock) {
                    if (waitForDrawFrame) {
                        ZMLog.d(TAG, "onDrawFrame(), mWaitForDrawFrame==true, notify main thread to run!");
                        waitForDrawFrame = false;
                        drawFrameLock.notifyAll();
                    }
                }
            }
        }
    }

    /**
     * 上下文工厂，在销毁GLContext前调用对应的listener回调
     */
    private class ContextFactory implements GLSurfaceView.EGLContextFactory,
            GLTextureView.TextureContextFactory {
        /**
         * EGL attribute key for the client API version. It is paired below with the value 2, which
         * requests an ES 2 context.
         */
        private final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

        public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
            ZMLog.w(TAG, "creating OpenGL ES 2.0 context");
            // Logs and clears any error left by earlier EGL calls, so the check after creation
            // reports only errors from eglCreateContext.
            checkEglError(GLViewWrapper.this, "Before eglCreateContext", egl);
            int[] attrib_list = {EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE};
            // Passing EGL_NO_CONTEXT as the share context means GL objects are not shared with any
            // other context.
            EGLContext context = egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, attrib_list);
            checkEglError(GLViewWrapper.this, "After eglCreateContext", egl);
            return context;
        }

        public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
            ZMLog.w(TAG, "destroyContext");
            // The listener is called first so it can free GL objects while the context still
            // exists.
            listener.beforeGLContextDestroyed(GLViewWrapper.this);
            egl.eglDestroyContext(display, context);
        }
    }


    /**
     * 曲面工厂，在销毁GLSurface前调用对应的listener回调
     */
    private class WindowSurfaceFactory implements GLSurfaceView.EGLWindowSurfaceFactory,
            GLTextureView.TextureWindowSurfaceFactory {
        public EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display, EGLConfig config, Object nativeWindow) {
            EGLSurface result = null;
            try {
                ZMLog.w(TAG, "createWindowSurface");
                // A null attribute list gives the surface its default attributes.
                result = egl.eglCreateWindowSurface(display, config, nativeWindow, null);
            } catch (IllegalArgumentException e) {
            }
            // Returns null when eglCreateWindowSurface throws IllegalArgumentException, which
            // leaves the view to handle the missing surface.
            return result;
        }

        public void destroySurface(EGL10 egl, EGLDisplay display, EGLSurface surface) {
            ZMLog.w(TAG, "destroySurface");
            // The listener is called first, while the surface is still valid.
            listener.beforeGLSurfaceDestroyed(GLViewWrapper.this);

            egl.eglDestroySurface(display, surface);
        }
    }


    /**
     * 编码格式设置，主要设置透明通道
     */
    public static class ConfigChooser implements GLSurfaceView.EGLConfigChooser, GLTextureView.TextureConfigChooser {
        /**
         * Named bit used in CONFIG_SPEC to require configs that can render ES 2.
         */
        private static int EGL_OPENGL_ES2_BIT = 4;

        public ConfigChooser(int r, int g, int b, int a, int depth, int stencil) {
            setComponentSizes(r, g, b, a, depth, stencil);
        }

        /**
         * 是否使用透明通道
         *
         * @param translucent 是否使用
         */
        public ConfigChooser(boolean translucent) {
            if (translucent) {
                // Translucent: 8 bits for each channel including alpha, with no depth or stencil
                // buffer.
                setComponentSizes(8, 8, 8, 8, 0, 0);
            } else {
                // Opaque: 5-6-5 colour with no alpha, depth or stencil.
                setComponentSizes(5, 6, 5, 0, 0, 0);
            }
        }

        /**
         * Minimums passed to eglChooseConfig: at least 4 bits each of red, green and blue, and ES
         * 2 renderable. chooseMatchingConfig checks the exact sizes later. The list ends with
         * EGL_NONE.
         */
        private static int[] CONFIG_SPEC = new int[]{
                EGL10.EGL_RED_SIZE, 4,
                EGL10.EGL_GREEN_SIZE, 4,
                EGL10.EGL_BLUE_SIZE, 4,
                EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                EGL10.EGL_NONE
        };



        private void setComponentSizes(int r, int g, int b, int a, int depth, int stencil) {
            mRedSize = r;
            mGreenSize = g;
            mBlueSize = b;
            mAlphaSize = a;
            mDepthSize = depth;
            mStencilSize = stencil;
        }

        /**
         * 选择对应的格式
         */
        @Override
        public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {

            int[] num_config = new int[1];
            // The first call, with a null array, only counts matching configs; the second call
            // fills an array of that size.
            egl.eglChooseConfig(display, CONFIG_SPEC, null, 0, num_config);

            int numConfigs = num_config[0];

            if (numConfigs <= 0) {
                // Thrown when the display offers no config that meets CONFIG_SPEC.
                throw new IllegalArgumentException("No configs match configSpec");
            }

            EGLConfig[] configs = new EGLConfig[numConfigs];
            egl.eglChooseConfig(display, CONFIG_SPEC, configs, numConfigs, num_config);

            return chooseMatchingConfig(egl, display, configs);
        }

        private void logConfigs(EGL10 egl, EGLDisplay display, EGLConfig[] configs) {
            final int numConfigs = configs.length;

            ZMLog.w(TAG, String.format("%d configurations", numConfigs));
            for (int i = 0; i < numConfigs; i++) {
                ZMLog.w(TAG, String.format("Configuration %d:\n", i));
                logConfigAttribs(egl, display, configs[i]);
            }
        }

        /**
         * 只挑选匹配的格式
         *
         */
        public EGLConfig chooseMatchingConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs) {
            // Returns the first config, in EGL's order, whose depth and stencil sizes are at least
            // the requested ones and whose colour sizes match exactly. For example, an opaque
            // chooser (5,6,5,0) skips an 8-8-8-8 config and takes a 5-6-5-0 one. If nothing
            // matches it returns null.
            for (EGLConfig config : configs) {
                int d = getConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE, 0);
                int s = getConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE, 0);
                if ((d >= mDepthSize) && (s >= mStencilSize)) {
                    int r = getConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE, 0);
                    int g = getConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE, 0);
                    int b = getConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE, 0);

                    int a = getConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE, 0);
                    if ((r == mRedSize) && (g == mGreenSize)
                            && (b == mBlueSize) && (a == mAlphaSize)) {
                        return config;
                    }
                }
            }
            return null;
        }

        /**
         * Writes into the shared mValue buffer. A failed query returns defaultValue, which is 0
         * for every call here, so an attribute that cannot be read still passes a request of 0.
         */
        private int getConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config,
                                    int attribute, int defaultValue) {

            if (egl.eglGetConfigAttrib(display, config, attribute, mValue)) {
                return mValue[0];
            }
            return defaultValue;
        }

        private void logConfigAttribs(EGL10 egl, EGLDisplay display, EGLConfig config) {
            // attribs and names are parallel arrays, with names[i] labelling attribs[i], so both
            // must keep the same order and length.
            final int[] attribs = {
                    EGL10.EGL_BUFFER_SIZE,
                    EGL10.EGL_ALPHA_SIZE,
                    EGL10.EGL_BLUE_SIZE,
                    EGL10.EGL_GREEN_SIZE,
                    EGL10.EGL_RED_SIZE,
                    EGL10.EGL_DEPTH_SIZE,
                    EGL10.EGL_STENCIL_SIZE,
                    EGL10.EGL_CONFIG_CAVEAT,
                    EGL10.EGL_CONFIG_ID,
                    EGL10.EGL_LEVEL,
                    EGL10.EGL_MAX_PBUFFER_HEIGHT,
                    EGL10.EGL_MAX_PBUFFER_PIXELS,
                    EGL10.EGL_MAX_PBUFFER_WIDTH,
                    EGL10.EGL_NATIVE_RENDERABLE,
                    EGL10.EGL_NATIVE_VISUAL_ID,
                    EGL10.EGL_NATIVE_VISUAL_TYPE,
                    0x3030, // EGL_PRESERVED_RESOURCES
                    EGL10.EGL_SAMPLES,
                    EGL10.EGL_SAMPLE_BUFFERS,
                    EGL10.EGL_SURFACE_TYPE,
                    EGL10.EGL_TRANSPARENT_TYPE,
                    EGL10.EGL_TRANSPARENT_RED_VALUE,
                    EGL10.EGL_TRANSPARENT_GREEN_VALUE,
                    EGL10.EGL_TRANSPARENT_BLUE_VALUE,
                    0x3039, // EGL_BIND_TO_TEXTURE_RGB
                    0x303A, // EGL_BIND_TO_TEXTURE_RGBA
                    0x303B, // EGL_MIN_SWAP_INTERVAL
                    0x303C, // EGL_MAX_SWAP_INTERVAL
                    EGL10.EGL_LUMINANCE_SIZE,
                    EGL10.EGL_ALPHA_MASK_SIZE,
                    EGL10.EGL_COLOR_BUFFER_TYPE,
                    EGL10.EGL_RENDERABLE_TYPE,
                    0x3042 // EGL_CONFORMANT
            };
            final String[] names = {
                    "EGL_BUFFER_SIZE",
                    "EGL_ALPHA_SIZE",
                    "EGL_BLUE_SIZE",
                    "EGL_GREEN_SIZE",
                    "EGL_RED_SIZE",
                    "EGL_DEPTH_SIZE",
                    "EGL_STENCIL_SIZE",
                    "EGL_CONFIG_CAVEAT",
                    "EGL_CONFIG_ID",
                    "EGL_LEVEL",
                    "EGL_MAX_PBUFFER_HEIGHT",
                    "EGL_MAX_PBUFFER_PIXELS",
                    "EGL_MAX_PBUFFER_WIDTH",
                    "EGL_NATIVE_RENDERABLE",
                    "EGL_NATIVE_VISUAL_ID",
                    "EGL_NATIVE_VISUAL_TYPE",
                    "EGL_PRESERVED_RESOURCES",
                    "EGL_SAMPLES",
                    "EGL_SAMPLE_BUFFERS",
                    "EGL_SURFACE_TYPE",
                    "EGL_TRANSPARENT_TYPE",
                    "EGL_TRANSPARENT_RED_VALUE",
                    "EGL_TRANSPARENT_GREEN_VALUE",
                    "EGL_TRANSPARENT_BLUE_VALUE",
                    "EGL_BIND_TO_TEXTURE_RGB",
                    "EGL_BIND_TO_TEXTURE_RGBA",
                    "EGL_MIN_SWAP_INTERVAL",
                    "EGL_MAX_SWAP_INTERVAL",
                    "EGL_LUMINANCE_SIZE",
                    "EGL_ALPHA_MASK_SIZE",
                    "EGL_COLOR_BUFFER_TYPE",
                    "EGL_RENDERABLE_TYPE",
                    "EGL_CONFORMANT"
            };
            int[] value = new int[1];
            for (int i = 0; i < attribs.length; i++) {
                int attrib = attribs[i];
                String name = names[i];
                if (egl.eglGetConfigAttrib(display, config, attrib, value)) {
                    ZMLog.w(TAG, String.format("  %s: %d\n", name, value[0]));
                } else {
                    // A failed query leaves an EGL error behind; draining it keeps a later
                    // checkEglError from reporting it.
                    while (egl.eglGetError() != EGL10.EGL_SUCCESS) {
                        ;
                    }
                }
            }
        }

        // Subclasses can adjust these values:
        protected int mRedSize;
        /**
         * Requested sizes that chooseMatchingConfig compares against: red, green, blue and alpha
         * must match exactly, while depth and stencil are minimums.
         */
        protected int mGreenSize;
        protected int mBlueSize;
        protected int mAlphaSize;
        protected int mDepthSize;
        protected int mStencilSize;
        /**
         * One-element buffer that getConfigAttrib reuses for every query.
         */
        private int[] mValue = new int[1];
    }

}
