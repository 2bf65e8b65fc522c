/*
 * Stand-in for Google Play Billing's consume listener (see d_2).
 */
package g.c.a.a;

public interface i_2 {
    void onConsumeResponse(g_2 result, String token);
}
