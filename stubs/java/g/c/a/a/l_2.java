/*
 * Stand-in for Google Play Billing's purchases listener (see d_2), implemented by the paying activity.
 */
package g.c.a.a;

import java.util.List;

public interface l_2 {
    void onPurchasesUpdated(g_2 result, List<j_2> purchases);
}
