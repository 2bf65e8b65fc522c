/*
 * Stand-in for the meeting SDK's monitor-log clock: now() is the time stamp (ms) for an entry.
 */
package com.belrozo.videobox.monitorlog;

public class MonitorLogClock {
    public static long now() {
        return System.currentTimeMillis();
    }
}
