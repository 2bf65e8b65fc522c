/*
 * Phone home toolbar. While a call is active and the conference process runs, it turns the join
 * button into a return-to-meeting button and hides the start, share-screen and room-call buttons.
 * It reuses the button fields set up by ZmBaseGridMeetingToolbar.initView and supplies the phone
 * layout. Dialogs opened from the toolbar get the hosting activity's support fragment manager.
 * Each state refresh ends in the base class, which then refreshes the transfer list.
 */
package com.belrozo.videobox.view.schedule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.util.ActivityUtils;

import androidx.fragment.app.FragmentActivity;

import us.zoom.androidlib.utils.ZmIntentUtils;
import us.zoom.videomeetings.R;

public class MeetingToolbar extends ZmBaseGridMeetingToolbar {
    public MeetingToolbar(Context context) {
        this(context, null);
    }

    public MeetingToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void updateToolbarState() {
        // Both conditions must hold; an active call whose conference process is not running leaves
        // the normal start/join layout in place.
        boolean needResume = PTApp.getInstance().hasActiveCall()
                && VideoBoxApplication.getInstance().isConfProcessRunning()
                ;
        if (needResume) {
            btnStart.setVisibility(View.GONE);
            btnJoin.setImageResource(R.drawable.zm_ic_big_back_meeting);
            setButtonStyle(this.btnJoin, this.bigButtonSize, R.drawable.zm_btn_big_toolbar_orange);
            btnJoin.setText(R.string.zm_btn_mm_return_to_conf_21854);
            btnShareScreen.setVisibility(View.GONE);
            btnCallRoom.setVisibility(View.GONE);
            
        } else {
            btnStart.setVisibility(View.VISIBLE);
            btnJoin.setImageResource(R.drawable.zm_ic_big_join_meeting);
            setButtonStyle(this.btnJoin, this.bigButtonSize, R.drawable.zm_btn_big_toolbar_blue);
            btnJoin.setText(R.string.zm_bo_btn_join_bo);
            btnShareScreen.setVisibility(ZmIntentUtils.isSupportShareScreen(getContext()) ? View.VISIBLE : View.GONE);
            btnCallRoom.setVisibility(PTApp.getInstance().isStartVideoCallWithRoomSystemEnabled() ? View.VISIBLE : View.GONE);
        }
        // Start and schedule are enabled only while web signed on, in either branch, so a resumed
        // call does not change this rule.
        if (!PTApp.getInstance().isWebSignedOn()) {
            btnStart.setEnabled(false);
            btnSchedule.setEnabled(false);
        } else {
            btnStart.setEnabled(true);
            btnSchedule.setEnabled(true);
        }
        // Set in both branches; in the resume branch the button is already gone, so only its later
        // state is affected.
        btnShareScreen.setEnabled(!PTApp.getInstance().isShareScreenNeedDisabled());
        // The base call runs last, after this class has set the buttons, and refreshes the
        // transfer list with auto refresh on.
        super.updateToolbarState();
    }

    @Override
    public int getLayoutId() {
        return R.layout.zm_meeting_toolbar;
    }

    @Override
    public FragmentManager getParentFragmentMgr() {
        // Null when ActivityUtils finds no activity for this view; callers then get no fragment
        // manager.
        FragmentActivity activity = ActivityUtils.getFragmentActivity(this);
        if (activity == null) {
            return null;
        }
        return activity.getSupportFragmentManager();
    }

    @Nullable
    @Override
    public FragmentManager getTabletFragmentMgr() {
        // Phone and tablet requests share the same activity-level manager here.
        return getParentFragmentMgr();
    }
}
