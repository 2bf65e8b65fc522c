/*
 * Robolectric tests for BargeMenuDialog, which lists the endpoints and monitors of a monitored
 * call. setUp fills the call manager, number manager and buddy singletons with one call whose
 * monitor info has two endpoints and a monitor list that includes a null entry. Rows are built by
 * hand through the dialog's adapter and measured, so they can be checked without the list laying
 * them out. The tests cover the grouping and row details, an endpoint without a number, rebuilding
 * on a monitor event, closing when the call ends, on cancel and on pause, and ignoring a show once
 * activity state is saved.
 */
package com.belrozo.videobox.view.sip.cbarge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.ptapp.mm.ZMBuddySyncInstance;
import com.belrozo.videobox.sip.server.CmmSIPCallItem;
import com.belrozo.videobox.sip.server.CmmSIPCallManager;
import com.belrozo.videobox.sip.server.PbxNumberManager;
import com.belrozo.videobox.sip.server.SIPCallEventListenerUI;
import com.belrozo.videobox.view.IMAddrBookItem;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import us.zoom.androidlib.widget.recyclerview.ZMBaseRecyclerViewItemHolder;
import us.zoom.proguard.CallMonitorEndpoint;
import us.zoom.proguard.CallMonitorInfo;
import us.zoom.proguard.PbxVerifyUtils;
import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
public class BargeMenuDialogTest {
    /**
     * Kept so tests can pause and stop the activity and watch the dialog close.
     */
    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity activity;
    private CmmSIPCallItem call;
    /**
     * The endpoint the list labels with the "You" prefix.
     */
    private final CallMonitorEndpoint me = new CallMonitorEndpoint(true, "Asha", "asha@pbx", "1001");
    private final CallMonitorEndpoint caller = new CallMonitorEndpoint(false, "Ben", null, "6505550123");

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = controller.get();
        CmmSIPCallManager pbx = CmmSIPCallManager.getInstance();
        call = new CmmSIPCallItem("call-1");
        // Gives the call a passed verification result, which the self row shows as a verified
        // badge.
        call.setVerifyResult(PbxVerifyUtils.VERIFY_PASSED);
        // The monitor list holds two monitors and a null; the count in the title and the rows skip
        // the null.
        call.setMonitorInfo(new CallMonitorInfo(me, caller, Arrays.asList(
                new CallMonitorEndpoint(false, "Chen", null, "1002"), null,
                new CallMonitorEndpoint(false, "Dora", null, "1003")), "1001"));
        pbx.putCall(call);
        pbx.setCloudPBXEnabled(true);
        // Together with the extension, the phone number and the buddy entry below, this lets the
        // self row show the number followed by "Ext." and the extension.
        pbx.setCloudPBXInfo(new PhoneProtos.CloudPBX("1001"));
        PbxNumberManager.getInstance().setPhoneNumber("+1 650 555 0100");
        ZMBuddySyncInstance.getInsatance().putBuddy("asha@pbx", new IMAddrBookItem("1001"));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private BargeMenuDialog show() {
        BargeMenuDialog dialog = BargeMenuDialog.newInstance(activity, "call-1");
        // Shown through the activity's fragment manager, and idled so the transaction completes
        // before the dialog is returned.
        dialog.showDialog(activity.getSupportFragmentManager());
        idle();
        return dialog;
    }

