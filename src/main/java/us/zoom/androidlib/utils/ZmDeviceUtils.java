/*
 * Device helpers of the meeting SDK (only the members its code calls): whether the device is a tablet
 * (a large screen) and its rank by total memory: under 3 GB Low, under 6 GB Medium, else High (Low
 * when no application is registered).
 */
package us.zoom.androidlib.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import us.zoom.androidlib.app.ZmBaseApplication;
import us.zoom.androidlib.data.DeviceModelRank;

public class ZmDeviceUtils {
    private static final long GB = 1024L * 1024L * 1024L;

    public static boolean isTabletNew(Context context) {
        return ZmUIUtils.isLargeScreen(context);
    }

    public static DeviceModelRank getDeviceModelRank() {
        Application application = ZmBaseApplication.getApplication();
        if (application == null) {
            return DeviceModelRank.Low;
        }
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        if (memoryInfo.totalMem < 3 * GB) {
            return DeviceModelRank.Low;
        }
        return memoryInfo.totalMem < 6 * GB ? DeviceModelRank.Medium : DeviceModelRank.High;
    }
}
