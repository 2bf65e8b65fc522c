/*
 * Stand-in for the meeting SDK's host application object: a context over the host application that
 * the SDK's screens registered (ZmBaseApplication), and whether the conference process (where a
 * meeting runs) is up, as the caller sets it.
 */
package com.belrozo.videobox;

import android.app.Application;
import android.content.ContextWrapper;

import us.zoom.androidlib.app.ZmBaseApplication;

public class VideoBoxApplication extends ContextWrapper {
    private static VideoBoxApplication instance;
    private static boolean confProcessRunning;

    private VideoBoxApplication(Application application) {
        super(application);
    }

    /** The application object over the registered host application, made anew when that changes. */
    public static synchronized VideoBoxApplication getInstance() {
        Application application = ZmBaseApplication.getApplication();
        if (instance == null || instance.getBaseContext() != application) {
            instance = new VideoBoxApplication(application);
        }
        return instance;
    }

    public static VideoBoxApplication getNonNullInstance() {
        return getInstance();
    }

    public boolean isConfProcessRunning() {
        return confProcessRunning;
    }

    public void setConfProcessRunning(boolean running) {
        confProcessRunning = running;
    }
}
