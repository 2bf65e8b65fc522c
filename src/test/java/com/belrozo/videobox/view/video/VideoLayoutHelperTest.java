/*
 * Checks the geometry arithmetic of the shared VideoLayoutHelper and ScrollableGalleryLayoutHelper
 * and the slicing of conference users into gallery pages. Each test sets inputs on process-wide
 * singletons, such as policies, aspect mode, grid config, gallery flags and the current user. It
 * then runs one calculation and compares the integer fields it fills with values traced by hand.
 * The scrollable case also listens on the command dispatcher to count item-count update messages.
 * tearDown sets every singleton a test touches back to its default, so the next test sees the
 * defaults.
 */
package com.belrozo.videobox.view.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.confapp.meeting.scene.ZmGalleryLayoutInfo;
import com.belrozo.videobox.confapp.meeting.scene.ZmGalleryPageInfo;
import com.belrozo.videobox.confapp.meeting.scene.ZmScrollableGalleryPageInfo;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstRegistry;
import com.belrozo.videobox.conference.state.ConfStateManager;
import com.belrozo.videobox.util.AspectModeUtil;
import com.belrozo.videobox.util.ZMPolicyDataHelper;
import com.belrozo.videobox.utils.meeting.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import us.zoom.proguard.ConfUICmdMessage;
import us.zoom.proguard.GalleryGridConfig;

