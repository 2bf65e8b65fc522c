/*
 * Stand-in for the Paytm payment SDK's payment screen (a payment gateway, not rebuilt): it takes the
 * order from its extras ("mid", "orderId", "Parameters"), the buyer pays it or not, and the result
 * goes to the SDK's callback (g.z.a.p_2) as the transaction response. The buyer pays only when a test
 * has set server.PaymentProvider.paid; otherwise the transaction fails. The service's transaction
 * ends before the callback runs.
 */
package com.paytm.pgsdk;

import android.app.Activity;
import android.os.Bundle;

import g.z.a.d_2;
import g.z.a.e_2;
import g.z.a.p_2;

import server.PaymentProvider;

public class PaytmPGActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String order = getIntent().getStringExtra("orderId");
        Bundle response = new Bundle();
        response.putString("MID", getIntent().getStringExtra("mid"));
        response.putString("ORDERID", order);
        Bundle parameters = getIntent().getBundleExtra("Parameters");
        response.putString("TXNAMOUNT", parameters == null ? null : parameters.getString("TXN_AMOUNT"));
        String payment = PaymentProvider.pay(order);
        if (payment == null) {
            response.putString("STATUS", "TXN_FAILURE");
            response.putString("RESPMSG", "The payment was not completed.");
        } else {
            response.putString("STATUS", "TXN_SUCCESS");
            response.putString("TXNID", payment);
            response.putString("CHECKSUMHASH", PaymentProvider.signature(order, payment));
        }
        e_2 callback = p_2.a().a;
        d_2.a().d();
        finish();
        if (callback != null) {
            callback.onTransactionResponse(response);
        }
    }
}
