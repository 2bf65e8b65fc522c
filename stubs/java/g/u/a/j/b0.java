/* Stand-in for the marketing SDK's check that an instance is enabled: always enabled. */
package g.u.a.j;

import g.u.a.j.p0.x_2;

public class b0 {
    public static boolean a(x_2 sdkInstance) {
        return true;
    }
}
