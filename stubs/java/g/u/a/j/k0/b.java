/* Stand-in for the marketing SDK's init config: the app id the SDK runs with. */
package g.u.a.j.k0;

public class b {
    public String a_4;
}
