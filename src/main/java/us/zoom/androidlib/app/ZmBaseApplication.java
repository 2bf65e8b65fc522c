/*
 * The meeting SDK's hold on the host application: the SDK's screens (ZMActivity) register it when they
 * open, and SDK code that has no context of its own reads it here.
 */
package us.zoom.androidlib.app;

import android.app.Application;

public class ZmBaseApplication {
    private static Application sApplication;

    public static Application getApplication() {
        return sApplication;
    }

    static void setApplication(Application application) {
        sApplication = application;
    }
}
