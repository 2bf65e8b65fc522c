/*
 * Stand-in for the meeting SDK's phone-engine event hub: the engine calls its On* methods, and it
 * passes each event on to the listeners registered at that moment.
 */
package com.belrozo.videobox.sip.server;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.CallMonitorEndpoint;
import us.zoom.proguard.CallMonitorInfo;

public class SIPCallEventListenerUI {
    public interface ISIPCallEventListener {
        void OnCallMonitorEndpointsEvent(String callId, int result, List<CallMonitorEndpoint> endpoints, CallMonitorInfo barge);
    }

    public static class SimpleSIPCallEventListener implements ISIPCallEventListener {
        @Override
        public void OnCallMonitorEndpointsEvent(String callId, int result, List<CallMonitorEndpoint> endpoints, CallMonitorInfo barge) {
        }
    }

    private static final SIPCallEventListenerUI instance = new SIPCallEventListenerUI();
    private final List<ISIPCallEventListener> listeners = new ArrayList<>();

    public static SIPCallEventListenerUI getInstance() {
        return instance;
    }

    public void addListener(ISIPCallEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ISIPCallEventListener listener) {
        listeners.remove(listener);
    }

    public void OnCallMonitorEndpointsEvent(String callId, int result, List<CallMonitorEndpoint> endpoints, CallMonitorInfo barge) {
        for (ISIPCallEventListener listener : new ArrayList<>(listeners)) {
            listener.OnCallMonitorEndpointsEvent(callId, result, endpoints, barge);
        }
    }
}
