/*
 * Stand-in for MoEngage's core controller (CoreController; the library hands it out from
 * CoreInstanceProvider.getControllerForInstance): it keeps the application it is given.
 */
package com.moengage.core.internal;

import android.content.Context;

import com.moengage.core.internal.model.SdkInstance;

public class CoreController {
    public Context context;

    public static CoreController getControllerForInstance(SdkInstance sdkInstance) {
        return new CoreController();
    }

    public void registerApplicationCallbacks(Context context) {
        this.context = context;
    }
}
