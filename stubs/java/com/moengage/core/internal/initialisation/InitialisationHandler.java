/*
 * Stand-in for MoEngage's default-instance initialiser (InitialisationHandler): a lock, and the
 * instance whose configuration it was asked to load.
 */
package com.moengage.core.internal.initialisation;

import android.content.Context;

import com.moengage.core.internal.model.SdkInstance;

public class InitialisationHandler {
    public final Object lock = new Object();
    public SdkInstance loaded;

    public static void loadConfigurationFromDisk(InitialisationHandler initialiser, Context context, SdkInstance sdkInstance) {
        initialiser.loaded = sdkInstance;
    }
}
