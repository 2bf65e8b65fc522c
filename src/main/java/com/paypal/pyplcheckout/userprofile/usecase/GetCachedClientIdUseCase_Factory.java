/*
 * Produces GetCachedClientIdUseCase objects: each get takes a ClientIdRepository from the stored
 * provider and passes it to newInstance, so every call yields a new use case.
 */
package com.paypal.pyplcheckout.userprofile.usecase;

import com.paypal.pyplcheckout.userprofile.dao.ClientIdRepository;

import javax.inject.Provider;

public final class GetCachedClientIdUseCase_Factory implements Provider {
    public final Provider<ClientIdRepository> clientIdRepositoryProvider;

    public GetCachedClientIdUseCase_Factory(Provider<ClientIdRepository> clientIdRepositoryProvider) {
        this.clientIdRepositoryProvider = clientIdRepositoryProvider;
    }

    public static GetCachedClientIdUseCase_Factory create(Provider<ClientIdRepository> clientIdRepositoryProvider) {
        return new GetCachedClientIdUseCase_Factory(clientIdRepositoryProvider);
    }

    public static GetCachedClientIdUseCase newInstance(ClientIdRepository clientIdRepository) {
        return new GetCachedClientIdUseCase(clientIdRepository);
    }

    @Override
    public GetCachedClientIdUseCase get() {
        // This use case reports a change made through CacheClientIdUseCase only if its provider
        // returns the same repository as the provider in that use case's factory.
        return newInstance(this.clientIdRepositoryProvider.get());
    }
}
