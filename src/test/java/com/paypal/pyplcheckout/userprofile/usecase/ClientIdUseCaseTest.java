/*
 * Checks that caching the client id through one use case sets the changed flag read through
 * another, with both sharing one repository.
 */
package com.paypal.pyplcheckout.userprofile.usecase;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.paypal.pyplcheckout.userprofile.dao.ClientIdRepository;
import com.paypal.pyplcheckout.userprofile.dao.ClientIdRepository_Factory;

import javax.inject.Provider;

import org.junit.Test;

public class ClientIdUseCaseTest {

    @Test
    public void theChangedFlagIsRecordedAndStaysSet() {
        // One repository for both factories, as a singleton-scoped injection hands it out.
        ClientIdRepository repository = ClientIdRepository_Factory.create().get();
        Provider<ClientIdRepository> shared = () -> repository;
        GetCachedClientIdUseCase changed = GetCachedClientIdUseCase_Factory.create(shared).get();
        // Before any caching, the flag is false.
        assertFalse(changed.invoke());

        CacheClientIdUseCase cache = CacheClientIdUseCase_Factory.create(shared).get();
        // Caching twice leaves the flag set rather than turning it back off.
        cache.invoke();
        cache.invoke();
        assertTrue(changed.invoke());
    }
}
