/* Stand-in for one of MoEngage's log-message lambdas: the instance is initialised. */
package com.moengage.core.internal.initialisation;

import com.moengage.core.internal.model.SdkInstance;

import kotlin.jvm.functions.Function0;

public class InitialisedInstanceMessage implements Function0<String> {
    private final SdkInstance sdkInstance;

    public InitialisedInstanceMessage(InitialisationHandler initialiser, SdkInstance sdkInstance) {
        this.sdkInstance = sdkInstance;
    }

    @Override
    public String invoke() {
        return "Core_MoEngage initialise default instance: " + sdkInstance.instanceMeta.instanceId;
    }
}
