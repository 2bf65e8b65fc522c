/*
 * Who takes part in a monitored (barged) phone call, as the phone engine reports it: the current
 * and the other endpoint, the monitoring endpoints, and the caller number that the network
 * verified (null when none was).
 */
package us.zoom.proguard;

import java.util.List;

public class CallMonitorInfo {
    private final CallMonitorEndpoint currentEndpoint;
    private final CallMonitorEndpoint otherEndpoint;
    private final List<CallMonitorEndpoint> monitorEndpoints;
    private final String verifyInfo;

    public CallMonitorInfo(CallMonitorEndpoint currentEndpoint, CallMonitorEndpoint otherEndpoint,
                           List<CallMonitorEndpoint> monitorEndpoints, String verifyInfo) {
        this.currentEndpoint = currentEndpoint;
        this.otherEndpoint = otherEndpoint;
        this.monitorEndpoints = monitorEndpoints;
        this.verifyInfo = verifyInfo;
    }

    public CallMonitorEndpoint getCurrentEndpoint() {
        return currentEndpoint;
    }

    public CallMonitorEndpoint getOtherEndpoint() {
        return otherEndpoint;
    }

    public List<CallMonitorEndpoint> getMonitorEndpoints() {
        return monitorEndpoints;
    }

    public String getVerifyInfo() {
        return verifyInfo;
    }
}
