/*
 * Drives the conference scene controllers on a 1000×800 render view that holds ten users of the
 * default conference instance. It covers swipe paging in the immersive gallery, the immersive
 * share page and its scene labels, and spotlight paging. Each test builds its controller or view,
 * feeds it gestures or changed singleton state, and reads back each video unit's render info
 * through RenderEngine. setUp creates and sizes the renderer surface and drains the main looper
 * before any controller is attached. tearDown puts back the scene-switch block, driving mode and
 * sharer, which tests change on process-wide managers.
 */
package com.belrozo.videobox.view.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.RenderEngine;
import com.belrozo.videobox.confapp.VideoUnit;
import com.belrozo.videobox.confapp.ZmNativeUIMgr;
import com.belrozo.videobox.confapp.meeting.immersive.ZmImmersiveMgr;
import com.belrozo.videobox.confapp.meeting.scene.ZmAbsRenderView;
import com.belrozo.videobox.conference.module.ConfModuleMgr;
import com.belrozo.videobox.conference.module.confinst.ShareSceneManager;
import com.belrozo.videobox.conference.module.confinst.ConfInstRegistry;
import com.belrozo.videobox.util.DrivingModeUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
public class ScenePagingTest {
    /** The render view a conference screen gives its scene controller. */
    static class HostView extends ZmAbsRenderView {
        HostView(ConfActivity activity) {
            super(activity);
        }

        /**
         * The surface and lifecycle callbacks do nothing here, because the tests call
         * mVideoRenderer themselves to bring up the surface.
         */
        public void onGLSurfaceFirstAvaliable(int width, int height) { }
        public void onGLSurfaceSizeChanged(int width, int height) { }
        public void onRelease() { }
        public void onStopRunning(boolean clearRender) { }
    }