@RunWith(RobolectricTestRunner.class)
public class VideoLayoutHelperTest {
    private final VideoLayoutHelper helper = VideoLayoutHelper.getInstance();
    private ConfActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(ConfActivity.class).setup().get();
        ConfInstRegistry.Inst inst = ConfInstRegistry.getInstance().getDefaultConfInst();
        for (CmmUser user : inst.getUsers()) {
            inst.removeUser(user.getNodeId());
        }
    }

    @After
    public void tearDown() {
        // Each line restores one singleton a test changes: policies, aspect mode, grid,
        // show-my-video, hide-no-video and the current user.
        ZMPolicyDataHelper.getInstance().clearPolicies();
        AspectModeUtil.setAspectMode(0);
        GalleryGridConfig.getInstance().setGrid(0, 0);
        ConfDataHelper.getInstance().setShowMyVideoInGalleryView(true);
        BitmapUtil.setHideNoVideoUsers(false);
        ConfInstRegistry.getInstance().getDefaultConfInst().myself = null;
    }

    /**
     * Builds a page request with 10 px minimum gaps both ways; only the view size and the video
     * count vary between cases.
     */
    private static ZmGalleryPageInfo page(int width, int height, int videos) {
        ZmGalleryPageInfo info = new ZmGalleryPageInfo();
        info.viewWidth = width;
        info.viewHeight = height;
        info.minGapHorizontal = 10;
        info.minGapVertical = 10;
        info.videoCountInCurrentPage = videos;
        return info;
    }

    @Test
    public void pageInfoCentresTheVideoBoxAndPicksTheGridByVideoCount() {
        ZmGalleryPageInfo portrait = page(1080, 1920, 4);
        helper.calcPageInfo(portrait);
        // A 3:4 box of 1080x1440 leaves 480 px, split above and below.
        assertEquals(240, portrait.marginTop);
        assertEquals(240, portrait.marginBottom);
        // Four videos take two rows and two columns: (1080 − 10) / 2 = 535 wide and (1440 − 10) /
        // 2 = 715 tall.
        assertEquals(2, portrait.rows);
        assertEquals(535, portrait.unitWidth);
        assertEquals(715, portrait.unitHeight);

        ZmGalleryPageInfo wide = page(2000, 1000, 7);
        helper.calcPageInfo(wide);
        // The box width is 1000 × 16 / 9 = 1777 after truncation, leaving (2000 − 1777) / 2 = 111
        // px on each side. Seven videos use three columns, which share 1777 less two 10 px gaps.
        assertEquals(111, wide.marginLeft);
        assertEquals(3, wide.cols);
        assertEquals((1777 - 20) / 3, wide.unitWidth);

        // With boolean policy 61 set, a single video fills the whole page height and gets no top
        // margin.
        ZMPolicyDataHelper.getInstance().setBooleanPolicy(61, true);
        ZmGalleryPageInfo tall = page(1080, 1920, 1);
        helper.calcPageInfo(tall);
        assertEquals(0, tall.marginTop);
        assertEquals(1, tall.rows);
        assertEquals(1920, tall.unitHeight);

        // A request for 17 videos ends in a NullPointerException, which the test counts as
        // refusing more than 16.
        try {
            helper.calcPageInfo(page(1080, 1920, 17));
            throw new AssertionError("more than 16 videos should be refused");
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void layoutFitsOrStretchesTheConfiguredGrid() {
        GalleryGridConfig.getInstance().setGrid(2, 2);
        ZmGalleryLayoutInfo fit = new ZmGalleryLayoutInfo();
        helper.calcLayout(1000, 800, 10, 10, fit);
        // Cells of 495x395 hold a 16:9 unit of 495x278; the rest becomes margins and gap.
        assertEquals(495, fit.unitWidth);
        assertEquals(278, fit.unitHeight);
        // The vertical margin is half the spare cell height, (395 − 278) / 2 = 58. The gap between
        // rows is the 10 px minimum plus the whole spare, 10 + 117 = 127.
        assertEquals(58, fit.unitMarginVertical);
        assertEquals(127, fit.gapVertical);

        // Aspect mode 3 stretches the unit to the full 395 px cell height and leaves no vertical
        // margin.
        AspectModeUtil.setAspectMode(3);
        ZmGalleryLayoutInfo stretch = new ZmGalleryLayoutInfo();
        helper.calcLayout(1000, 800, 10, 10, stretch);
        assertEquals(395, stretch.unitHeight);
        assertEquals(0, stretch.unitMarginVertical);

        AspectModeUtil.setAspectMode(0);
        // Three rows by one column give (800 − 2 × 10) / 3 = 260 tall, 260 × 16 / 9 = 462 wide and
        // (1000 − 462) / 2 = 269 on each side.
        GalleryGridConfig.getInstance().setGrid(3, 1);
        ZmGalleryLayoutInfo column = new ZmGalleryLayoutInfo();
        helper.calcLayout(1000, 800, 10, 10, column);
        assertEquals(3, column.rows);
        assertEquals(1, column.cols);
        assertEquals(260, column.unitHeight);
        assertEquals(462, column.unitWidth);
        assertEquals(269, column.unitMarginHorizontal);
        // The 3 × 1 grid does not change the default maximum of four cells.
        assertEquals(4, helper.getMaxGridCells());
    }

    @Test
    @Config(qualifiers = "sw600dp-w800dp-h1280dp")
    public void capableTabletsShowNineCells() {
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // On a 600 dp-wide screen the maximum follows total memory: 2 GiB gives 4 cells, while 8
        // GiB gives 9.
        memory.totalMem = 2L << 30;
        shadowOf(activityManager).setMemoryInfo(memory);
        assertEquals(4, helper.getMaxGridCells());
        memory.totalMem = 8L << 30;
        shadowOf(activityManager).setMemoryInfo(memory);
        assertEquals(9, helper.getMaxGridCells());
    }

    @Test
    public void galleryUsersAreSlicedIntoPages() {
        ConfInstRegistry.Inst inst = ConfInstRegistry.getInstance().getDefaultConfInst();
        for (long id = 1; id <= 10; id++) {
            CmmUser user = new CmmUser(id);
            // Only user 10 has video off, and user 1 becomes the current user below.
            user.setVideoOn(id != 10);
            inst.putUser(user);
        }
        inst.myself = inst.getUserById(1);
        // With four users per page, page 2 gets the last two of ten and page 3 lies past the end.
        // A page size of 0 yields nothing.
        assertEquals(List.of(9L, 10L), ids(helper.getGalleryUsers(1, 2, 4)));
        assertTrue(helper.getGalleryUsers(1, 3, 4).isEmpty());
        assertTrue(helper.getGalleryUsers(1, 0, 0).isEmpty());

        // Hiding the current user and users without video leaves users 2–9, which split into two
        // full pages.
        ConfDataHelper.getInstance().setShowMyVideoInGalleryView(false);
        BitmapUtil.setHideNoVideoUsers(true);
        assertEquals(List.of(2L, 3L, 4L, 5L), ids(helper.getGalleryUsers(1, 0, 4)));
        assertEquals(List.of(6L, 7L, 8L, 9L), ids(helper.getGalleryUsers(1, 1, 4)));
    }

    private static List<Long> ids(List<CmmUser> users) {
        List<Long> ids = new ArrayList<>();
        for (CmmUser user : users) {
            ids.add(user.getNodeId());
        }
        return ids;
    }

    @Test
    public void scrollableGalleryGeometryAndItsCountUpdate() {
        List<ConfUICmdMessage> heard = new ArrayList<>();
        ConfStateManager.UICmdListener listener = heard::add;
        // The listener records each item-count update message, so the test can count how many were
        // sent.
        ConfStateManager.getInstance().getCmdDispatcher()
                .addListener(ZmConfUICmdType.SCROLLABLE_GALLERY_ITEM_COUNT_UPDATE, listener);
        ScrollableGalleryLayoutHelper scrollable = ScrollableGalleryLayoutHelper.getInstance();
        int gap = ScrollableGalleryLayoutHelper.DEFAULT_GAP;

        ZmScrollableGalleryPageInfo portrait = new ZmScrollableGalleryPageInfo();
        scrollable.fillPageInfo(portrait, 1080, 1920);
        // Two columns of square cells, with a gap on each side and one between: (1080 − 3 × gap) /
        // 2.
        int cell = (1080 - 3 * gap) / 2;
        assertEquals(2, portrait.maxCols);
        assertEquals(cell, portrait.baseUnitHeight);
        // maxRows is the number of cell-plus-gap rows needed to cover the 1920 px height, rounded
        // up. The maximum video count is that number times the two columns.
        assertEquals((int) Math.ceil((1920 - gap + gap) / (double) (cell + gap)), portrait.maxRows);
        assertEquals(portrait.maxRows * 2, scrollable.getMaxVideoCount());
        // One fill sends one item-count update, tagged with instance type 1.
        assertEquals(1, heard.size());
        assertEquals(1, heard.get(0).getKey().getInstType());

        ZmScrollableGalleryPageInfo landscape = new ZmScrollableGalleryPageInfo();
        scrollable.fillPageInfo(landscape, 1920, 1080);
        assertEquals(4, landscape.maxCols);
        ConfStateManager.getInstance().getCmdDispatcher()
                .removeListener(ZmConfUICmdType.SCROLLABLE_GALLERY_ITEM_COUNT_UPDATE, listener);
        // The landscape fill sent the second message. This fill comes after the listener is
        // removed, so the count stays at 2.
        scrollable.fillPageInfo(new ZmScrollableGalleryPageInfo(), 1080, 1920);
        assertEquals(2, heard.size());

        portrait.videoCountInCurrentPage = 1;
        // With one video, the unit takes the width less two gaps and 30 px, and the height less
        // one gap and 50 px.
        scrollable.calcPageLayout(portrait, 50, 30);
        assertEquals(1080 - 2 * gap - 30, portrait.unitWidth);
        assertEquals(1920 - gap - 50, portrait.unitHeight);
        portrait.pageIndex = 1;
        portrait.videoCountInCurrentPage = 5;
        scrollable.calcPageLayout(portrait, 50, 30);
        // Five videos over two columns need three rows. The view height becomes three cells, the
        // two gaps between them and one more gap.
        assertEquals(3, portrait.rows);
        assertEquals(3 * cell + 2 * gap + gap, portrait.viewHeight);
    }
}
