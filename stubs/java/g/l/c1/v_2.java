/* Stand-in for the social network's AppEventsLogger: a logger bound to a context. */
package g.l.c1;

import android.content.Context;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.Currency;

public class v_2 {
    public final w_2 a_4 = new w_2();

    public static v_2 c(Context context) {
        return new v_2();
    }

    /** Logs the named event (logEvent). */
    public void a(String eventName) {
        a_4.f(eventName, null);
    }

    /** A purchase of this amount. */
    public void b(BigDecimal amount, Currency currency, Bundle parameters) {
        a_4.events.add("fb_mobile_purchase");
    }
}
