/* Stand-in for the marketing SDK's default remote config. */
package g.u.a.j.r0;

public class c {
    public static Object a() {
        return new Object();
    }
}
