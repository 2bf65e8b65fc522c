/*
 * Stand-in for Google Play Billing's connection listener (see d_2).
 */
package g.c.a.a;

public interface e_2 {
    void onBillingSetupFinished(g_2 result);

    void onBillingServiceDisconnected();
}
