/*
 * Stand-in for Facebook's app-events logger (AppEventsLoggerImpl): it keeps the events it is given, in
 * order; activateApp (a companion function of the library's class) activates the app. Nothing is sent
 * anywhere.
 */
package com.facebook.appevents;

import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class AppEventsLoggerImpl {
    public static Application activated;
    public final List<String> events = new ArrayList<>();

    public void logEvent(String eventName, Bundle parameters) {
        events.add(eventName);
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        events.add(eventName);
    }

    public static void activateApp(Application application, String applicationId) {
        activated = application;
    }
}
