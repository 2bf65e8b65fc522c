/*
 * A purchase started with a payment gateway, as the server's create-order reply gives it (Gson
 * fields named as the server's keys). Kept in SharedPreferences until the payment ends.
 */
package com.app.EdugorillaTest1;

public class PurchaseData {
    private String txnid;
    private String _order_id;
    private String ORDER_ID;
    private String product_id;

    public String getTxnId() {
        return txnid;
    }

    public String get_order_id() {
        return _order_id;
    }

    public String get_ORDER_ID() {
        return ORDER_ID;
    }

    public String getProduct_id() {
        return product_id;
    }
}
