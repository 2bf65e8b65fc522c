/*
 * The meeting SDK's hold on the host application: the SDK's screens (ZMActivity) register it when they
 * open, as does the host's screen that hands a meeting to the SDK, and SDK code that has no context of its own reads it here.
 */
package us.zoom.androidlib.app;

import android.app.Application;

public class ZmBaseApplication {
    private static Application sApplication;

    public static Application getApplication() {
        return sApplication;
    }

    public static void setApplication(Application application) {
        sApplication = application;
    }
}
