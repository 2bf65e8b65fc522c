/*
 * Stand-in for the marketing SDK's helper (MoEHelper): one per application, it keeps the app
 * statuses and events it is given, in order. Nothing is sent anywhere.
 */
package g.t.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class a {
    private static a instance;

    private final Context application;
    public final List<Object> tracked = new ArrayList<>();
    public final Map<String, Object> attributes = new HashMap<>();

    private a(Context application) {
        this.application = application;
    }

    public static synchronized a a(Context context) {
        if (instance == null || instance.application != context.getApplicationContext()) {
            instance = new a(context.getApplicationContext());
        }
        return instance;
    }

    public void c(g.u.a.l.c status) {
        tracked.add(status);
    }

    public void k(String event, g.u.a.d_2 properties) {
        tracked.add(event);
    }

    /** Sets a user attribute. */
    public void j(String name, Object value) {
        attributes.put(name, value);
    }
}
