/*
 * Bottom-sheet dialog listing the parties of a monitored phone call: the current and other
 * endpoint in one untitled group, and the monitoring endpoints in a counted group. onViewCreated
 * builds the list, fills it from the call item found by callId and then subscribes to call events.
 * Each monitor-endpoints event rebuilds the rows, and onDestroyView unsubscribes and drops the
 * context. The dialog closes itself when the call, its monitor info or every row disappears, on
 * pause, on a tap on dialog_view or the cancel button, and when the sheet reports state 5.
 */
package com.belrozo.videobox.view.sip.cbarge;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belrozo.videobox.sip.server.CmmSIPCallItem;
import com.belrozo.videobox.sip.server.CmmSIPCallManager;
import com.belrozo.videobox.sip.server.SIPCallEventListenerUI;

import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmCollectionsUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.androidlib.widget.ZMBaseBottomSheetBehavior;
import us.zoom.androidlib.widget.ZMBaseBottomSheetDialog;
import us.zoom.androidlib.widget.recyclerview.ZMRecyclerView;
import us.zoom.androidlib.widget.recyclerview.provider.node.ZMBaseNode;
import us.zoom.proguard.CallMonitorEndpoint;
import us.zoom.proguard.CallMonitorInfo;
import us.zoom.proguard.PbxVerifyUtils;
import us.zoom.videomeetings.R;

