/*
 * Reports whether ClientIdRepository has recorded a client id change. Despite the names, the value
 * returned is the boolean flag, not an id.
 */
package com.paypal.pyplcheckout.userprofile.usecase;

import com.paypal.pyplcheckout.userprofile.dao.ClientIdRepository;

import kotlin.jvm.internal.Intrinsics;

public final class GetCachedClientIdUseCase {
    public final ClientIdRepository clientIdRepository;

    public GetCachedClientIdUseCase(ClientIdRepository clientIdRepository) {
        Intrinsics.checkNotNullParameter(clientIdRepository, "clientIdRepository");
        this.clientIdRepository = clientIdRepository;
    }

    /**
     * Returns false until CacheClientIdUseCase has run on the same repository, and true from then
     * on for that repository's lifetime.
     */
    public final boolean invoke() {
        return this.clientIdRepository.getCachedClientId();
    }
}
