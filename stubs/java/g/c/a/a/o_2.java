/*
 * Stand-in for Google Play Billing's product query listener (see d_2).
 */
package g.c.a.a;

import java.util.List;

public interface o_2 {
    void onSkuDetailsResponse(g_2 result, List<m_2> products);
}
