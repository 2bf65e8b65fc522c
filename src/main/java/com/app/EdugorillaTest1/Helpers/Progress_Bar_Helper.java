/*
 * Holds a screen's progress view and what a tap on it does. The edit-profile screen makes one on
 * each resume, with no view of its own.
 */
package com.app.EdugorillaTest1.Helpers;

import android.app.Activity;
import android.view.View;

public class Progress_Bar_Helper {

    /** Told of a tap on the progress view. */
    public interface OnProgressClick {
        void onClick(Object obj);
    }

    public final Activity activity;
    public final View progressView;
    public final OnProgressClick onProgressClick;

    public Progress_Bar_Helper(Activity activity, View progressView, OnProgressClick onProgressClick) {
        this.activity = activity;
        this.progressView = progressView;
        this.onProgressClick = onProgressClick;
        if (progressView != null) {
            progressView.setOnClickListener(view -> onProgressClick.onClick(view));
        }
    }
}
