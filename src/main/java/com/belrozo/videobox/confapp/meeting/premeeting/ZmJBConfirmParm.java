/*
 * Base of what the engine reports before joining (join-before): addressed to a conference instance,
 * and run on the main thread by foregroundRun.
 */
package com.belrozo.videobox.confapp.meeting.premeeting;

public abstract class ZmJBConfirmParm {
    public final int mInstType;

    public ZmJBConfirmParm(int instType) {
        this.mInstType = instType;
    }

    public abstract void foregroundRun();
}
