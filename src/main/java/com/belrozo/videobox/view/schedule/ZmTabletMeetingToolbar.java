/*
 * Tablet home toolbar in which start and join always stay visible. During an active call with a
 * running conference process, the start button becomes a return-to-meeting button and join,
 * share-screen and room-call are disabled. Outside a call it restores the start-meeting look and
 * enables buttons by feature flags and web sign-on. Dialogs go through the child fragment manager
 * of the fragment handed in by setHomeFragment, so there is no manager until that fragment is set
 * and added. After the base refresh, enableRejoinIfNeeded can re-enable the start button when
 * isNoMeetingLicenseUser is true.
 */
package com.belrozo.videobox.view.schedule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.tablet.home.HomeFragment;
import com.belrozo.videobox.ptapp.PTApp;

import us.zoom.androidlib.utils.ZmIntentUtils;
import us.zoom.videomeetings.R;

public class ZmTabletMeetingToolbar extends ZmBaseGridMeetingToolbar {
    /**
     * Set from outside through setHomeFragment; getParentFragmentMgr reads it on every dialog
     * request.
     */
    @Nullable
    public Fragment homeFragment;

    public ZmTabletMeetingToolbar(Context context) {
        this(context, (AttributeSet) null);
    }

    public ZmTabletMeetingToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void updateToolbarState() {
        // Visibility is settled before the call check, so the branches only change enabled state
        // and the start button's look.
        btnStart.setVisibility(View.VISIBLE);
        btnJoin.setVisibility(View.VISIBLE);
        this.btnJoin.setImageResource(R.drawable.zm_ic_big_join_meeting);
        setButtonStyle(this.btnJoin, this.bigButtonSize, R.drawable.zm_btn_big_toolbar_blue);
        this.btnJoin.setText(R.string.zm_bo_btn_join_bo);
        btnShareScreen.setVisibility(ZmIntentUtils.isSupportShareScreen(getContext()) ? View.VISIBLE : View.GONE);
        btnCallRoom.setVisibility(PTApp.getInstance().isStartVideoCallWithRoomSystemEnabled() ? View.VISIBLE : View.GONE);
        // Same active-call test that enableRejoinIfNeeded repeats; both must agree for the rejoin
        // override to apply.
        if (PTApp.getInstance().hasActiveCall() && VideoBoxApplication.getNonNullInstance().isConfProcessRunning()) {
            this.btnStart.setImageResource(R.drawable.zm_ic_big_back_meeting);
            setButtonStyle(this.btnStart, this.bigButtonSize, R.drawable.zm_btn_big_toolbar_orange);
            this.btnStart.setText(R.string.zm_btn_mm_return_to_conf_21854);
            // In this branch btnStart and btnSchedule keep whatever enabled state an earlier
            // refresh left.
            this.btnJoin.setEnabled(false);
            this.btnShareScreen.setEnabled(false);
            this.btnCallRoom.setEnabled(false);
        } else {
            this.btnStart.setImageResource(R.drawable.zm_ic_big_start_meeting);
            setButtonStyle(this.btnStart, this.bigButtonSize, R.drawable.zm_btn_big_toolbar_orange);
            this.btnStart.setText(R.string.zm_btn_mm_start_meeting_21854);
            // The share button's final enabled state comes from the isShareScreenNeedDisabled
            // check at the end of this branch, which overwrites this value.
            this.btnShareScreen.setEnabled(ZmIntentUtils.isSupportShareScreen(getContext()));
            this.btnCallRoom.setEnabled(PTApp.getInstance().isStartVideoCallWithRoomSystemEnabled());
            this.btnJoin.setEnabled(true);
            // Start and schedule follow web sign-on only outside a call.
            if (!PTApp.getInstance().isWebSignedOn()) {
                this.btnStart.setEnabled(false);
                this.btnSchedule.setEnabled(false);
            } else {
                this.btnStart.setEnabled(true);
                this.btnSchedule.setEnabled(true);
            }
            this.btnShareScreen.setEnabled(!PTApp.getInstance().isShareScreenNeedDisabled());
        }
        super.updateToolbarState();
        // Called after the base refresh, so its setEnabled(true) is the last one this method
        // issues on btnStart.
        enableRejoinIfNeeded();
    }

    // Keeps the return-to-meeting button usable for users without a meeting license.
    private void enableRejoinIfNeeded() {
        // Returns early for other accounts, leaving btnStart as the refresh set it.
        if (!PTApp.getInstance().isNoMeetingLicenseUser() || this.btnStart == null) {
            return;
        }
        if (PTApp.getInstance().hasActiveCall() && VideoBoxApplication.getNonNullInstance().isConfProcessRunning()) {
            this.btnStart.setEnabled(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.zm_meeting_toolbar_tablet;
    }

    @Nullable
    @Override
    public FragmentManager getParentFragmentMgr() {
        Fragment fragment = this.homeFragment;
        // Requires the fragment to be attached; a fragment that is set but not yet added also
        // gives null.
        if (fragment == null || !fragment.isAdded()) {
            return null;
        }
        return this.homeFragment.getChildFragmentManager();
    }

    @Nullable
    @Override
    public FragmentManager getTabletFragmentMgr() {
        return getParentFragmentMgr();
    }

    public void setHomeFragment(@Nullable HomeFragment fragment) {
        // Not followed by a refresh; the new fragment is used by the next dialog request.
        this.homeFragment = fragment;
    }
}
