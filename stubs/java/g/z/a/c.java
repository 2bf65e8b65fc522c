/*
 * Stand-in for the Paytm payment SDK's order (see com.paytm.pgsdk.PaytmPGActivity): the order's
 * parameters as the merchant's server gave them.
 */
package g.z.a;

import java.util.Map;

public class c {
    public Map<String, String> a;

    public c(Map<String, String> parameters) {
        a = parameters;
    }
}
