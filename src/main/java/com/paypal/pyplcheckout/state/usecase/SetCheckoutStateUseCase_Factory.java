/*
 * Supplies SetCheckoutStateUseCase objects for injection. On each get it pulls a
 * CheckoutStateRepository from its stored provider and hands it to newInstance.
 */
package com.paypal.pyplcheckout.state.usecase;

import com.paypal.pyplcheckout.state.data.repositories.CheckoutStateRepository;

import javax.inject.Provider;

public final class SetCheckoutStateUseCase_Factory implements Provider {
    public final Provider<CheckoutStateRepository> checkoutStateRepositoryProvider;

    public SetCheckoutStateUseCase_Factory(Provider<CheckoutStateRepository> checkoutStateRepositoryProvider) {
        this.checkoutStateRepositoryProvider = checkoutStateRepositoryProvider;
    }

    /**
     * create only wraps the constructor. newInstance skips the provider entirely and takes a
     * repository directly, so code that already holds one can build the use case.
     */
    public static SetCheckoutStateUseCase_Factory create(Provider<CheckoutStateRepository> checkoutStateRepositoryProvider) {
        return new SetCheckoutStateUseCase_Factory(checkoutStateRepositoryProvider);
    }

    public static SetCheckoutStateUseCase newInstance(CheckoutStateRepository checkoutStateRepository) {
        return new SetCheckoutStateUseCase(checkoutStateRepository);
    }

    @Override
    public SetCheckoutStateUseCase get() {
        return newInstance(this.checkoutStateRepositoryProvider.get());
    }
}
