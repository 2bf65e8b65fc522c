/*
 * Stand-in for a phone call held by the meeting SDK's native phone engine: its monitor info and
 * the result of the caller-number verification, as the caller sets them.
 */
package com.belrozo.videobox.sip.server;

import us.zoom.proguard.CallMonitorInfo;

public class CmmSIPCallItem {
    private final String callId;
    private CallMonitorInfo monitorInfo;
    private int verifyResult;

    public CmmSIPCallItem(String callId) {
        this.callId = callId;
    }

    public String getCallId() {
        return callId;
    }

    public CallMonitorInfo getMonitorInfo() {
        return monitorInfo;
    }

    public void setMonitorInfo(CallMonitorInfo monitorInfo) {
        this.monitorInfo = monitorInfo;
    }

    public int getVerifyResult() {
        return verifyResult;
    }

    public void setVerifyResult(int verifyResult) {
        this.verifyResult = verifyResult;
    }
}
