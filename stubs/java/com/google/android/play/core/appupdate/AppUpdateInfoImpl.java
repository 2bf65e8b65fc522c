/*
 * Stand-in for the in-app update service's update information (Play Core's AppUpdateInfo as the store
 * hands it): updateAvailability is the update's availability (1 no update, 2 an update available); no
 * update type is allowed.
 */
package com.google.android.play.core.appupdate;

public class AppUpdateInfoImpl extends AppUpdateInfo {
    public static final int UPDATE_NOT_AVAILABLE = 1;

    public final int updateAvailability;

    public AppUpdateInfoImpl(int availability) {
        this.updateAvailability = availability;
    }

    @Override
    public Object a(AppUpdateOptions options) {
        return null;
    }
}
