/* Stand-in for MoEngage's default remote config (RemoteConfigDefaultKt). */
package com.moengage.core.internal.remoteconfig;

public class RemoteConfigDefaultKt {
    public static Object getDefaultRemoteConfig() {
        return new Object();
    }
}
