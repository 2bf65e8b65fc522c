/* Stand-in for the Google sign-in SDK's entry points: the sign-in API's key (e_4) and the sign-in API (f). */
package g.p.a.e.c.a;

public class a {
    public static final String e_4 = "Auth.GOOGLE_SIGN_IN_API";
    public static final g.p.a.e.c.a.e.a f = new g.p.a.e.c.a.e.c.e_2();
}
