/* Stand-in for one of MoEngage's log-message lambdas: the instance could not be added. */
package com.moengage.core.internal.initialisation;

import com.moengage.core.internal.model.SdkInstance;

import kotlin.jvm.functions.Function0;

public class InstanceNotAddedMessage implements Function0<String> {
    private final SdkInstance sdkInstance;

    public InstanceNotAddedMessage(InitialisationHandler initialiser, SdkInstance sdkInstance) {
        this.sdkInstance = sdkInstance;
    }

    @Override
    public String invoke() {
        return "Core_MoEngage initialise default instance: " + sdkInstance.instanceMeta.instanceId;
    }
}
