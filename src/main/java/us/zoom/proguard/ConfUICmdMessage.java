/*
 * A UI command on the conference state bus: its key (instance and type) and its payload.
 */
package us.zoom.proguard;

public class ConfUICmdMessage {
    private final ConfUICmdKey mKey;
    private final Object mData;

    public ConfUICmdMessage(ConfUICmdKey key, Object data) {
        mKey = key;
        mData = data;
    }

    public ConfUICmdKey getKey() {
        return mKey;
    }

    public Object getData() {
        return mData;
    }
}
