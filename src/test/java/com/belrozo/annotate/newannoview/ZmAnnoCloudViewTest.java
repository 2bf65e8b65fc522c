/*
 * Verifies that putting a ZmAnnoCloudView on screen in the conference activity mutes and stops
 * local video and shows a toast. Replacing it with a plain view unmutes and restarts the video.
 * Video stopped by moving to the background is also muted; video already off stays as it is and
 * shows no toast.
 */
package com.belrozo.annotate.newannoview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.component.ZMConfComponentMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.conference.module.ConfModuleMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
public class ZmAnnoCloudViewTest {
    @Test
    public void localVideoIsMutedWhileAnnotatingAndRestoredAfter() {
        ConfActivity activity = Robolectric.buildActivity(ConfActivity.class).setup().get();
        VideoSessionMgr video = ConfModuleMgr.getInstance().getVideoObj();
        // Video is on, so attaching the annotation view has something to stop.
        video.setVideoStarted(true);

        activity.setContentView(new ZmAnnoCloudView(activity));
        assertTrue(ZMConfComponentMgr.getInstance().isVideoMuted());
        assertFalse(video.isVideoStarted());
        assertTrue(ConfModuleMgr.getInstance().isVideoStopped());
        // The toast carries the video-stopped string.
        assertEquals(activity.getString(R.string.zm_msg_share_video_stopped_promt), ShadowToast.getTextOfLatestToast());

        // Swapping in a plain view detaches the annotation view, which restores the video state.
        activity.setContentView(new View(activity));
        assertFalse(ZMConfComponentMgr.getInstance().isVideoMuted());
        assertTrue(video.isVideoStarted());

        // Video stopped by the move to the background is muted too; video that is off stays as it is.
        ConfDataHelper.getInstance().setVideoStoppedByMoveToBackground(true);
        activity.setContentView(new ZmAnnoCloudView(activity));
        assertTrue(ZMConfComponentMgr.getInstance().isVideoMuted());
        activity.setContentView(new View(activity));
        // Clears the background flag and turns video off. Clearing toast records makes the count
        // below cover only the next attach.
        ConfDataHelper.getInstance().setVideoStoppedByMoveToBackground(false);
        video.setVideoStarted(false);
        ShadowToast.reset();
        activity.setContentView(new ZmAnnoCloudView(activity));
        assertFalse(ZMConfComponentMgr.getInstance().isVideoMuted());
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
