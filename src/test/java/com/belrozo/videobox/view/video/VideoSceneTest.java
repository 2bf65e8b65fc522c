/*
 * Steps a spotlight layout for three users through its life on a 900×600 view whose GL surface
 * comes up only when a test calls glSurface. It checks that preload and start wait for the
 * renderer and that stop and start unbind and rebind users. It also checks that a resized surface
 * relays out the units, that units handed to another layout can be destroyed there, and how the
 * background image behaves across release and reset. tearDown releases the view and turns
 * rendering back on.
 */
package com.belrozo.videobox.view.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.GLImage;
import com.belrozo.videobox.confapp.RenderEngine;
import com.belrozo.videobox.confapp.VideoUnit;
import com.belrozo.videobox.confapp.ZmNativeUIMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstRegistry;
import com.belrozo.videobox.utils.meeting.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoSceneTest {
    private ConfActivity activity;
    private SpotlightVideoView view;
    private SpotlightVideoLayout layout;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(ConfActivity.class).setup().get();
        ConfInstRegistry.Inst inst = ConfInstRegistry.getInstance().getDefaultConfInst();
        for (CmmUser user : inst.getUsers()) {
            inst.removeUser(user.getNodeId());
        }
        for (long id = 1; id <= 3; id++) {
            inst.putUser(new CmmUser(id));
        }
        ZmNativeUIMgr.getInstance().setSpotlightedUsers(List.of(1L, 2L, 3L));
        view = new SpotlightVideoView(activity);
        activity.addContentView(view, new ViewGroup.LayoutParams(900, 600));
        // init runs with no surface yet, so nothing is laid out until a test calls glSurface.
        view.init(activity, VideoRenderer.Type.Spotlight);
        layout = view.mLayout;
    }

    @After
    public void tearDown() {
        view.release();
        BitmapUtil.setRenderDisabled(false);
    }

    private void glSurface(boolean created, int width, int height) {
        // On a resize, onSurfaceCreated is skipped and only the size change reaches the renderer.
        // The looper is drained afterwards so posted work runs.
        if (created) {
            view.mVideoRenderer.onSurfaceCreated(null, null);
        }
        view.mVideoRenderer.onSurfaceChanged(null, width, height);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Long> shownUsers() {
        List<Long> users = new ArrayList<>();
        for (VideoUnit unit : layout.mVideoUnits) {
            users.add(RenderEngine.getRenderInfo(unit.mRenderInfo).userId);
        }
        return users;
    }

    @Test
    public void preloadWaitsForTheRendererThenBuildsStartsAndHandsOverUnits() {
        layout.preload();
        // Preloading with no renderer queues one GL task and builds no units.
        assertEquals(1, layout.glTasks.size());
        assertFalse(layout.hasUnits());

        glSurface(true, 900, 600);
        // Once the surface exists, the queued task runs. Units for users 1–3 are built but stay
        // paused until resumeScene.
        assertTrue(layout.glTasks.isEmpty());
        assertTrue(layout.isPreloadPaused());
        assertEquals(List.of(1L, 2L, 3L), shownUsers());
        assertTrue(RenderEngine.getRenderInfo(layout.mVideoUnits.get(0).mRenderInfo).paused);
        layout.resumeScene();
        assertFalse(RenderEngine.getRenderInfo(layout.mVideoUnits.get(0).mRenderInfo).paused);

        // stop unbinds the units, so each shows user 0. start does not start the layout while
        // rendering is disabled.
        layout.stop();
        assertEquals(List.of(0L, 0L, 0L), shownUsers());
        BitmapUtil.setRenderDisabled(true);
        layout.start();
        assertFalse(layout.isStarted());
        BitmapUtil.setRenderDisabled(false);
        layout.start();
        assertEquals(List.of(1L, 2L, 3L), shownUsers());

        int width = layout.mVideoUnits.get(0).getWidth();
        // Swapping width and height makes the layout recompute the size of its units.
        glSurface(false, 600, 900);
        assertNotEquals(width, layout.mVideoUnits.get(0).getWidth());

        SpotlightVideoLayout next = new SpotlightVideoLayout(view);
        long handle = layout.mVideoUnits.get(0).mRenderInfo;
        // The units move to the new layout as pending units. Destroying them there frees their
        // render info, so the old handle maps to null.
        layout.moveUnitsTo(next);
        assertFalse(layout.hasUnits());
        assertTrue(next.hasPendingUnits());
        next.destroyPendingUnits();
        assertFalse(next.hasPendingUnits());
        assertNull(RenderEngine.getRenderInfo(handle));
    }

    @Test
    public void aReleasedBackgroundLeavesTheUnitsAndARebuiltSceneMakesANewOne() {
        layout.start();
        glSurface(true, 900, 600);
        layout.createBackground();
        GLImage background = layout.backgroundImage;
        layout.releaseBackground();
        // A released background is no longer among the layout's units.
        assertFalse(layout.containsUnit(background));
        layout.createBackground();
        // After reset, creating the background again yields a created image.
        layout.reset();
        layout.createBackground();
        assertTrue(layout.backgroundImage.isCreated());
    }

    @Test
    public void aSceneStartedBeforeItHasASizeStartsItsUnitsOnceBuilt() {
        layout.start();
        // Starting before the surface has a size builds nothing. The first sized surface then
        // builds and starts the units at offset 0.
        assertFalse(layout.hasUnits());
        glSurface(true, 900, 600);
        assertTrue(view.isRunning());
        assertEquals(List.of(1L, 2L, 3L), shownUsers());
        assertEquals(0, layout.getOffsetX());
    }
}
