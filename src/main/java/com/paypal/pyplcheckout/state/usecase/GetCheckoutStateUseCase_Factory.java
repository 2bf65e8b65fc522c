/*
 * Builds GetCheckoutStateUseCase objects for injection. The factory keeps a provider for the
 * repository, asks it for a repository each time get runs, and passes that repository to
 * newInstance.
 */
package com.paypal.pyplcheckout.state.usecase;

import com.paypal.pyplcheckout.state.data.repositories.CheckoutStateRepository;

import javax.inject.Provider;

public final class GetCheckoutStateUseCase_Factory implements Provider {
    public final Provider<CheckoutStateRepository> checkoutStateRepositoryProvider;

    public GetCheckoutStateUseCase_Factory(Provider<CheckoutStateRepository> checkoutStateRepositoryProvider) {
        this.checkoutStateRepositoryProvider = checkoutStateRepositoryProvider;
    }

    public static GetCheckoutStateUseCase_Factory create(Provider<CheckoutStateRepository> checkoutStateRepositoryProvider) {
        return new GetCheckoutStateUseCase_Factory(checkoutStateRepositoryProvider);
    }

    public static GetCheckoutStateUseCase newInstance(CheckoutStateRepository checkoutStateRepository) {
        return new GetCheckoutStateUseCase(checkoutStateRepository);
    }

    @Override
    public GetCheckoutStateUseCase get() {
        // A new use case is made on every call. Whether those use cases share one repository
        // depends only on what the provider returns.
        return newInstance(this.checkoutStateRepositoryProvider.get());
    }
}
