/*
 * Stand-in for Razorpay's checkout (a payment gateway, not rebuilt): open() stands for the checkout
 * screen on which the buyer pays the order in the options or gives up. The buyer pays only when a
 * test has set server.PaymentProvider.paid; otherwise the payment is cancelled. The result reaches
 * the activity, which implements PaymentResultWithDataListener, on the main thread.
 */
package com.razorpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import server.PaymentProvider;

public class Checkout {
    private String keyId;
    private int image;

    public void setKeyID(String keyId) {
        this.keyId = keyId;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void open(Activity activity, JSONObject options) {
        String order = options.optString("order_id");
        new Handler(Looper.getMainLooper()).post(() -> {
            PaymentResultWithDataListener listener = (PaymentResultWithDataListener) activity;
            String payment = PaymentProvider.pay(order);
            if (payment == null) {
                listener.onPaymentError(0, "Payment cancelled by the buyer", new PaymentData(order, null, null));
            } else {
                listener.onPaymentSuccess(payment, new PaymentData(order, payment, PaymentProvider.signature(order, payment)));
            }
        });
    }
}
