/*
 * The app's listener for pushes that the marketing SDK does not own, registered with its push
 * module by AppController.
 */
package com.app.EdugorillaTest1.Services;

import android.content.Context;

public class CustomNonMoEngagePushReceivedListener {
    public final Context context;

    public CustomNonMoEngagePushReceivedListener(Context context) {
        this.context = context;
    }
}
