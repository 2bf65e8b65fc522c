/*
 * Robolectric tests for GLViewWrapper: which view it builds, how its ConfigChooser picks an EGL
 * config, and how the renderer's callbacks count GL runs for the view's render group until
 * release. The config tests use FakeEgl, a hand-written EGL10 whose configs are plain objects with
 * six attribute values each. The render test calls the GL callbacks by hand on the renderer
 * created by SpotlightVideoView's init.
 */
package com.belrozo.videobox.view.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.TextureView;
import android.view.ViewGroup;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.confapp.RenderEngine;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GLViewWrapperTest {
    /**
     * A listener whose callbacks do nothing, used where the tests only build wrappers.
     */
    private static final GLViewWrapper.LifecycleListener NO_LISTENER = new GLViewWrapper.LifecycleListener() {
        @Override
        public void beforeGLSurfaceDestroyed(GLViewWrapper view) {
        }

        @Override
        public void beforeGLContextDestroyed(GLViewWrapper view) {
        }

        @Override
        public void beforeGLViewDetachedFromWindow(GLViewWrapper view) {
        }
    };

    /**
     * A display offering these configs, each as {red, green, blue, alpha, depth, stencil}. (A proxy
     * would load EGL's native side, which a JVM lacks.)
     */
    static class FakeEgl implements EGL10 {
        /**
         * Each config maps to six values, in the order given by the keys array in
         * eglGetConfigAttrib.
         */
        private final Map<EGLConfig, int[]> configs;

        FakeEgl(Map<EGLConfig, int[]> configs) {
            this.configs = configs;
        }

        @Override
        public boolean eglChooseConfig(EGLDisplay d, int[] spec, EGLConfig[] out, int size, int[] num) {
            EGLConfig[] all = configs.keySet().toArray(new EGLConfig[0]);
            if (out != null) {
                System.arraycopy(all, 0, out, 0, all.length);
            }
            num[0] = all.length;
            return true;
        }

        @Override
        public boolean eglGetConfigAttrib(EGLDisplay d, EGLConfig config, int attribute, int[] value) {
            // The position of an attribute in this array picks its value from the config's six;
            // any other attribute reports false.
            int[] keys = {EGL10.EGL_RED_SIZE, EGL10.EGL_GREEN_SIZE, EGL10.EGL_BLUE_SIZE, EGL10.EGL_ALPHA_SIZE,
                    EGL10.EGL_DEPTH_SIZE, EGL10.EGL_STENCIL_SIZE};
            for (int i = 0; i < keys.length; i++) {
                if (keys[i] == attribute) {
                    value[0] = configs.get(config)[i];
                    return true;
                }
            }
            return false;
        }

        // The rest of EGL is not reached by a config chooser.
        public boolean eglCopyBuffers(EGLDisplay d, EGLSurface s, Object p) { return false; }
        public EGLContext eglCreateContext(EGLDisplay d, EGLConfig c, EGLContext s, int[] a) { return null; }
        public EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig c, int[] a) { return null; }
        public EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig c, Object p, int[] a) { return null; }
        public EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig c, Object w, int[] a) { return null; }
        public boolean eglDestroyContext(EGLDisplay d, EGLContext c) { return false; }
        public boolean eglDestroySurface(EGLDisplay d, EGLSurface s) { return false; }
        public boolean eglGetConfigs(EGLDisplay d, EGLConfig[] c, int s, int[] n) { return false; }
        public EGLContext eglGetCurrentContext() { return null; }
        public EGLDisplay eglGetCurrentDisplay() { return null; }
        public EGLSurface eglGetCurrentSurface(int r) { return null; }
        public EGLDisplay eglGetDisplay(Object n) { return null; }
        public int eglGetError() { return EGL10.EGL_SUCCESS; }
        public boolean eglInitialize(EGLDisplay d, int[] v) { return false; }
        public boolean eglMakeCurrent(EGLDisplay d, EGLSurface w, EGLSurface r, EGLContext c) { return false; }
        public boolean eglQueryContext(EGLDisplay d, EGLContext c, int a, int[] v) { return false; }
        public String eglQueryString(EGLDisplay d, int n) { return null; }
        public boolean eglQuerySurface(EGLDisplay d, EGLSurface s, int a, int[] v) { return false; }
        public boolean eglReleaseThread() { return false; }
        public boolean eglSwapBuffers(EGLDisplay d, EGLSurface s) { return false; }
        public boolean eglTerminate(EGLDisplay d) { return false; }
        public boolean eglWaitGL() { return false; }
        public boolean eglWaitNative(int e, Object b) { return false; }
    }

    @Test
    public void buildsTheViewKindAskedForAndChoosesAnExactColourConfig() {
        ConfActivity activity = Robolectric.buildActivity(ConfActivity.class).setup().get();
        assertTrue(new GLViewWrapper(activity, NO_LISTENER).getView() instanceof GLSurfaceView);
        // With these two extra arguments the wrapper builds a GLTextureView, which the test
        // expects to be non-opaque.
        GLViewWrapper texture = new GLViewWrapper(activity, NO_LISTENER, true, true);
        assertTrue(texture.getView() instanceof GLTextureView);
        assertFalse(((TextureView) texture.getView()).isOpaque());

        // Empty configs serve only as identity keys, which assertSame compares.
        EGLConfig rgba8888 = new EGLConfig() {
        };
        EGLConfig rgb565 = new EGLConfig() {
        };
        Map<EGLConfig, int[]> configs = new HashMap<>();
        configs.put(rgba8888, new int[]{8, 8, 8, 8, 24, 8});
        configs.put(rgb565, new int[]{5, 6, 5, 0, 16, 0});
        EGL10 egl = new FakeEgl(configs);
        // Depth and stencil are minimums; colour must match exactly.
        assertSame(rgb565, new GLViewWrapper.ConfigChooser(false).chooseConfig(egl, null));
        assertSame(rgba8888, new GLViewWrapper.ConfigChooser(true).chooseConfig(egl, null));
        // The colour 5/6/5/0 matches only the second config, whose depth of 16 is below the 24
        // asked for; the other config has enough depth but the wrong colour, so no config is
        // returned.
        assertNull(new GLViewWrapper.ConfigChooser(5, 6, 5, 0, 24, 0).chooseConfig(egl, null));
        try {
            // With no configs offered at all, the chooser throws instead of returning null.
            new GLViewWrapper.ConfigChooser(false).chooseConfig(new FakeEgl(new HashMap<>()), null);
            throw new AssertionError("expected no config to match");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void renderCallbacksDriveTheRenderGroupUntilReleased() {
        ConfActivity activity = Robolectric.buildActivity(ConfActivity.class).setup().get();
        SpotlightVideoView view = new SpotlightVideoView(activity);
        activity.addContentView(view, new ViewGroup.LayoutParams(400, 300));
        view.init(activity, VideoRenderer.Type.Spotlight);
        // The renderer is taken from the view's init, so it belongs to a real render group.
        GlSurfaceVideoRenderer renderer = view.mVideoRenderer;
        int group = renderer.mGroupIndex;

        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 400, 300);
        renderer.onDrawFrame(null);
        // Each of the three callbacks counts one GL run for the group, giving 3.
        assertEquals(3, RenderEngine.getGLRunCount(group));
        assertEquals(400, renderer.getWidth());

        // Runs posted main-thread work before the release.
        shadowOf(Looper.getMainLooper()).idle();
        view.release();
        // The last pass ran, then the group went away and its index was handed back.
        assertEquals(0, RenderEngine.getGLRunCount(group));
        // The index has already been handed back, so marking it released again returns false.
        assertFalse(GroupIndexGenerator.markIndexReleased(group));
        // A frame drawn after release adds no run for the old group.
        renderer.onDrawFrame(null);
        assertEquals(0, RenderEngine.getGLRunCount(group));
    }
}
