/*
 * Stand-in for Google Play Billing's purchase request (see d_2): the product to buy.
 */
package g.c.a.a;

public class f_2 {
    m_2 product;

    public static class a {
        private m_2 product;

        public a b(m_2 product) {
            this.product = product;
            return this;
        }

        public f_2 a() {
            f_2 params = new f_2();
            params.product = product;
            return params;
        }
    }
}
