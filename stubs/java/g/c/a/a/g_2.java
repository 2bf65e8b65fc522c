/*
 * Stand-in for Google Play Billing's result of a call (see d_2): its response code (0 done, 1 cancelled by the buyer, -1 not connected, 6 error).
 */
package g.c.a.a;

public class g_2 {
    public final int a_4;

    public g_2(int code) {
        a_4 = code;
    }
}
