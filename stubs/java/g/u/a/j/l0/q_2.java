/* Stand-in for the marketing SDK's lifecycle observer set-up: it keeps the context it is given. */
package g.u.a.j.l0;

import android.content.Context;

public class q_2 {
    public static Context context;

    public static void e(Context context) {
        q_2.context = context;
    }
}
