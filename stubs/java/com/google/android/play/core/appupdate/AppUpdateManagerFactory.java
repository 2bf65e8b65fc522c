/*
 * Stand-in for the in-app update service's factory (Play Core's AppUpdateManagerFactory): the store's
 * stand-in manager.
 */
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateManagerFactory {
    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager(context);
    }
}
