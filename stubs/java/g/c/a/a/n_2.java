/*
 * Stand-in for Google Play Billing's product query (see d_2): the product type and ids.
 */
package g.c.a.a;

import java.util.List;

public class n_2 {
    public String a;
    public List<String> b;
}
