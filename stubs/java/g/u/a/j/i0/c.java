/* Stand-in for the marketing SDK's global flags: whether the app is debuggable. */
package g.u.a.j.i0;

public class c {
    public static boolean b;
}
