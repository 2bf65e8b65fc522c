/* Stand-in for Facebook's SDK settings (FacebookSdk): the app id and auto-logging flag it is given. */
package com.facebook;

public class FacebookSdk {
    public static String applicationId;
    public static boolean autoLogAppEvents;

    public static void setApplicationId(String applicationId) {
        FacebookSdk.applicationId = applicationId;
    }

    public static void setAutoLogAppEventsEnabled(boolean enabled) {
        autoLogAppEvents = enabled;
    }
}
