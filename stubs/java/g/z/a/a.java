/*
 * Stand-in for the Paytm payment SDK's settings (see com.paytm.pgsdk.PaytmPGActivity): whether the
 * app is a debuggable build.
 */
package g.z.a;

public class a {
    public static boolean a;
}
