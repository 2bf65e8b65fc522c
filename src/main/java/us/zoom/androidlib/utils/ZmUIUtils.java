/*
 * View and screen helpers of the meeting SDK (only the members its code calls): the activity that
 * hosts a view, large screens (600 dp and wider on the short side) and the longer side of the
 * display in pixels.
 */
package us.zoom.androidlib.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public class ZmUIUtils {
    /**
     * The activity that hosts the view, found by unwrapping the view's context; null when none is a
     * FragmentActivity.
     */
    public static FragmentActivity getActivityFromView(View view) {
        Context context = view == null ? null : view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static boolean isLargeScreen(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static int getMaxScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }
}
