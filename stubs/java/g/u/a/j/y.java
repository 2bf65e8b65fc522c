/* Stand-in for the marketing SDK's integration-partner set-up: it keeps the context it is given. */
package g.u.a.j;

import android.content.Context;

import g.u.a.j.p0.x_2;

public class y {
    public Context context;

    public static y d(x_2 sdkInstance) {
        return new y();
    }

    public void f(Context context) {
        this.context = context;
    }
}
