/*
 * Stand-in for the marketing SDK's default-instance initializer: a lock, and the instance whose
 * configuration it was asked to load.
 */
package g.u.a.j.k0;

import android.content.Context;

import g.u.a.j.p0.x_2;

public class j_2 {
    public final Object b = new Object();
    public x_2 loaded;

    public static void a(j_2 initializer, Context context, x_2 sdkInstance) {
        initializer.loaded = sdkInstance;
    }
}
