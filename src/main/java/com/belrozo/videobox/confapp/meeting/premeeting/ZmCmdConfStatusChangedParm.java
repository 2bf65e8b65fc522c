/*
 * Carries a command result and, when foregroundRun is called, posts it to the conference state
 * manager as a CONF_CMD_STATUS_CHANGED message tagged with the instance type held by the parent
 * class.
 */
package com.belrozo.videobox.confapp.meeting.premeeting;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.model.message.ZmConfNativeMsgType;
import com.belrozo.videobox.conference.state.ConfStateManager;

import us.zoom.proguard.ConfCmdMessage;
import us.zoom.proguard.CmdResult;
import us.zoom.proguard.MessageHeader;

public class ZmCmdConfStatusChangedParm extends ZmJBConfirmParm {

    @NonNull
    public final CmdResult zmCmdResult;

    /**
     * The result is kept exactly as given and is reused unchanged by both foregroundRun and
     * toString.
     */
    public ZmCmdConfStatusChangedParm(int instType, @NonNull CmdResult cmdResult) {
        super(instType);
        this.zmCmdResult = cmdResult;
    }

    @Override
    public void foregroundRun() {
        ConfStateManager.getInstance().postMessage(new ConfCmdMessage(
                new MessageHeader(mInstType, ZmConfNativeMsgType.CONF_CMD_STATUS_CHANGED), zmCmdResult));
    }

    @Override
    public String toString() {
        return "ZmCmdConfStatusChangedParm{" +
                "zmCmdResult=" + zmCmdResult +
                '}';
    }
}
