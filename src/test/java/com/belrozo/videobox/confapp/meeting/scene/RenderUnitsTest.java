/*
 * Covers three pieces of the render-unit layer. An extension group passes callbacks to its
 * children in ascending layer order and reports their size changes. A VideoUnit adds, rebuilds and
 * removes a watermark picture in slot 17 of its render info while its user is in the meeting. A
 * camera unit passes rotation to its render info only once running. Extensions log or record the
 * calls they receive so that order and arguments can be compared.
 */
package com.belrozo.videobox.confapp.meeting.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.RenderEngine;
import com.belrozo.videobox.confapp.RendererUnitInfo;
import com.belrozo.videobox.confapp.VideoUnit;
import com.belrozo.videobox.conference.module.ConfModuleMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstRegistry;
import com.belrozo.videobox.view.video.SpotlightVideoLayout;
import com.belrozo.videobox.view.video.SpotlightVideoView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RenderUnitsTest {
    /**
     * Logs "layer" plus its layer index on each active-video change. Every other callback does
     * nothing.
     */
    static class Extension extends ZmBaseRenderUnitExtension {
        final List<String> log;

        Extension(int layer, List<String> log) {
            super(layer);
            this.log = log;
        }

        @Override
        public void onActiveVideoChanged() {
            log.add("layer" + mLayerIndex);
        }

        // The callbacks this test does not send.
        public void onVideoStatusChanged(us.zoom.proguard.ZmUserStatusChange s) { }
        public void onVideoStatusChanged() { }
        public void onNetworkStatusChanged(us.zoom.proguard.ZmUserStatusChange s) { }
        public void onNetworkStatusChanged() { }
        public void onPictureReady(us.zoom.proguard.ZmUserStatusChange s) { }
        public void onPictureReady() { }
        public void onAudioStatusChanged(us.zoom.proguard.ZmUserStatusChange s) { }
        public void onAudioStatusChanged() { }
        public void onNetworkRestrictionModeChanged() { }
        public void onSpotlightStatusChanged() { }
        public void onAttentionWhitelistChanged() { }
        public void onVideoFocusModeWhitelistChanged() { }
        public void onAvatarPermissionChanged() { }
        public void onNameChanged(us.zoom.proguard.ZmUserInfoChange i) { }
        public void onNameTagChanged(us.zoom.proguard.ZmUserInfoChange i) { }
        public void onSkintoneChanged(us.zoom.proguard.ZmUserInfoChange i) { }
        public void onBeforeSwitchCamera() { }
        public void onAfterSwitchCamera() { }
    }

    /**
     * Records each size change a child reports as {oldW, oldH, newW, newH}. It reports a zero
     * layer and size for itself.
     */
    static class Group extends ZmBaseRenderUnitExtensionGroup {
        final List<int[]> sizeChanges = new ArrayList<>();

        @Override
        public void onChildSizeChange(IZmRenderUnitExtension child, int oldW, int oldH, int newW, int newH) {
            sizeChanges.add(new int[]{oldW, oldH, newW, newH});
        }

        public int getLayerIndex() { return 0; }
        public int getExtensionWidth() { return 0; }
        public int getExtensionHeight() { return 0; }
    }

    /**
     * Sets mRunning on startRunning without any further work, and has no cover.
     */
    static class CameraUnit extends ZmCameraSubscribingRenderUnit {
        CameraUnit() {
            super(false, 0, 90, 160);
        }

        @Override
        public boolean startRunning(String visibility) {
            mRunning = true;
            return true;
        }

        @Override
        public FrameLayout getCover() {
            return null;
        }
    }

    @Test
    public void groupPassesCallbacksInLayerOrderAndExtensionsReportTheirSize() {
        ConfActivity activity = Robolectric.buildActivity(ConfActivity.class).setup().get();
        List<String> log = new ArrayList<>();
        Group group = new Group();
        Extension top = new Extension(3, log);
        Extension bottom = new Extension(1, log);
        group.addChild(top);
        group.addChild(bottom);
        group.addChild(new Extension(2, log));
        group.addChild(new Extension(1, log));
        group.onActiveVideoChanged();
        // Four children give three entries in ascending order; the second layer-1 extension adds
        // no entry.
        assertEquals(List.of("layer1", "layer2", "layer3"), log);

        FrameLayout cover = new FrameLayout(activity);
        // A child has no cover until the group has a host unit; the host lambda then supplies it.
        assertNull(bottom.getUnitCover());
        group.setHostUnit(() -> cover);
        assertSame(cover, bottom.getUnitCover());

        View panel = new View(activity);
        activity.addContentView(panel, new ViewGroup.LayoutParams(300, 120));
        top.setParent(group);
        top.observeExtensionSize(panel);
        panel.layout(0, 0, 300, 120);
        panel.getViewTreeObserver().dispatchOnGlobalLayout();
        // Two layouts at the same 300 by 120 size give a single report, from 0 by 0.
        panel.getViewTreeObserver().dispatchOnGlobalLayout();
        // Clearing reports the drop from 300 by 120 to 0 by 0.
        top.clearExtensionSize();
        top.stopObserveExtensionSize(panel);
        // After observation stops, this layout reports nothing, so there are two changes in total.
        panel.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(2, group.sizeChanges.size());
        assertEquals(List.of(0, 0, 300, 120), toList(group.sizeChanges.get(0)));
        assertEquals(List.of(300, 120, 0, 0), toList(group.sizeChanges.get(1)));

        assertTrue(top.allowShowExtension());
        ConfModuleMgr.getInstance().setHideExtension(true);
        assertFalse(top.allowShowExtension());
        // Puts the flag on the shared module manager back to false.
        ConfModuleMgr.getInstance().setHideExtension(false);
    }

    private static List<Integer> toList(int[] values) {
        List<Integer> list = new ArrayList<>();
        for (int value : values) {
            list.add(value);
        }
        return list;
    }

    @Test
    public void watermarkIsAddedMovedRebuiltAndRemovedInSlot17() {
        ConfActivity activity = Robolectric.buildActivity(ConfActivity.class).setup().get();
        ConfInstRegistry.Inst inst = ConfInstRegistry.getInstance().getDefaultConfInst();
        // Removes every user so that user 7 is the only one in the meeting.
        for (CmmUser user : inst.getUsers()) {
            inst.removeUser(user.getNodeId());
        }
        inst.putUser(new CmmUser(7));
        VideoUnit unit = new VideoUnit(new SpotlightVideoLayout(new SpotlightVideoView(activity)), 1, 5,
                new RendererUnitInfo(0, 0, 320, 240));
        unit.onCreate();
        // Binds user 7, whose id the render info then carries.
        unit.setUser(1, 7);
        RenderEngine.RenderInfo info = RenderEngine.getRenderInfo(unit.mRenderInfo);
        assertEquals(7, info.userId);
        assertFalse(unit.hasWaterMarkNew());

        // Allowing the watermark creates the slot-17 picture, 320 wide like the unit.
        unit.setCanShowWaterMarkNew(true, true);
        RenderEngine.Pic pic = info.pics.get(17);
        assertNotNull(pic);
        assertEquals(320, pic.bitmapWidth);
        // Showing it again keeps the same picture object.
        unit.showWaterMarkNew(true);
        assertSame(pic, info.pics.get(17));

        // Resizing to 640 rebuilds the picture at width 640 and still leaves one picture.
        unit.updateUnitInfo(new RendererUnitInfo(0, 0, 640, 480));
        assertEquals(640, info.pics.get(17).bitmapWidth);
        assertEquals(1, info.pics.size());

        // Removing the user clears the pictures and resets the render info's user id to 0.
        unit.removeUser();
        assertTrue(info.pics.isEmpty());
        assertFalse(unit.hasWaterMarkNew());
        assertEquals(0, info.userId);

        // A user who is not in the meeting gets no watermark.
        unit.setUser(1, 8);
        // User 8 is not among the meeting's users, so no picture is added.
        unit.showWaterMarkNew(true);
        assertTrue(info.pics.isEmpty());
        long handle = unit.mRenderInfo;
        // Destroying the unit removes its render info from the engine.
        unit.onDestroy();
        assertNull(RenderEngine.getRenderInfo(handle));
    }

    @Test
    public void cameraRotationReachesTheRenderInfoOnlyWhileRunning() {
        CameraUnit unit = new CameraUnit();
        unit.mRenderInfo = ConfInstRegistry.getInstance().getDefaultConfInst().getVideoObj().createRendererInfo(1, new RendererUnitInfo(0, 0, 90, 160));
        // Rotation is ignored while the unit is not running, so it stays 0.
        unit.onMyVideoRotationChanged(90);
        assertEquals(0, RenderEngine.getRenderInfo(unit.mRenderInfo).rotation);
        unit.startRunning("visible");
        // Once running, the rotation of 270 reaches the render info.
        unit.onMyVideoRotationChanged(270);
        assertEquals(270, RenderEngine.getRenderInfo(unit.mRenderInfo).rotation);
    }
}