    private ConfActivity activity;
    private HostView host;
    /**
     * Both events sit at the middle of the 1000×800 host and differ only in action and time.
     * onScroll gets down twice, so the swipe comes from the distance arguments alone.
     */
    private final MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 400, 0);
    private final MotionEvent up = MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 500, 400, 0);

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(ConfActivity.class).setup().get();
        ConfInstRegistry.Inst inst = ConfInstRegistry.getInstance().getDefaultConfInst();
        // Users left over from an earlier test are removed, so the ten ids below are the only
        // users.
        for (CmmUser user : inst.getUsers()) {
            inst.removeUser(user.getNodeId());
        }
        List<Long> ids = new ArrayList<>();
        // Ten users at four per page give three pages: 1–4, 5–8 and 9–10.
        for (long id = 1; id <= 10; id++) {
            inst.putUser(new CmmUser(id));
            ids.add(id);
        }
        // Each id also goes to the immersive manager as an in-scene user, the set the immersive
        // gallery pages over.
        ZmImmersiveMgr.getInstance().setInSceneUsers(ids);
        host = new HostView(activity);
        activity.addContentView(host, new ViewGroup.LayoutParams(1000, 800));
        host.init(activity, VideoRenderer.Type.Gallery);
        // The surface is created and sized by hand to match the layout params. The main looper is
        // then drained so work posted from those callbacks has run before a test starts.
        host.mVideoRenderer.onSurfaceCreated(null, null);
        host.mVideoRenderer.onSurfaceChanged(null, 1000, 800);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        host.release();
        ConfModuleMgr.getInstance().setSceneSwitchBlocked(false);
        DrivingModeUtils.setDrivingModeEnabled(false);
        ShareSceneManager.getInstance().getShareInfo(false).setShareUserId(0);
    }

    private static List<Long> shownUsers(VideoLayoutBase page) {
        List<Long> users = new ArrayList<>();
        // Each unit holds a render handle, and the render info for that handle names the user the
        // unit shows.
        for (VideoUnit unit : page.mVideoUnits) {
            users.add(RenderEngine.getRenderInfo(unit.mRenderInfo).userId);
        }
        return users;
    }

    @Test
    public void immersiveGallerySwipeCommitsPastAQuarterElseSlidesBack() {
        ImmersiveGalleryController controller = new ImmersiveGalleryController(VideoBoxApplication.getInstance(), 1);
        controller.setView(host);
        int[] pageChanges = {0};
        controller.setOnPageChangedListener(c -> pageChanges[0]++);
        // Only the first page is preloaded and resumed; the second page is filled once a swipe
        // brings it in.
        controller.firstPage.preload();
        controller.resumeActiveScene();
        assertEquals(3, controller.getPageCount());
        assertEquals(List.of(1L, 2L, 3L, 4L), shownUsers(controller.firstPage));

        // While scene switching is blocked, even a 300 px drag opens no pending page.
        ConfModuleMgr.getInstance().setSceneSwitchBlocked(true);
        controller.onScroll(down, down, 300, 0);
        assertNull(controller.pendingPage);
        ConfModuleMgr.getInstance().setSceneSwitchBlocked(false);

        // 100 px of a 1000 px view: the next page slides back out.
        controller.onScroll(down, down, 100, 0);
        // The pending page starts one view width to the right, less the drag: 1000 − 100 = 900.
        // The current page moves by −100.
        assertEquals(900, controller.pendingPage.getOffsetX());
        assertEquals(-100, controller.firstPage.getOffsetX());
        // 100 px is under a quarter of 1000 (250), so on release the page slides back. Offsets
        // return to 0, the pending page is dropped, the second page holds no units, and the
        // listener is not called.
        assertTrue(controller.onTouch(up));
        assertSame(controller.firstPage, controller.currentPage);
        assertEquals(0, controller.firstPage.getOffsetX());
        assertNull(controller.pendingPage);
        assertFalse(controller.secondPage.hasUnits());
        assertEquals(0, pageChanges[0]);

        // 300 px: the next page is committed.
        controller.onScroll(down, down, 300, 0);
        // 300 px passes 250, so on release the second page becomes current at index 1, resumed and
        // showing users 5–8, and the listener fires once.
        assertTrue(controller.onTouch(up));
        assertSame(controller.secondPage, controller.currentPage);
        assertEquals(1, controller.secondPage.getPageIndex());
        assertEquals(0, controller.secondPage.getOffsetX());
        assertFalse(controller.secondPage.isPaused());
        assertEquals(List.of(5L, 6L, 7L, 8L), shownUsers(controller.secondPage));
        assertEquals(1, pageChanges[0]);

        // A negative drag brings the previous page in from the left: −1000 + 300 = −700.
        controller.onScroll(down, down, -300, 0);
        assertEquals(-700, controller.pendingPage.getOffsetX());
        controller.onTouch(up);
        assertSame(controller.firstPage, controller.currentPage);
        assertEquals(0, controller.firstPage.getPageIndex());
        controller.onDestroy();
    }

    @Test
    public void immersiveSharePageShowsWhoSharesAndLabelsTheScenes() {
        // User 5 is set as sharer before the controller exists, so the share page's first render
        // picks it up.
        ShareSceneManager.getInstance().getShareInfo(false).setShareUserId(5);
        ImmersiveShareController controller = new ImmersiveShareController(VideoBoxApplication.getInstance(), 1);
        controller.setView(host);
        controller.sharePage.preload();
        controller.resumeActiveScene();
        // The render info is fetched only once. The asserts after refresh read this same object,
        // so refresh updates it in place.
        RenderEngine.RenderInfo shown = RenderEngine.getRenderInfo(controller.sharePage.unit.mRenderInfo);
        assertEquals(5, shown.shareUserId);
        // The share unit spans the full 1000 px width of the host.
        assertEquals(1000, shown.area.width);
        assertFalse(controller.sharePage.isPaused());

        ShareSceneManager.getInstance().getShareInfo(false).setShareUserId(6);
        controller.sharePage.refresh(false);
        assertEquals(6, shown.shareUserId);
        // While someone shares, scene 0 is labelled as the share scene and scene 1 as the gallery.
        assertEquals(activity.getString(R.string.zm_description_btn_switch_share_scene), controller.sceneLabel(0));
        assertEquals(activity.getString(R.string.zm_description_btn_switch_gallery_scene), controller.sceneLabel(1));

        // With driving mode on and no sharer, the two labels name the driving and normal scenes
        // instead.
        DrivingModeUtils.setDrivingModeEnabled(true);
        ShareSceneManager.getInstance().getShareInfo(false).setShareUserId(0);
        assertEquals(activity.getString(R.string.zm_description_btn_switch_driving_scene), controller.sceneLabel(0));
        assertEquals(activity.getString(R.string.zm_description_btn_switch_normal_scene), controller.sceneLabel(1));
    }

    @Test
    public void spotlightPagesItsUsersAndRebuildsWhenAPageCountChanges() {
        // Six spotlighted users are more than the four a page shows, so a second page exists.
        ZmNativeUIMgr.getInstance().setSpotlightedUsers(List.of(1L, 2L, 3L, 4L, 5L, 6L));
        SpotlightVideoView spotlight = new SpotlightVideoView(activity);
        activity.addContentView(spotlight, new ViewGroup.LayoutParams(1000, 800));
        spotlight.init(activity, VideoRenderer.Type.Spotlight);
        spotlight.mVideoRenderer.onSurfaceCreated(null, null);
        spotlight.mVideoRenderer.onSurfaceChanged(null, 1000, 800);
        shadowOf(Looper.getMainLooper()).idle();
        SpotlightVideoLayout layout = spotlight.mLayout;
        assertEquals(List.of(1L, 2L, 3L, 4L), shownUsers(layout));
        assertTrue(layout.hasNextPage());

        // Same number of users on the page: the units stay and show the new ones.
        ZmNativeUIMgr.getInstance().setSpotlightedUsers(List.of(9L, 8L, 7L, 6L));
        // Four users for a page of four units: the units are kept and rebound to 9, 8, 7, 6 in
        // list order, and no next page remains.
        layout.updateLayout();
        assertEquals(List.of(9L, 8L, 7L, 6L), shownUsers(layout));
        assertFalse(layout.hasNextPage());

        // A page whose user count differs from its units: the layout is reset.
        layout.setPageIndex(1);
        assertTrue(layout.getPageUsers().isEmpty());
        assertTrue(layout.mScene.needsReset());
        layout.updateLayout();
        assertFalse(layout.hasUnits());
        spotlight.release();
    }
}
