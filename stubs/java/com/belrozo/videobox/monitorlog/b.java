/*
 * Stand-in for the meeting SDK's monitor-log clock: k() is the time stamp (ms) for an entry.
 */
package com.belrozo.videobox.monitorlog;

public class b {
    public static long k() {
        return System.currentTimeMillis();
    }
}
