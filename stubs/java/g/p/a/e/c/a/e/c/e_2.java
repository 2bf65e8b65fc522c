/*
 * Stand-in for the Google sign-in SDK's sign-in API: the sign-in intent names the client's options (the
 * server client id); no account picker exists here, so whoever answers the intent gives the account in
 * the result (see g_2).
 */
package g.p.a.e.c.a.e.c;

import android.content.Intent;

import g.p.a.e.f.n.d_2;

public class e_2 implements g.p.a.e.c.a.e.a {
    public static final String ACTION = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    @Override
    public Intent a(d_2 client) {
        return new Intent(ACTION).putExtra("serverClientId", client.options.w);
    }
}
