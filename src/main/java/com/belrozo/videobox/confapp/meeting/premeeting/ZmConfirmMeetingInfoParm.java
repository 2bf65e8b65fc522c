/*
 * Holds three flags captured at construction. When foregroundRun is called, it wraps them in a
 * ConfirmMeetingInfo and posts that to the conference state manager as a JB_CONFIRM_MEETING_INFO
 * message for the stored instance type.
 */
package com.belrozo.videobox.confapp.meeting.premeeting;

import com.belrozo.videobox.conference.model.message.ZmConfNativeMsgType;
import com.belrozo.videobox.conference.state.ConfStateManager;

import us.zoom.proguard.ConfCmdMessage;
import us.zoom.proguard.ConfirmMeetingInfo;
import us.zoom.proguard.MessageHeader;

public class ZmConfirmMeetingInfoParm extends ZmJBConfirmParm {

    public final boolean mSuccess;
    public final boolean hasP;
    public final boolean hasSName;

    public ZmConfirmMeetingInfoParm(int instType, boolean success, boolean hasP, boolean hasSName) {
        super(instType);
        this.mSuccess = success;
        this.hasP = hasP;
        this.hasSName = hasSName;
    }

    @Override
    public void foregroundRun() {
        // A new ConfirmMeetingInfo is built on every call, so calling foregroundRun twice posts
        // two separate messages. The flags are passed in the same order the constructor received
        // them.
        ConfirmMeetingInfo confirmMeetingInfo = new ConfirmMeetingInfo(mSuccess,hasP,hasSName);
        ConfStateManager.getInstance().postMessage(new ConfCmdMessage(
                new MessageHeader(mInstType, ZmConfNativeMsgType.JB_CONFIRM_MEETING_INFO),confirmMeetingInfo));
    }

    @Override
    public String toString() {
        return "ZmConfirmMeetingInfoParm{" +
                "mSuccess=" + mSuccess +
                ", hasP=" + hasP +
                ", hasSName=" + hasSName +
                '}';
    }
}
