/*
 * The meeting SDK's app configuration switch; this build runs with it on.
 */
package com.belrozo.videobox.config;

public class AppConfig {
    public static boolean isConfigEnabled() {
        return true;
    }
}
