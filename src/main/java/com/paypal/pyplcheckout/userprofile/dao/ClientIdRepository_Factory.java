/*
 * Creates ClientIdRepository objects. The factory has no dependencies, so one shared factory lives
 * in InstanceHolder and create always returns that same instance.
 */
package com.paypal.pyplcheckout.userprofile.dao;

import javax.inject.Provider;

public final class ClientIdRepository_Factory implements Provider {

    public static final class InstanceHolder {
        public static final ClientIdRepository_Factory INSTANCE = new ClientIdRepository_Factory();
    }

    public ClientIdRepository_Factory() {
    }

    public static ClientIdRepository_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ClientIdRepository newInstance() {
        return new ClientIdRepository();
    }

    @Override
    public ClientIdRepository get() {
        // Each get builds a fresh repository, so repositories from separate get calls never share
        // a flag.
        return newInstance();
    }
}
