/* Stand-in for the marketing SDK's instance meta: app id and whether it is the default instance. */
package g.u.a.j.p0;

public class o_2 {
    public final String a;
    public final boolean b;

    public o_2(String appId, boolean isDefaultInstance) {
        a = appId;
        b = isDefaultInstance;
    }
}
