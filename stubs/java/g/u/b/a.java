/* Stand-in for the marketing SDK's push (Firebase) helper: one shared instance. */
package g.u.b;

public class a {
    public static a b;

    public a(Object unused) {
    }
}
