/*
 * Stand-in for the app store's in-app update service (Play Core's AppUpdateInfo): what the store says about an
 * update of the app. The stand-in's store never has one.
 */
package com.google.android.play.core.appupdate;

public abstract class AppUpdateInfo {

    /** The store's intent for the update of the given type, or null when the update is not allowed. */
    public abstract Object a(AppUpdateOptions options);
}
