/* Stand-in for the Google sign-in SDK's sign-in result: the account (r) when it succeeded, and the status (q). */
package g.p.a.e.c.a.e;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class b {
    public final GoogleSignInAccount r;
    public final Status q;

    public b(GoogleSignInAccount account, Status status) {
        r = account;
        q = status;
    }

    public boolean a() {
        return r != null;
    }
}
