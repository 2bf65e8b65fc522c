/* Stand-in for the Google sign-in SDK's sign-in API: the intent that starts a sign-in. */
package g.p.a.e.c.a.e;

import android.content.Intent;

public interface a {
    Intent a(g.p.a.e.f.n.d_2 client);
}
