/*
 * The JavaScript interface ("JSInterface") of the push message's web dialog on the dashboard: it
 * holds the activity that shows the dialog.
 */
package com.app.EdugorillaTest1.Helpers;

import android.app.Activity;

public class JavaScriptInterface {
    public final Activity activity;

    public JavaScriptInterface(Activity activity) {
        this.activity = activity;
    }
}
