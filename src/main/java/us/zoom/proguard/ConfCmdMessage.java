/*
 * An engine message on the conference state bus: its header (instance and type) and its payload, if any.
 */
package us.zoom.proguard;

public class ConfCmdMessage {
    private final MessageHeader mHeader;
    private final Object mData;

    public ConfCmdMessage(MessageHeader header) {
        this(header, null);
    }

    public ConfCmdMessage(MessageHeader header, Object data) {
        mHeader = header;
        mData = data;
    }

    public MessageHeader getHeader() {
        return mHeader;
    }

    public Object getData() {
        return mData;
    }
}
