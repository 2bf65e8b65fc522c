/*
 * Stores whether approval is needed. When foregroundRun is called, it posts that flag to the
 * conference state manager as a JB_WEBINAR_NEED_REGISTER message addressed by the inherited
 * instance type.
 */
package com.belrozo.videobox.confapp.meeting.premeeting;

import com.belrozo.videobox.conference.model.message.ZmConfNativeMsgType;
import com.belrozo.videobox.conference.state.ConfStateManager;

import us.zoom.proguard.ConfCmdMessage;
import us.zoom.proguard.MessageHeader;

public class ZmWebinarRegisterParm extends ZmJBConfirmParm {

    public final boolean mNeedApproval;

    public ZmWebinarRegisterParm(int instType, boolean needApproval) {
        super(instType);
        this.mNeedApproval = needApproval;
    }

    @Override
    public void foregroundRun() {
        // The boolean itself is the payload, with no wrapper object, unlike the meeting-info
        // parameter in this package.
        ConfStateManager.getInstance().postMessage(new ConfCmdMessage(
                new MessageHeader(mInstType, ZmConfNativeMsgType.JB_WEBINAR_NEED_REGISTER), mNeedApproval));
    }

    @Override
    public String toString() {
        return "ZmWebinarRegisterParm{" +
                "mNeedApproval=" + mNeedApproval +
                '}';
    }
}
