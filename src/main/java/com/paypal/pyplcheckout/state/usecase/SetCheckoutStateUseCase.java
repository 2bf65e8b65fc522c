/*
 * Writes a new checkout state into CheckoutStateRepository, which is the same kind of repository
 * that GetCheckoutStateUseCase reads from.
 */
package com.paypal.pyplcheckout.state.usecase;

import com.paypal.pyplcheckout.state.data.model.CheckoutState;
import com.paypal.pyplcheckout.state.data.repositories.CheckoutStateRepository;

import m.w.c.k_2;

public final class SetCheckoutStateUseCase {
    public final CheckoutStateRepository checkoutStateRepository;

    public SetCheckoutStateUseCase(CheckoutStateRepository checkoutStateRepository) {
        k_2.e(checkoutStateRepository, "checkoutStateRepository");
        this.checkoutStateRepository = checkoutStateRepository;
    }

    /**
     * Forwards the state as it is and keeps no copy, so reading it back has to go through the
     * repository, for example via GetCheckoutStateUseCase.
     */
    public final void invoke(CheckoutState checkoutState) {
        k_2.e(checkoutState, "state");
        this.checkoutStateRepository.setCheckoutState(checkoutState);
    }
}
