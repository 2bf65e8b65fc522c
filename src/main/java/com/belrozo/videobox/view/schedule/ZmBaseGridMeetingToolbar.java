/*
 * Shared base for grid-style meeting toolbars. It inflates the subclass's layout, finds and styles
 * the five big buttons and routes their clicks to this view. It also keeps an optional horizontal
 * list of meetings that can be transferred to this device. updateToolbarState is the refresh
 * entry: subclasses set button state first and then call up here, which refreshes the transfer
 * list before the next base class runs. The transfer adapter is created lazily on the first
 * refresh that finds transfers enabled, and tapping an item opens a transfer dialog through the
 * subclass's fragment manager.
 */
package com.belrozo.videobox.view.schedule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.utils.meeting.TransferMeetingHelper;
import com.belrozo.videobox.view.BaseMeetingToolbar;
import com.belrozo.videobox.view.ToolbarButton;
import com.belrozo.videobox.view.adapter.TransferMeetingAdapter;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.androidlib.utils.ZmCollectionsUtils;
import us.zoom.androidlib.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;

public abstract class ZmBaseGridMeetingToolbar extends BaseMeetingToolbar {
    /**
     * Pixel size of the large buttons, read once in initView and reused whenever a subclass
     * restyles a button.
     */
    public int bigButtonSize;
    /**
     * Null when the inflated layout has no transferListView; updateTransferList then does nothing.
     */
    public ZMRecyclerView transferListView;
    /**
     * Created at most once by initTransferList and kept for the view's lifetime.
     */
    public TransferMeetingAdapter transferAdapter;

    public ZmBaseGridMeetingToolbar(Context context) {
        this(context, (AttributeSet) null);
    }

    public ZmBaseGridMeetingToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView(Context context) {
        // Inflating into this view must come first; every findViewById below reads from the
        // subclass layout.
        View.inflate(context, getLayoutId(), this);
        this.bigButtonSize = getResources().getDimensionPixelSize(R.dimen.zm_toolbar_big_size);
        this.btnJoin = findViewById(R.id.btnJoin);
        // Initial styles are join blue, start orange and the rest blue; subclasses may restyle
        // join and start on each refresh.
        setButtonStyle(this.btnJoin, this.bigButtonSize, R.drawable.zm_btn_big_toolbar_blue);
        this.btnStart = findViewById(R.id.btnStart);
        setButtonStyle(this.btnStart, this.bigButtonSize, R.drawable.zm_btn_big_toolbar_orange);
        this.btnShareScreen = findViewById(R.id.btnShareScreen);
        setButtonStyle(this.btnShareScreen, this.bigButtonSize, R.drawable.zm_btn_big_toolbar_blue);
        this.btnSchedule = findViewById(R.id.btnSchedule);
        setButtonStyle(this.btnSchedule, this.bigButtonSize, R.drawable.zm_btn_big_toolbar_blue);
        this.btnCallRoom = findViewById(R.id.btnCallRoom);
        setButtonStyle(this.btnCallRoom, this.bigButtonSize, R.drawable.zm_btn_big_toolbar_blue);
        // All buttons report clicks to this view's onClick.
        this.btnJoin.setOnClickListener(this);
        this.btnStart.setOnClickListener(this);
        this.btnSchedule.setOnClickListener(this);
        this.btnShareScreen.setOnClickListener(this);
        this.btnCallRoom.setOnClickListener(this);
        this.transferListView = findViewById(R.id.transferListView);
        // Runs the subclass override only after all button fields are assigned, so overrides can
        // use them from the first refresh on.
        updateToolbarState();
    }

    public abstract int getLayoutId();

    /**
     * Subclasses may return null, which is passed unchanged to the transfer dialog helper.
     */
    public abstract FragmentManager getParentFragmentMgr();

    @Override
    public void updateToolbarState() {
        // Passing true asks PTApp for the transfer list with auto refresh on every toolbar
        // refresh.
        updateTransferList(true);
        super.updateToolbarState();
    }

    private void initTransferList(Context context) {
        // Proceeds only when the list view and context exist and no adapter was made yet, so
        // repeat calls are no-ops.
        if (!(this.transferListView == null || context == null || this.transferAdapter != null)) {
            boolean spokenFeedbackEnabled = ZmAccessibilityUtils.isSpokenFeedbackEnabled(context);
            this.transferAdapter = new TransferMeetingAdapter(spokenFeedbackEnabled, new TransferMeetingAdapter.OnTransferClickListener() {
                @Override
                public void onTransferClick(String mName, String mCode) {
                    ZmBaseGridMeetingToolbar.this.showTransferDialog(mName, mCode);
                }
            });
            // setHasStableIds must run before an adapter is attached to a RecyclerView, which is
            // why this block precedes setAdapter below.
            if (spokenFeedbackEnabled) {
                this.transferListView.setItemAnimator(null);
                this.transferAdapter.setHasStableIds(true);
            }
            // 0 is horizontal orientation, not reversed, so transfer items form one row.
            this.transferListView.setLayoutManager(new LinearLayoutManager(context, 0, false));
            this.transferListView.setAdapter(this.transferAdapter);
        }
    }

    private void showTransferDialog(String mName, String mCode) {
        TransferMeetingHelper.showTransferDialog(mName, mCode, getParentFragmentMgr());
    }

    public void updateTransferList(boolean autoRefresh) {
        if (this.transferListView != null) {
            // When transfers are disabled the list is hidden and neither the adapter nor its data
            // is touched.
            if (!TransferMeetingHelper.isTransferEnabled()) {
                this.transferListView.setVisibility(View.GONE);
                return;
            }
            this.transferListView.setVisibility(View.VISIBLE);
            // Adapter creation waits until transfers are enabled and the list is about to be
            // shown.
            initTransferList(getContext());
            MeetingInfoProtos.arrTransferMeeting transferMeetings = PTApp.getInstance().getTransferMeeting(autoRefresh);
            // Stays true when PTApp returns null, so a missing result hides the list like an empty
            // one.
            boolean isEmptyData = true;
            if (transferMeetings != null) {
                // Copied into a list only to test emptiness and log it; the adapter later gets the
                // original message.
                List<?> transferMeetingInfos = new ArrayList<>(transferMeetings.getTransferMeetingInfoList());
                isEmptyData = ZmCollectionsUtils.isCollectionEmpty(transferMeetingInfos);
                ZMLog.d("MeetingToolbar", "transferMeetingInfos==" + transferMeetingInfos.toString() + " isEmptyData==" + isEmptyData);
            }
            // For example, two transfer meetings leave the list visible, while zero meetings or a
            // null result hide it.
            this.transferListView.setVisibility(isEmptyData ? View.GONE : View.VISIBLE);
            // The adapter is updated even when the list ends up hidden, and receives null when
            // PTApp returned none.
            if (this.transferAdapter != null) {
                this.transferAdapter.updateTransferMeetings(transferMeetings);
            }
        }
    }
}
