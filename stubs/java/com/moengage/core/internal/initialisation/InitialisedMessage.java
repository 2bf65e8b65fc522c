/* Stand-in for one of MoEngage's log-message lambdas: initialisation is done. */
package com.moengage.core.internal.initialisation;

import kotlin.jvm.functions.Function0;

public class InitialisedMessage implements Function0<String> {
    public InitialisedMessage(InitialisationHandler initialiser) {
    }

    @Override
    public String invoke() {
        return "Core_MoEngage initialise default instance";
    }
}
