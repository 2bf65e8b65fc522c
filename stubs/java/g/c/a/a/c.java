/*
 * Stand-in for Google Play Billing's client (see d_2).
 */
package g.c.a.a;

import android.app.Activity;

public abstract class c {
    /** Ends the connection. */
    public abstract void a();

    /** Whether the connection is set up. */
    public abstract boolean b();

    /** Opens the purchase sheet. */
    public abstract g_2 c(Activity activity, f_2 params);

    /** Looks up products. */
    public abstract void d(n_2 params, o_2 listener);

    /** Sets up the connection. */
    public abstract void e(e_2 listener);
}
