/*
 * Finds the FragmentActivity that a view lives in, through any context wrappers; null if none.
 */
package com.belrozo.videobox.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

public class ActivityUtils {
    @Nullable
    public static FragmentActivity getFragmentActivity(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
