/*
 * Stand-in for the conference engine's context of the default meeting (native in the meeting SDK):
 * whether this device joined as a video companion, as set.
 */
package com.belrozo.videobox.conference.jni.confinst;

public class IDefaultConfContext {
    private boolean mInVideoCompanionMode;

    public boolean isInVideoCompanionMode() {
        return mInVideoCompanionMode;
    }

    public void setInVideoCompanionMode(boolean inVideoCompanionMode) {
        mInVideoCompanionMode = inVideoCompanionMode;
    }
}
