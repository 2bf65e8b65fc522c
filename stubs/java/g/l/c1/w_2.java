/*
 * Stand-in for the social network's app-events logger (Facebook AppEventsLoggerImpl): it keeps the
 * events it is given, in order; c_3 activates the app. Nothing is sent anywhere.
 */
package g.l.c1;

import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class w_2 {
    public static final Companion c_3 = new Companion();
    public final List<String> events = new ArrayList<>();

    public void f(String eventName, Bundle parameters) {
        events.add(eventName);
    }

    public void e(String eventName, double valueToSum, Bundle parameters) {
        events.add(eventName);
    }

    public static class Companion {
        public Application activated;

        public void b(Application application, String applicationId) {
            activated = application;
        }
    }
}
