/*
 * View helpers of the meeting SDK (only the members its code calls).
 */
package us.zoom.androidlib.utils;

import android.content.Context;
import android.content.ContextWrapper;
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
}