    private static View row(BargeMenuDialog dialog, int position) {
        BargeMenuAdapter adapter = dialog.menuAdapter;
        // Creates a fresh holder for the row's view type and binds it, then measures it at 1000 px
        // wide with free height.
        ZMBaseRecyclerViewItemHolder holder = adapter.createViewHolder(dialog.menuList, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private boolean isOpen() {
        // The dialog counts as open as long as a fragment with its tag is in the activity's
        // manager.
        return activity.getSupportFragmentManager().findFragmentByTag(BargeMenuDialog.TAG) != null;
    }

    @Test
    public void listsTheEndpointGroupThenTheCountedMonitorGroup() {
        BargeMenuDialog dialog = show();
        assertTrue(dialog.isDialogShowing());
        // Six rows: endpoint title, two endpoints, monitor title, two monitors; the null monitor
        // gives no row.
        assertEquals(6, dialog.menuAdapter.getItemCount());

        View endpointsTitle = row(dialog, 0);
        // The endpoint group's title row stays hidden, while the monitor group's title shows its
        // count.
        assertFalse(shown(endpointsTitle, R.id.tvTitle));

        View self = row(dialog, 1);
        assertEquals("You (Asha)", text(self, R.id.menu_text));
        assertEquals("+1 650 555 0100 Ext. 1001", text(self, R.id.menu_desc));
        assertTrue(shown(self, R.id.menu_desc));
        assertTrue(shown(self, R.id.tv_verified));
        // Only the last row of each group shows a divider: hidden on rows 1 and 4, shown on rows 2
        // and 5.
        assertFalse(shown(self, R.id.menu_divider));

        View other = row(dialog, 2);
        assertEquals("Ben", text(other, R.id.menu_text));
        assertTrue(shown(other, R.id.menu_desc));
        assertFalse(shown(other, R.id.tv_verified));
        assertTrue(shown(other, R.id.menu_divider));

        View monitorsTitle = row(dialog, 3);
        assertTrue(shown(monitorsTitle, R.id.tvTitle));
        assertEquals("Monitors (2)", text(monitorsTitle, R.id.tvTitle));
        assertEquals("Chen", text(row(dialog, 4), R.id.menu_text));
        assertFalse(shown(row(dialog, 4), R.id.menu_divider));
        assertEquals("Dora", text(row(dialog, 5), R.id.menu_text));
        assertTrue(shown(row(dialog, 5), R.id.menu_divider));
    }

    @Test
    public void anEndpointWithoutNumberHasNoNumberLine() {
        // No self endpoint, and the remaining one has an empty number, so there are two rows: the
        // title and that endpoint.
        call.setMonitorInfo(new CallMonitorInfo(null, new CallMonitorEndpoint(false, "Hidden", null, ""), null, null));
        BargeMenuDialog dialog = show();
        assertEquals(2, dialog.menuAdapter.getItemCount());
        assertFalse(shown(row(dialog, 1), R.id.menu_desc));
    }

    @Test
    public void rebuildsOnAMonitorEventAndClosesWhenTheCallEnds() {
        BargeMenuDialog dialog = show();
        call.setMonitorInfo(new CallMonitorInfo(me, caller, Collections.emptyList(), null));
        // The event for this call id rebuilds the rows at once, with no idle needed: three rows,
        // and no monitor group for an empty list.
        SIPCallEventListenerUI.getInstance().OnCallMonitorEndpointsEvent("call-1", 0, null, null);
        assertEquals(3, dialog.menuAdapter.getItemCount());
        // With the new monitor info the self row no longer shows the verified badge.
        assertFalse(shown(row(dialog, 1), R.id.tv_verified));

        CmmSIPCallManager.getInstance().removeCall("call-1");
        SIPCallEventListenerUI.getInstance().OnCallMonitorEndpointsEvent("call-1", 0, null, null);
        // Once the call is gone the same event closes the dialog, but only after the looper runs
        // the dismissal.
        idle();
        assertFalse(isOpen());
    }

    @Test
    public void closesWithoutRowsOnCancelAndOnPause() {
        // With no endpoints at all there are no rows, and the dialog does not stay open.
        call.setMonitorInfo(new CallMonitorInfo(null, null, null, null));
        show();
        assertFalse(isOpen());

        call.setMonitorInfo(new CallMonitorInfo(me, caller, null, null));
        BargeMenuDialog dialog = show();
        // The cancel button closes the dialog.
        dialog.cancelButton.performClick();
        idle();
        assertFalse(isOpen());

        show();
        assertTrue(isOpen());
        // Pausing the activity closes the dialog.
        controller.pause();
        idle();
        assertFalse(isOpen());
    }

    @Test
    public void showDialogDoesNothingOnceStateIsSaved() {
        FragmentManager fm = activity.getSupportFragmentManager();
        // After pause and stop the activity has saved its state, and showDialog adds no fragment.
        controller.pause().stop();
        BargeMenuDialog.newInstance(activity, "call-1").showDialog(fm);
        idle();
        assertNull(fm.findFragmentByTag(BargeMenuDialog.TAG));
    }
}
