/*
 * Stand-in for the marketing SDK's helper (MoEHelper): one per application, it keeps the app
 * statuses and events it is given, in order, and the user's attributes. Nothing is sent anywhere.
 */
package g.t.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class a {
    private static a instance;

    private final Context application;
    public final List<Object> tracked = new ArrayList<>();
    public final Map<String, Object> user = new LinkedHashMap<>();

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

    /** The user's full name. */
    public void f(String name) {
        user.put("full_name", name);
    }

    /** The user's first name. */
    public void e(String name) {
        user.put("first_name", name);
    }

    /** The user's last name. */
    public void g(String name) {
        user.put("last_name", name);
    }

    public void j(String attribute, Object value) {
        user.put(attribute, value);
    }
}
