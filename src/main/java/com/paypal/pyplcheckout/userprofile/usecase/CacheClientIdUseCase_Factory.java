/*
 * Builds CacheClientIdUseCase for injection: get pulls a ClientIdRepository from the stored
 * provider and passes it to newInstance. newInstance also lets code that already has a repository
 * build the use case directly.
 */
package com.paypal.pyplcheckout.userprofile.usecase;

import com.paypal.pyplcheckout.userprofile.dao.ClientIdRepository;

import javax.inject.Provider;

public final class CacheClientIdUseCase_Factory implements Provider {
    public final Provider<ClientIdRepository> clientIdRepositoryProvider;

    public CacheClientIdUseCase_Factory(Provider<ClientIdRepository> clientIdRepositoryProvider) {
        this.clientIdRepositoryProvider = clientIdRepositoryProvider;
    }

    public static CacheClientIdUseCase_Factory create(Provider<ClientIdRepository> clientIdRepositoryProvider) {
        return new CacheClientIdUseCase_Factory(clientIdRepositoryProvider);
    }

    public static CacheClientIdUseCase newInstance(ClientIdRepository clientIdRepository) {
        return new CacheClientIdUseCase(clientIdRepository);
    }

    @Override
    public CacheClientIdUseCase get() {
        // The use case writes into whichever repository the provider returns, so readers see the
        // change only if they are given that same repository.
        return newInstance(this.clientIdRepositoryProvider.get());
    }
}
