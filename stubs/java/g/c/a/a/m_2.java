/*
 * Stand-in for Google Play Billing's product details (see d_2): the product id.
 */
package g.c.a.a;

public class m_2 {
    final String product;

    m_2(String product) {
        this.product = product;
    }
}
