/*
 * Reads the checkout state through CheckoutStateRepository and adds no logic of its own, so any
 * change in what callers see belongs in the repository.
 */
package com.paypal.pyplcheckout.state.usecase;

import com.paypal.pyplcheckout.state.data.model.CheckoutState;
import com.paypal.pyplcheckout.state.data.repositories.CheckoutStateRepository;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.StateFlow;

public final class GetCheckoutStateUseCase {
    public final CheckoutStateRepository checkoutStateRepository;

    public GetCheckoutStateUseCase(CheckoutStateRepository checkoutStateRepository) {
        Intrinsics.checkNotNullParameter(checkoutStateRepository, "checkoutStateRepository");
        this.checkoutStateRepository = checkoutStateRepository;
    }

    /**
     * Returns the repository's StateFlow unchanged and caches nothing, so each call asks the
     * repository again.
     */
    public final StateFlow<CheckoutState> invoke() {
        return this.checkoutStateRepository.getCheckoutState();
    }
}
