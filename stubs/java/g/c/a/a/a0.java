/*
 * Stand-in for Google Play Billing's fixed results (see d_2).
 */
package g.c.a.a;

public class a0 {
    public static final g_2 l = new g_2(-1);
}
