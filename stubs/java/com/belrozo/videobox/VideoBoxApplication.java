/*
 * Stand-in for the meeting SDK's host application object: it only knows whether the conference
 * process (where a meeting runs) is up, as the caller sets it.
 */
package com.belrozo.videobox;

public class VideoBoxApplication {
    private static final VideoBoxApplication instance = new VideoBoxApplication();
    private boolean confProcessRunning;

    public static VideoBoxApplication getInstance() {
        return instance;
    }

    public static VideoBoxApplication getNonNullInstance() {
        return instance;
    }

    public boolean isConfProcessRunning() {
        return confProcessRunning;
    }

    public void setConfProcessRunning(boolean running) {
        confProcessRunning = running;
    }
}
