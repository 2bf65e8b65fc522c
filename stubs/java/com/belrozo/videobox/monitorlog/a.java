/*
 * Stand-in for the meeting SDK's monitor log (its telemetry to the maker's servers, not rebuilt):
 * the builder a.b takes four event codes and a duration with its time stamp, a() makes the entry,
 * and j() writes it to the local log instead of sending it.
 */
package com.belrozo.videobox.monitorlog;

import us.zoom.androidlib.util.ZMLog;

public class a {
    private final String entry;

    a(String entry) {
        this.entry = entry;
    }

    public void j() {
        ZMLog.i("MonitorLog", entry);
    }

    public static class b {
        private final StringBuilder entry = new StringBuilder();

        public b a(int c1, int c2, int c3, int c4) {
            entry.append("event=").append(c1).append(',').append(c2).append(',').append(c3).append(',').append(c4);
            return this;
        }

        public b a(int durationSeconds, long time) {
            entry.append(" duration=").append(durationSeconds).append("s at=").append(time);
            return this;
        }

        public a a() {
            return new a(entry.toString());
        }
    }
}
