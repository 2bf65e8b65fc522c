/*
 * Holds the current checkout state in a state flow; setting it updates every collector. The
 * injection that hands it to the use cases gives them one shared instance.
 */
package com.paypal.pyplcheckout.state.data.repositories;

import com.paypal.pyplcheckout.state.data.model.CheckoutState;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class CheckoutStateRepository {
    private final MutableStateFlow<CheckoutState> checkoutState = StateFlowKt.MutableStateFlow(null);

    public StateFlow<CheckoutState> getCheckoutState() {
        return checkoutState;
    }

    public void setCheckoutState(CheckoutState state) {
        checkoutState.setValue(state);
    }
}