public class BargeMenuDialog extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Used both as the log tag and as the fragment tag for show and lookup.
     */
    public static final String TAG = "PbxConferenceBargeMenuDialog";
    /**
     * Needed by onCreateDialog and the width check; cleared in onDestroyView.
     */
    public Context context;
    /**
     * Fixed at construction; every refresh looks the call up again by this id.
     */
    public final String callId;

    @Nullable
    public View dialogView;

    @Nullable
    public ZMRecyclerView menuList;

    @Nullable
    public View cancelButton;

    @Nullable
    public BargeMenuAdapter menuAdapter;

    public boolean isDialogShowing() {
        // True only when the fragment is visible, its dialog exists and that dialog is showing.
        return isVisible() && getDialog() != null && getDialog().isShowing();
    }

    public BargeMenuDialog(Context context, String callId) {
        this.context = context;
        this.callId = callId;
    }

    @Override
    public void dismiss() {
        // Skipped when not added or once state is saved; the state-loss variant is used and any
        // exception is only logged.
        if (isAdded() && !isStateSaved()) {
            try {
                super.dismissAllowingStateLoss();
            } catch (Exception e) {
                ZMLog.e(TAG, e, "dismissAllowingStateLoss exception");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both dialog_view and cancel close the dialog through the guarded dismiss.
        if (v.getId() == R.id.dialog_view || v.getId() == R.id.btnCancel) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Built from the stored context, so this must run before onDestroyView clears it.
        Dialog dialog = new ZMBaseBottomSheetDialog(context, R.style.ZMDialog_Material_Transparent);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                try {
                    final ZMBaseBottomSheetDialog mDialog = (ZMBaseBottomSheetDialog) dialog;
                    ZMBaseBottomSheetBehavior<FrameLayout> behavior = mDialog.getBehavior();
                    // Fixed sheet: expanded, collapsed state skipped and dragging off; the callback
                    // below dismisses only when hidden and forwards slides to onSheetSlide.
                    behavior.setState(ZMBaseBottomSheetBehavior.STATE_EXPANDED);
                    behavior.setSkipCollapsed(true);
                    behavior.setDraggable(false);
                    behavior.addBottomSheetCallback(new ZMBaseBottomSheetBehavior.BottomSheetCallback() {
                        @Override
                        public void onStateChanged(@NonNull View bottomSheet, int newState) {
                            if (newState == ZMBaseBottomSheetBehavior.STATE_HIDDEN) {
                                mDialog.dismiss();
                            }
                        }

                        @Override
                        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                            BargeMenuDialog.this.onSheetSlide(bottomSheet, slideOffset);
                        }
                    });
                } catch (Exception e) {
                    // Failures while setting up the behavior are only logged; the dialog stays
                    // open.
                    ZMLog.d(BargeMenuDialog.TAG, "onShow exception : %s", e.toString());
                }
            }
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zm_dialog_conference_barge_menu, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.context = null;
        // Pairs with addListener in onViewCreated so no event refreshes a dialog whose view is
        // gone.
        CmmSIPCallManager.getInstance().removeListener(this.callEventListener);
    }

    @Override
    public void onPause() {
        // Closes the menu whenever the host pauses, subject to dismiss's guards.
        dismiss();
        super.onPause();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.dialogView = view.findViewById(R.id.dialog_view);
        this.dialogView.setOnClickListener(this);
        this.cancelButton = view.findViewById(R.id.btnCancel);
        this.cancelButton.setOnClickListener(this);
        // The adapter exists before refreshMenuItems and the listener run, since both write into
        // it.
        this.menuAdapter = new BargeMenuAdapter();
        this.menuList = view.findViewById(R.id.menu_list);
        this.menuList.setLayoutManager(new LinearLayoutManager(getContext()));
        this.menuList.setAdapter(this.menuAdapter);
        ConstraintLayout contentLayout = view.findViewById(R.id.content_layout);
        // On large screens the content is capped at half the max screen size; for example, 2400 px
        // gives 1200 px.
        if (ZmUIUtils.isLargeScreen(this.context)) {
            contentLayout.setMaxWidth(ZmUIUtils.getMaxScreenSize(this.context) / 2);
        }
        // May dismiss at once if the call or its monitor info is already gone.
        refreshMenuItems();
        // Subscribed last, after the first fill, so events only refresh a list that is already
        // built.
        CmmSIPCallManager.getInstance().addListener(this.callEventListener);
    }

    /**
     * Empty hook called for each slide of the sheet; subclasses can override it.
     */
    public void onSheetSlide(@NonNull View bottomSheet, float slideOffset) {
    }

    public static BargeMenuDialog newInstance(@NonNull Context context, @NonNull String callId) {
        return new BargeMenuDialog(context, callId);
    }

    public void showDialog(@Nullable FragmentManager fragmentMgr) {
        // Does nothing without a manager or when V() reports true; a fragment already found under
        // TAG is passed to m, e(null) is called, and any exception from show is swallowed.
        if (fragmentMgr != null && !fragmentMgr.isStateSaved()) {
            FragmentTransaction ft = fragmentMgr.beginTransaction();
            Fragment fragment = fragmentMgr.findFragmentByTag(TAG);
            if (fragment != null) {
                ft.remove(fragment);
            }
            ft.addToBackStack(null);
            try {
                show(ft, TAG);
            } catch (Exception e) {
            }
        }
    }

    private void refreshMenuItems() {
        // The call is re-read on every refresh, so a call that has ended closes the dialog here.
        CmmSIPCallItem callItem = CmmSIPCallManager.getInstance().getCallItemByCallId(this.callId);
        if (callItem == null) {
            dismiss();
            return;
        }
        CallMonitorInfo barge = callItem.getMonitorInfo();
        if (barge == null) {
            dismiss();
            return;
        }
        ArrayList<ZMBaseNode> nodes = new ArrayList<>();
        ArrayList<ZMBaseNode> endpoints = new ArrayList<>();
        CallMonitorEndpoint current = barge.getCurrentEndpoint();
        if (current != null) {
            // Only the current endpoint is checked for verification, from its number, the monitor
            // verify info and the call's verify result; the other endpoint is always unverified.
            endpoints.add(new BargeMenuNodeProvider.MenuItemNode(current, PbxVerifyUtils.isVerified(current.getNumber(), barge.getVerifyInfo(), callItem.getVerifyResult())));
        }
        CallMonitorEndpoint another = barge.getOtherEndpoint();
        if (another != null) {
            endpoints.add(new BargeMenuNodeProvider.MenuItemNode(another, false));
        }
        // The last endpoint row gets divider flag 1, and the group's empty title makes
        // BargeTitleProvider hide its header views.
        if (endpoints.size() > 0) {
            ((BargeMenuNodeProvider.MenuItemNode) endpoints.get(endpoints.size() - 1)).setDividerFlag(1);
            nodes.add(new BargeTitleProvider.TitleNode(endpoints, ""));
        }
        // Null monitors are skipped, but the divider goes to index size-1, so a null last entry
        // leaves the group with no divider.
        List<CallMonitorEndpoint> monitors = barge.getMonitorEndpoints();
        if (!ZmCollectionsUtils.isListEmpty(monitors)) {
            ArrayList<ZMBaseNode> monitorNodes = new ArrayList<>();
            for (int i = 0; i < monitors.size(); i++) {
                CallMonitorEndpoint monitor = monitors.get(i);
                if (monitor != null) {
                    BargeMenuNodeProvider.MenuItemNode node = new BargeMenuNodeProvider.MenuItemNode(monitor, false);
                    if (i == monitors.size() - 1) {
                        node.setDividerFlag(1);
                    }
                    monitorNodes.add(node);
                }
            }
            // The count is of added rows; for example, three monitors with one null give 2.
            nodes.add(new BargeTitleProvider.TitleNode(monitorNodes, String.format(getString(R.string.zm_conf_barge_dialog_monitors_title_285616), monitorNodes.size())));
        }
        // With no endpoints and no monitors there is nothing to show, so the dialog closes.
        if (nodes.isEmpty()) {
            dismiss();
            return;
        }
        // Replaces all rows; menuAdapter is assigned in onViewCreated before any call reaches
        // here.
        this.menuAdapter.setNewData(nodes);
    }

    /**
     * Not filtered by the event's callId: every monitor-endpoints event rebuilds from this
     * dialog's own call.
     */
    public final SIPCallEventListenerUI.ISIPCallEventListener callEventListener = new SIPCallEventListenerUI.SimpleSIPCallEventListener() {
        @Override
        public void OnCallMonitorEndpointsEvent(String callId, int result, List<CallMonitorEndpoint> endpoints, CallMonitorInfo barge) {
            super.OnCallMonitorEndpointsEvent(callId, result, endpoints, barge);
            BargeMenuDialog.this.refreshMenuItems();
        }
    };
}
