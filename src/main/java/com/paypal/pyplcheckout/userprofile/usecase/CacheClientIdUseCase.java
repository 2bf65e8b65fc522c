/*
 * Marks the client id as changed in ClientIdRepository. GetCachedClientIdUseCase reads the same
 * flag, so both use cases must hold the same repository object to see each other's effect.
 */
package com.paypal.pyplcheckout.userprofile.usecase;

import com.paypal.pyplcheckout.userprofile.dao.ClientIdRepository;

import kotlin.jvm.internal.Intrinsics;

public final class CacheClientIdUseCase {
    public final ClientIdRepository clientIdRepository;

    public CacheClientIdUseCase(ClientIdRepository clientIdRepository) {
        Intrinsics.checkNotNullParameter(clientIdRepository, "clientIdRepository");
        this.clientIdRepository = clientIdRepository;
    }

    /**
     * Calling this again changes nothing, because the repository only ever sets its flag to true.
     */
    public final void invoke() {
        this.clientIdRepository.cacheClientIdChanged();
    }
}
