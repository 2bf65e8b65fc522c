/* Stand-in for Facebook's AppEventsLogger: a logger bound to a context. */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.Currency;

public class AppEventsLogger {
    public final AppEventsLoggerImpl loggerImpl = new AppEventsLoggerImpl();

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    /** Logs the named event. */
    public void logEvent(String eventName) {
        loggerImpl.logEvent(eventName, null);
    }

    /** A purchase of this amount. */
    public void logPurchase(BigDecimal amount, Currency currency, Bundle parameters) {
        loggerImpl.events.add("fb_mobile_purchase");
    }
}
