/*
 * Writes a new checkout state into CheckoutStateRepository, which is the same kind of repository
 * that GetCheckoutStateUseCase reads from.
 */
package com.paypal.pyplcheckout.state.usecase;

import com.paypal.pyplcheckout.state.data.model.CheckoutState;
import com.paypal.pyplcheckout.state.data.repositories.CheckoutStateRepository;

import kotlin.jvm.internal.Intrinsics;

public final class SetCheckoutStateUseCase {
    public final CheckoutStateRepository checkoutStateRepository;

    public SetCheckoutStateUseCase(CheckoutStateRepository checkoutStateRepository) {
        Intrinsics.checkNotNullParameter(checkoutStateRepository, "checkoutStateRepository");
        this.checkoutStateRepository = checkoutStateRepository;
    }

    /**
     * Forwards the state as it is and keeps no copy, so reading it back has to go through the
     * repository, for example via GetCheckoutStateUseCase.
     */
    public final void invoke(CheckoutState checkoutState) {
        Intrinsics.checkNotNullParameter(checkoutState, "state");
        this.checkoutStateRepository.setCheckoutState(checkoutState);
    }
}
