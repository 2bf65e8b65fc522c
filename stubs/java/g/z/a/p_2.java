/*
 * Stand-in for the Paytm payment SDK's callback holder (see com.paytm.pgsdk.PaytmPGActivity): the
 * callback the payment screen reports to.
 */
package g.z.a;

public class p_2 {
    private static p_2 holder;

    public e_2 a;

    public static synchronized p_2 a() {
        if (holder == null) {
            holder = new p_2();
        }
        return holder;
    }
}
