/*
 * The app's static preference helper (and the small static helpers merged into it): the default
 * preferences, which AppController.onCreate opens into c_3 before any other call, read and written
 * by key. Every write is applied at once in memory.
 */
package g.p.a.e.f.r;

import android.content.SharedPreferences;

public class n_2 {
    public static SharedPreferences c_3;

    public static String O0(String key, String defaultValue) {
        return c_3.getString(key, defaultValue);
    }

    public static String N0(String key) {
        return c_3.getString(key, "");
    }

    public static void i2(String key, String value) {
        c_3.edit().putString(key, value).apply();
    }

    public static boolean r0(String key, boolean defaultValue) {
        return c_3.getBoolean(key, defaultValue);
    }

    public static void c2(String key, boolean value) {
        c_3.edit().putBoolean(key, value).apply();
    }

    public static int E0(String key, int defaultValue) {
        return c_3.getInt(key, defaultValue);
    }

    public static void h2(String key, int value) {
        c_3.edit().putInt(key, value).apply();
    }

    public static void l2(String key) {
        c_3.edit().remove(key).apply();
    }

    /** The in-app update manager (AppUpdateManagerFactory.create); here the store's stand-in. */
    public static g.p.a.g.a.a.b M(android.content.Context context) {
        return new g.p.a.g.a.a.b(context);
    }
}
