/* Stand-in for MoEngage's instance registry (SdkInstanceManager): every instance is added. */
package com.moengage.core.internal;

import com.moengage.core.internal.model.SdkInstance;

public class SdkInstanceManager {
    public static boolean addInstanceIfPossible(SdkInstance sdkInstance) {
        return true;
    }
}
