/*
 * Stand-in for the in-app update service's manager (Play Core's AppUpdateManager): the store is
 * outside the app, so it always answers that no update is available and starts no update flow.
 */
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import com.google.android.play.core.tasks.Task;

public class AppUpdateManager {

    public AppUpdateManager(Context context) {
    }

    /** The update information, delivered at once: no update available. */
    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return Task.done(new AppUpdateInfoImpl(AppUpdateInfoImpl.UPDATE_NOT_AVAILABLE));
    }

    /** Starts the store's update flow; with no update there is none, so false. */
    public boolean startUpdateFlowForResult(AppUpdateInfo info, int updateType, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        return false;
    }
}
