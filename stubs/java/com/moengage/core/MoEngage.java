/*
 * Stand-in for the marketing SDK's entry point (MoEngage): it holds the configuration it is given
 * (application, app id, init config) and the default-instance initializer. No data leaves the app.
 */
package com.moengage.core;

import android.app.Application;

import g.u.a.j.k0.j_2;

public class MoEngage {
    public static final j_2 b = new j_2();

    public final Builder a;

    public MoEngage(Builder builder) {
        a = builder;
    }

    public static Builder a(Application application, String appId) {
        return new Builder(application, appId);
    }

    public static class Builder {
        public final Application a;
        public final String b;
        public final g.u.a.j.k0.b c = new g.u.a.j.k0.b();

        public Builder(Application application, String appId) {
            a = application;
            b = appId;
        }
    }
}
