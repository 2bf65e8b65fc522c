/*
 * Address of an engine message on the conference state bus: the conference instance and the message type.
 */
package us.zoom.proguard;

import com.belrozo.videobox.conference.model.message.ZmConfNativeMsgType;

public class MessageHeader {
    private final int mInstType;
    private final ZmConfNativeMsgType mType;

    public MessageHeader(int instType, ZmConfNativeMsgType type) {
        mInstType = instType;
        mType = type;
    }

    public int getInstType() {
        return mInstType;
    }

    public ZmConfNativeMsgType getType() {
        return mType;
    }
}
