/* Stand-in for the in-app update service's options (Play Core's AppUpdateOptions): the update type (1 immediate, 0 flexible). */
package com.google.android.play.core.appupdate;

public class AppUpdateOptions {
    public final int type;

    private AppUpdateOptions(int type) {
        this.type = type;
    }

    public static AppUpdateOptions defaultOptions(int type) {
        return new AppUpdateOptions(type);
    }
}
