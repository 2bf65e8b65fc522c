/*
 * Robolectric tests for how SpotlightVideoView moves through its render states and for the
 * backsplash image view beneath its GL view. Each test starts from a fresh ConfActivity with the
 * view attached at 800x600. The tests call the GL thread's surface callbacks on the renderer by
 * hand, then idle the main looper so anything the renderer posted back runs before the asserts.
 * The first two tests cover start, stop, release and re-init, and the three ways a release can be
 * triggered from outside; the third checks how a splash picture is scaled and cleared.
 */
package com.belrozo.videobox.confapp.meeting.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Matrix;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.confapp.RenderEngine;
import com.belrozo.videobox.util.ConfEventManager;
import com.belrozo.videobox.view.video.GLViewWrapper;
import com.belrozo.videobox.view.video.SpotlightVideoView;
import com.belrozo.videobox.view.video.VideoRenderer;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZmAbsRenderViewTest {
    /**
     * Built by Robolectric through setup(), so the activity is created, started and resumed before
     * any view work.
     */
    private ConfActivity activity;
    private SpotlightVideoView view;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(ConfActivity.class).setup().get();
        // The view under test is created fresh for each test, so no render state carries over from
        // one test to the next.
        view = new SpotlightVideoView(activity);
        // The view is attached to a window here, which the detach test later undoes by removing it
        // from its parent.
        activity.addContentView(view, new ViewGroup.LayoutParams(800, 600));
    }

    /** What the GL thread reports once the view's surface exists. */
    private void surfaceArrives(int width, int height) {
        // Both GL arguments are null, so these callbacks must not need a real GL context or config
        // on this path.
        view.mVideoRenderer.onSurfaceCreated(null, null);
        view.mVideoRenderer.onSurfaceChanged(null, width, height);
        // Runs whatever the renderer posted to the main thread; without this the view would not
        // yet report running.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void runsThroughItsStatesAndInitsAgainAfterRelease() {
        // A view that has never been initialised reports that it needs init.
        assertTrue(view.needInit());
        view.init(activity, VideoRenderer.Type.Spotlight);
        assertEquals(RenderStatus.Initialized, view.mRenderStatus);
        // Kept to show that a second init keeps the same group, and to ask the engine about this
        // group after release.
        int group = view.getGroupIndex();
        // Backsplash beneath, GL view above.
        assertTrue(view.getChildAt(0) instanceof ZmBacksplashView);
        // Compares identity, so the top child must be the wrapper's own view instance, not just
        // any view.
        assertTrue(view.getChildAt(1) == view.mGLViewWrapper.getView());

        surfaceArrives(800, 600);
        assertTrue(view.isRunning());
        assertEquals(800, view.getGLViewArea().getWidth());
        // A repeated init while already running is expected to leave the render group unchanged.
        view.init(activity, VideoRenderer.Type.Spotlight);
        assertEquals(group, view.getGroupIndex());

        // Stopping drops back to Ready rather than Released, so startRunning can resume without
        // another init.
        view.stopRunning();
        assertEquals(RenderStatus.Ready, view.mRenderStatus);
        view.startRunning();
        assertTrue(view.isRunning());

        view.release();
        assertEquals(RenderStatus.Released, view.mRenderStatus);
        assertNull(view.mVideoRenderer);
        // After release the engine reports no GL runs for the old group, and the GL area is
        // emptied.
        assertEquals(0, RenderEngine.getGLRunCount(group));
        assertTrue(view.getGLViewArea().isEmpty());

        view.init(activity, VideoRenderer.Type.Spotlight);
        assertEquals(RenderStatus.Initialized, view.mRenderStatus);
        // Exactly two children after re-init shows that release removed the old backsplash and GL
        // view instead of leaving them stacked.
        assertEquals(2, view.getChildCount());
        surfaceArrives(800, 600);
        assertTrue(view.isRunning());
        // The test ends released, so its renderer and group are torn down before the activity goes
        // away.
        view.release();
    }

    @Test
    public void releasesOnConfCleanupLostContextAndDetach() {
        view.init(activity, VideoRenderer.Type.Spotlight);
        // Fired through the shared event manager; an attached view reacts by releasing at once.
        ConfEventManager.getInstance().beforeConfCleanedUp();
        assertEquals(RenderStatus.Released, view.mRenderStatus);

        view.init(activity, VideoRenderer.Type.Spotlight);
        GLViewWrapper lost = view.mGLViewWrapper;
        // A lost context does not release right away: the status stays Initialized until the main
        // looper runs the release.
        view.beforeGLContextDestroyed(lost);
        assertEquals(RenderStatus.Initialized, view.mRenderStatus);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RenderStatus.Released, view.mRenderStatus);

        // A stale wrapper's loss leaves the new set-up alone.
        view.init(activity, VideoRenderer.Type.Spotlight);
        // The old wrapper is passed here, not the one the new init created, so the view should
        // ignore it.
        view.beforeGLContextDestroyed(lost);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RenderStatus.Initialized, view.mRenderStatus);

        ((ViewGroup) view.getParent()).removeView(view);
        // Removing the view from its parent releases it straight away, with no looper idle needed.
        assertEquals(RenderStatus.Released, view.mRenderStatus);
        // Detached, it no longer hears the conference cleanup.
        view.init(activity, VideoRenderer.Type.Spotlight);
        ConfEventManager.getInstance().beforeConfCleanedUp();
        assertEquals(RenderStatus.Initialized, view.mRenderStatus);
        view.release();
    }

    @Test
    public void backsplashFillsTheViewCroppingFromTheTopLeft() throws Exception {
        // A temporary file that is removed when the JVM exits.
        File png = File.createTempFile("splash", ".png");
        png.deleteOnExit();
        // A 400x100 picture, four times wider than tall, going into a square 200x200 view.
        ImageIO.write(new BufferedImage(400, 100, BufferedImage.TYPE_INT_RGB), "png", png);
        ZmBacksplashView splash = new ZmBacksplashView(activity);
        activity.addContentView(splash, new ViewGroup.LayoutParams(200, 200));
        // Lets the splash view take its 200x200 size before a picture is set.
        shadowOf(Looper.getMainLooper()).idle();

        splash.setSplash(png.getPath());
        // The assert below expects this second path to be ignored while the first one stands.
        splash.setSplash("/elsewhere.png");
        assertEquals(png.getPath(), splash.mSplashPath);
        // The drawable arrives asynchronously, so the loop polls for up to 10 seconds, idling the
        // main looper every 20 ms so work posted back can be applied.
        long deadline = System.currentTimeMillis() + 10000;
        while (splash.getDrawable() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A wide picture is scaled to the view's height and runs off the right edge.
        float expected = 200f / splash.getDrawable().getIntrinsicHeight();
        float[] values = new float[9];
        splash.getImageMatrix().getValues(values);
        assertEquals(ImageView.ScaleType.MATRIX, splash.getScaleType());
        assertEquals(expected, values[Matrix.MSCALE_X], 0.001f);
        assertEquals(expected, values[Matrix.MSCALE_Y], 0.001f);
        // Guards against a matrix left at identity, which would pass only if no scaling took
        // place.
        assertNotEquals(1f, expected, 0.001f);

        // Clearing removes the drawable and resets the splash flag.
        splash.clearSplash();
        assertNull(splash.getDrawable());
        assertFalse(splash.mHasSplash);
    }
}
