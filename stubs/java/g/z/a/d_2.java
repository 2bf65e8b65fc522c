/*
 * Stand-in for the Paytm payment SDK's service (see com.paytm.pgsdk.PaytmPGActivity): the one
 * transaction in progress, its order, merchant id, order id, whether it runs and its callback.
 */
package g.z.a;

public class d_2 {
    private static d_2 service;

    public c a;
    public Object b;
    public boolean e;
    public e_2 g_4;
    public String h;
    public String i;

    public static synchronized d_2 a() {
        if (service == null) {
            service = new d_2();
        }
        return service;
    }

    /** Ends the transaction, so that another can start. */
    public synchronized void d() {
        e = false;
        a = null;
        g_4 = null;
    }
}
