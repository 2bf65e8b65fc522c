/*
 * Holds one flag recording that the client id changed. Once cacheClientIdChanged sets it, nothing
 * here clears it, and getCachedClientId returns it.
 */
package com.paypal.pyplcheckout.userprofile.dao;

public final class ClientIdRepository {
    public boolean hasClientIdChanged;

    public ClientIdRepository() {
    }

    public final void cacheClientIdChanged() {
        hasClientIdChanged = true;
    }

    public final boolean getCachedClientId() {
        return hasClientIdChanged;
    }
}
