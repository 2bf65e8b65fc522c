/*
 * Stand-in for the meeting SDK's monitor log (its telemetry to the maker's servers, not rebuilt):
 * the Builder takes four event codes and a duration with its time stamp, build() makes the entry,
 * and submit() writes it to the local log instead of sending it.
 */
package com.belrozo.videobox.monitorlog;

import us.zoom.androidlib.util.ZMLog;

public class MonitorLog {
    private final String entry;

    MonitorLog(String entry) {
        this.entry = entry;
    }

    public void submit() {
        ZMLog.i("MonitorLog", entry);
    }

    public static class Builder {
        private final StringBuilder entry = new StringBuilder();

        public Builder event(int c1, int c2, int c3, int c4) {
            entry.append("event=").append(c1).append(',').append(c2).append(',').append(c3).append(',').append(c4);
            return this;
        }

        public Builder duration(int durationSeconds, long time) {
            entry.append(" duration=").append(durationSeconds).append("s at=").append(time);
            return this;
        }

        public MonitorLog build() {
            return new MonitorLog(entry.toString());
        }
    }
}
