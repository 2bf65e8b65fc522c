/* Stand-in for the social network's AppEventsLogger: a logger bound to a context. */
package g.l.c1;

import android.content.Context;

public class v_2 {
    public final w_2 a_4 = new w_2();

    public static v_2 c(Context context) {
        return new v_2();
    }

    /** Logs the named event (logEvent). */
    public void a(String eventName) {
        a_4.f(eventName, null);
    }
}
