/*
 * Stand-in for the meeting SDK's native phone-call manager: the calls, the cloud PBX switch and
 * line, as the caller sets them; listeners go to the engine's event hub (SIPCallEventListenerUI).
 */
package com.belrozo.videobox.sip.server;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.HashMap;
import java.util.Map;

public class CmmSIPCallManager {
    private static final CmmSIPCallManager instance = new CmmSIPCallManager();
    private final Map<String, CmmSIPCallItem> calls = new HashMap<>();
    private boolean cloudPBXEnabled;
    private PhoneProtos.CloudPBX cloudPBX;

    public static CmmSIPCallManager getInstance() {
        return instance;
    }

    public void addListener(SIPCallEventListenerUI.ISIPCallEventListener listener) {
        SIPCallEventListenerUI.getInstance().addListener(listener);
    }

    public void removeListener(SIPCallEventListenerUI.ISIPCallEventListener listener) {
        SIPCallEventListenerUI.getInstance().removeListener(listener);
    }

    public CmmSIPCallItem getCallItemByCallId(String callId) {
        return calls.get(callId);
    }

    public void putCall(CmmSIPCallItem call) {
        calls.put(call.getCallId(), call);
    }

    public void removeCall(String callId) {
        calls.remove(callId);
    }

    public boolean isCloudPBXEnabled() {
        return cloudPBXEnabled;
    }

    public void setCloudPBXEnabled(boolean enabled) {
        this.cloudPBXEnabled = enabled;
    }

    public PhoneProtos.CloudPBX getCloudPBXInfo() {
        return cloudPBX;
    }

    public void setCloudPBXInfo(PhoneProtos.CloudPBX cloudPBX) {
        this.cloudPBX = cloudPBX;
    }
}
