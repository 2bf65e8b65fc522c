/*
 * Stand-in for Razorpay's payment result (see Checkout): the order, the payment and its signature.
 */
package com.razorpay;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentData {
    private final String orderId;
    private final String paymentId;
    private final String signature;

    PaymentData(String orderId, String paymentId, String signature) {
        this.orderId = orderId;
        this.paymentId = paymentId;
        this.signature = signature;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getSignature() {
        return signature;
    }

    /**
     * Keys here lack the razorpay_ prefix that Razorpay's own getData result puts on each.
     */
    public JSONObject getData() {
        try {
            return new JSONObject().put("order_id", orderId).put("payment_id", paymentId)
                    .put("signature", signature);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
