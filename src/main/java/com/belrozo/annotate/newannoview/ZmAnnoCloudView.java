/*
 * Conference-specific cloud annotation view that supplies its layout and handles local video while
 * annotating. checkVideoState mutes and stops local video when it is running or was stopped by
 * moving to the background, then shows a notice toast inside ConfActivity. restoreVideoState only
 * reverses the sink-in mute and leaves the video-stopped flag as set.
 */
package com.belrozo.annotate.newannoview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.component.ZMConfComponentMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.conference.module.ConfModuleMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstManager;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.androidlib.widget.ZMToast;
import us.zoom.videomeetings.R;

public class ZmAnnoCloudView extends ZmCmmAnnoCloudView {
  public static final String TAG = "ZmAnnoCloudView";

  public ZmAnnoCloudView(Context context) {
    super(context);
  }

  public ZmAnnoCloudView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ZmAnnoCloudView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void checkVideoState() {
    ZMLog.i(TAG, "checkVideoState");
    VideoSessionMgr videoSessionMgr = ConfInstManager.getConfInst().getConfModuleMgr().getVideoObj();
    // && binds tighter than ||, so the background-stopped flag alone triggers the mute even when
    // videoSessionMgr is null.
    if (videoSessionMgr != null && videoSessionMgr.isVideoStarted()
        || ConfDataHelper.getInstance().isVideoStoppedByMoveToBackground()) {
      ZMConfComponentMgr.getInstance().sinkInMuteVideo(true);
      ConfModuleMgr.getInstance().setVideoStopped(true);
      Activity activity = ZmUIUtils.getActivityFromView(this);
      // The toast needs ConfActivity for its toolbar height. Other hosts skip the toast but still
      // have their video muted and stopped.
      if (activity instanceof ConfActivity) {
        String msg = activity.getString(R.string.zm_msg_share_video_stopped_promt);
        ZMToast.show(activity.getApplicationContext(),
            msg,
            Toast.LENGTH_LONG, null, 0, ((ConfActivity)activity).getToolbarHeight());
      }
    }
  }

  @Override
  public View getView(Context context) {
    // The layout is inflated with no parent and attachToRoot false, so root layout params apply
    // only once a caller adds the view.
    return LayoutInflater.from(context).inflate(R.layout.zm_anno_cloud_view_old, null, false);
  }

  @Override
  public void restoreVideoState() {
    ZMLog.i(TAG, "restoreVideoState");
    ZMConfComponentMgr.getInstance().sinkInMuteVideo(false);
  }
}
