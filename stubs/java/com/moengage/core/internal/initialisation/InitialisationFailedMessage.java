/* Stand-in for one of MoEngage's log-message lambdas: initialisation failed. */
package com.moengage.core.internal.initialisation;

import kotlin.jvm.functions.Function0;

public class InitialisationFailedMessage implements Function0<String> {
    public InitialisationFailedMessage(InitialisationHandler initialiser) {
    }

    @Override
    public String invoke() {
        return "Core_MoEngage initialise default instance";
    }
}
