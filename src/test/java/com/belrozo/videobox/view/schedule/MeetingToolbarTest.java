/*
 * Robolectric tests for the phone MeetingToolbar and the tablet ZmTabletMeetingToolbar, whose
 * button labels, icons, visibility and enabled state follow flags on the PTApp singleton and the
 * conference-process flag on VideoBoxApplication. setUp resets every one of those flags because
 * both objects are singletons that outlive a single test. The helpers read a button's label and
 * icon resource, build transfer-meeting lists from name and code pairs, and force a layout so the
 * transfer row can be inspected. The tests change flags and then call updateToolbarState, so a
 * toolbar built earlier is expected to pick up changes only when it is asked to.
 */
package com.belrozo.videobox.view.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.tablet.home.HomeFragment;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.utils.meeting.TransferMeetingHelper;
import com.belrozo.videobox.view.ToolbarButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
public class MeetingToolbarTest {
    private AppCompatActivity activity;
    /**
     * A shared singleton, which is why setUp puts every flag it touches back to off or null.
     */
    private final PTApp app = PTApp.getInstance();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        app.setActiveCall(false);
        app.setWebSignedOn(false);
        app.setStartVideoCallWithRoomSystemEnabled(false);
        app.setShareScreenNeedDisabled(false);
        app.setTransferMeetingEnabled(false);
        app.setTransferMeeting(null);
        // Also clears the last transfer request, which the transfer test reads back after
        // confirming the dialog.
        app.transferMeeting(null);
        VideoBoxApplication.getInstance().setConfProcessRunning(false);
    }

    private static String label(ToolbarButton button) {
        return button.textView.getText().toString();
    }

    private static int icon(ToolbarButton button) {
        // Identifies the icon by the drawable resource it was loaded from, so the tests can
        // compare icons by resource id.
        return shadowOf(button.imageView.getDrawable()).getCreatedFromResId();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Arguments alternate name then code, so ("A", "1", "B", "2") gives two entries; no arguments
     * gives an empty list; an odd count would fail on nameCode[i + 1].
     */
    private static MeetingInfoProtos.arrTransferMeeting meetings(String... nameCode) {
        List<MeetingInfoProtos.TransferMeetingInfo> list = new ArrayList<>();
        for (int i = 0; i < nameCode.length; i += 2) {
            list.add(new MeetingInfoProtos.TransferMeetingInfo(nameCode[i], nameCode[i + 1]));
        }
        return new MeetingInfoProtos.arrTransferMeeting(list);
    }

    private static void layOut(View view) {
        // Measures at exactly 1000 px wide with the height capped at 1000, then lays out at the
        // measured height. The transfer tests do this before reading the children of the transfer
        // row.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1000, view.getMeasuredHeight());
    }

    @Test
    public void phoneToolbarFollowsCallSignOnAndFlags() {
        // An active call together with a running conference process puts the toolbar into its
        // return-to-meeting state.
        app.setActiveCall(true);
        VideoBoxApplication.getInstance().setConfProcessRunning(true);
        MeetingToolbar toolbar = new MeetingToolbar(activity);

        assertEquals("Return to meeting", label(toolbar.btnJoin));
        assertEquals(R.drawable.zm_ic_big_back_meeting, icon(toolbar.btnJoin));
        // During such a call, start, share and the room call are hidden and schedule is disabled.
        assertEquals(View.GONE, toolbar.btnStart.getVisibility());
        assertEquals(View.GONE, toolbar.btnShareScreen.getVisibility());
        assertEquals(View.GONE, toolbar.btnCallRoom.getVisibility());
        assertFalse(toolbar.btnSchedule.isEnabled());
        // Each button's icon box is styled to the big size.
        int size = activity.getResources().getDimensionPixelSize(R.dimen.zm_toolbar_big_size);
        assertEquals(size, toolbar.btnSchedule.imageView.getLayoutParams().width);

        // A call whose conference process is gone leaves the normal buttons; sign-on and the
        // room-system flag enable start, schedule and the room call.
        VideoBoxApplication.getInstance().setConfProcessRunning(false);
        app.setWebSignedOn(true);
        app.setStartVideoCallWithRoomSystemEnabled(true);
        app.setShareScreenNeedDisabled(true);
        // The toolbar is refreshed by hand here, after the flags change.
        toolbar.updateToolbarState();
        assertEquals("Join", label(toolbar.btnJoin));
        assertEquals(R.drawable.zm_ic_big_join_meeting, icon(toolbar.btnJoin));
        assertEquals(View.VISIBLE, toolbar.btnStart.getVisibility());
        assertTrue(toolbar.btnStart.isEnabled());
        assertTrue(toolbar.btnSchedule.isEnabled());
        assertEquals(View.VISIBLE, toolbar.btnCallRoom.getVisibility());
        // The share-screen flag leaves that button in place but disabled.
        assertFalse(toolbar.btnShareScreen.isEnabled());
    }

    @Test
    public void buttonTapsGoToTheToolbarListener() {
        MeetingToolbar toolbar = new MeetingToolbar(activity);
        List<ToolbarButton> tapped = new ArrayList<>();
        // Each click hands the clicked button to the listener, and the list records the order of
        // the clicks.
        toolbar.setListener(tapped::add);
        toolbar.btnJoin.performClick();
        toolbar.btnSchedule.performClick();
        assertEquals(Arrays.asList(toolbar.btnJoin, toolbar.btnSchedule), tapped);
    }

    @Test
    public void transferRowFillsAndATapOpensTheTransferDialog() {
        app.setTransferMeetingEnabled(true);
        app.setTransferMeeting(meetings("Weekly sync", "111 222 333", "Maths class", "444 555 666"));
        MeetingToolbar toolbar = new MeetingToolbar(activity);
        // Setting the toolbar as content view gives it the activity, whose fragment manager the
        // dialog needs.
        activity.setContentView(toolbar);
        layOut(toolbar);

        assertEquals(View.VISIBLE, toolbar.transferListView.getVisibility());
        // One child per meeting in the list.
        assertEquals(2, toolbar.transferListView.getChildCount());
        TextView second = (TextView) toolbar.transferListView.getChildAt(1);
        // Each child shows the meeting name and code on two lines.
        assertEquals("Maths class\n444 555 666", second.getText().toString());
        second.performClick();
        // Runs the fragment transaction that shows the transfer dialog.
        idle();

        FragmentManager fm = activity.getSupportFragmentManager();
        // On the phone toolbar the dialog lands in the activity's own fragment manager, found by
        // its tag.
        DialogFragment dialog = (DialogFragment) fm.findFragmentByTag(TransferMeetingHelper.TransferDialog.TAG);
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        assertTrue(alert.isShowing());
        // Confirming transfers the meeting of the row that was tapped, so the code of the second
        // entry is recorded.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("444 555 666", app.getTransferredMeetingCode());

        // No meetings left (or none reported) hides the row.
        app.setTransferMeeting(meetings());
        toolbar.updateToolbarState();
        assertEquals(View.GONE, toolbar.transferListView.getVisibility());
        app.setTransferMeetingEnabled(false);
        app.setTransferMeeting(meetings("Weekly sync", "111 222 333"));
        toolbar.updateToolbarState();
        assertEquals(View.GONE, toolbar.transferListView.getVisibility());
    }

    @Test
    public void tabletToolbarInHomeFragmentDuringACall() {
        // Call and transfer state are set before the fragment is added, so the toolbar is built in
        // that state.
        app.setActiveCall(true);
        VideoBoxApplication.getInstance().setConfProcessRunning(true);
        app.setTransferMeetingEnabled(true);
        app.setTransferMeeting(meetings("Weekly sync", "111 222 333"));
        HomeFragment home = new HomeFragment();
        // commitNow adds the fragment synchronously, so its view, the tablet toolbar, exists on
        // the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        ZmTabletMeetingToolbar toolbar = (ZmTabletMeetingToolbar) home.getView();

        // On the tablet the start button takes the return-to-meeting label and icon, and join
        // stays visible but disabled.
        assertEquals("Return to meeting", label(toolbar.btnStart));
        assertEquals(R.drawable.zm_ic_big_back_meeting, icon(toolbar.btnStart));
        assertEquals(View.VISIBLE, toolbar.btnJoin.getVisibility());
        assertFalse(toolbar.btnJoin.isEnabled());
        assertFalse(toolbar.btnShareScreen.isEnabled());
        assertFalse(toolbar.btnCallRoom.isEnabled());
        // Not web signed on, yet the engine reports no meeting licence, so the rejoin override
        // keeps return-to-meeting usable.
        assertTrue(toolbar.btnStart.isEnabled());

        layOut(toolbar);
        toolbar.transferListView.getChildAt(0).performClick();
        idle();
        // The tablet toolbar opens the dialog through its home fragment's child fragment manager,
        // not the activity's.
        assertNotNull(home.getChildFragmentManager().findFragmentByTag(TransferMeetingHelper.TransferDialog.TAG));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(TransferMeetingHelper.TransferDialog.TAG));

        // Outside a call the start button is back and follows sign-on.
        app.setActiveCall(false);
        toolbar.updateToolbarState();
        assertEquals("New meeting", label(toolbar.btnStart));
        assertFalse(toolbar.btnStart.isEnabled());
        assertTrue(toolbar.btnJoin.isEnabled());
    }

    @Test
    public void tabletToolbarHasNoDialogManagerUntilItsHomeFragmentIsAdded() {
        // Built directly, outside any fragment.
        ZmTabletMeetingToolbar toolbar = new ZmTabletMeetingToolbar(activity);
        assertNull(toolbar.getParentFragmentMgr());
        toolbar.setHomeFragment(new HomeFragment());
        // Setting a home fragment that has not been added to any manager still gives no fragment
        // manager.
        assertNull(toolbar.getParentFragmentMgr());
    }
}
