/*
 * Stand-in for MoEngage's entry point (MoEngage): it holds the configuration it is given
 * (application, app id, init config) and the default-instance initialiser. No data leaves the app.
 */
package com.moengage.core;

import android.app.Application;

import com.moengage.core.internal.initialisation.InitConfig;
import com.moengage.core.internal.initialisation.InitialisationHandler;

public class MoEngage {
    public static final InitialisationHandler initialisationHandler = new InitialisationHandler();

    public final Builder builder;

    public MoEngage(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        public final Application application;
        public final String appId;
        public final InitConfig initConfig = new InitConfig();

        public Builder(Application application, String appId) {
            this.application = application;
            this.appId = appId;
        }
    }
}
