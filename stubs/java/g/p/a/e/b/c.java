/* Stand-in for the analytics service (Google Analytics): one instance per process. */
package g.p.a.e.b;

import android.content.Context;

public class c extends l_2 {
    private static c instance;

    private c(Context context) {
        super(context);
    }

    public static synchronized c a(Context context) {
        if (instance == null) {
            instance = new c(context);
        }
        return instance;
    }
}
