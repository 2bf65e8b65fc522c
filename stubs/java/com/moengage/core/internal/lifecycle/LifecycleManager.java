/* Stand-in for MoEngage's lifecycle observer set-up (LifecycleManager): it keeps the context it is given. */
package com.moengage.core.internal.lifecycle;

import android.content.Context;

public class LifecycleManager {
    public static Context context;

    public static void registerForObservers(Context context) {
        LifecycleManager.context = context;
    }
}
