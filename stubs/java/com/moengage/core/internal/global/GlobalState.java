/* Stand-in for MoEngage's global state (GlobalState): whether the app is a debug build. */
package com.moengage.core.internal.global;

public class GlobalState {
    public static boolean isDebugBuild;
}
