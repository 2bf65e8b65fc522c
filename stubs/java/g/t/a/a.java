/*
 * Stand-in for the marketing SDK's helper (MoEHelper): one per process, it keeps the app statuses
 * and events it is given, in order. Nothing is sent anywhere.
 */
package g.t.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class a {
    private static a instance;

    public final List<Object> tracked = new ArrayList<>();

    public static synchronized a a(Context context) {
        if (instance == null) {
            instance = new a();
        }
        return instance;
    }

    public void c(g.u.a.l.c status) {
        tracked.add(status);
    }

    public void k(String event, g.u.a.d_2 properties) {
        tracked.add(event);
    }
}
