/*
 * Stand-in for Google Play Billing's consume request (see d_2): the purchase token.
 */
package g.c.a.a;

public class h_2 {
    public String a;
}
