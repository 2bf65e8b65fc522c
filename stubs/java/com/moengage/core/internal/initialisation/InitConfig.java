/* Stand-in for MoEngage's init config (InitConfig): the app id the SDK runs with. */
package com.moengage.core.internal.initialisation;

public class InitConfig {
    public String appId;
}
