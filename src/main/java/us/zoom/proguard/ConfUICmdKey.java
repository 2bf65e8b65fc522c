/*
 * Address of a UI command on the conference state bus: the conference instance and the command type.
 */
package us.zoom.proguard;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

public class ConfUICmdKey {
    private final int mInstType;
    private final ZmConfUICmdType mType;

    public ConfUICmdKey(int instType, ZmConfUICmdType type) {
        mInstType = instType;
        mType = type;
    }

    public int getInstType() {
        return mInstType;
    }

    public ZmConfUICmdType getType() {
        return mType;
    }
}
