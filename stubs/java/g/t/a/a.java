/*
 * Stand-in for the marketing SDK's helper (MoEHelper): one per application, it keeps the app
 * statuses and events it is given, in order, and the user attributes set. Nothing is sent anywhere.
 */
package g.t.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class a {
    private static a instance;

    private final Context application;
    public final List<Object> tracked = new ArrayList<>();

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

    /** The user's attributes (unique id, number, names, email and named ones), as last set. */
    public final java.util.Map<String, Object> attributes = new java.util.LinkedHashMap<>();

    public void i(Object uniqueId) {
        attributes.put("USER_ATTRIBUTE_UNIQUE_ID", uniqueId);
    }

    public void h(String number) {
        attributes.put("USER_ATTRIBUTE_USER_MOBILE", number);
    }

    public void f(String fullName) {
        attributes.put("USER_ATTRIBUTE_USER_NAME", fullName);
    }

    public void g(String lastName) {
        attributes.put("USER_ATTRIBUTE_USER_LAST_NAME", lastName);
    }

    public void e(String firstName) {
        attributes.put("USER_ATTRIBUTE_USER_FIRST_NAME", firstName);
    }

    public void d(String email) {
        attributes.put("USER_ATTRIBUTE_USER_EMAIL", email);
    }

    public void j(String name, Object value) {
        attributes.put(name, value);
    }
}
