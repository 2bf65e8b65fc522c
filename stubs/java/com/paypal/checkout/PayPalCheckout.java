/*
 * Stand-in for the PayPal checkout SDK (a payment gateway, not rebuilt): startCheckout stands for the
 * checkout screen. It asks the app for the order (CreateOrder), then the buyer pays for it or
 * cancels: the buyer pays only when a test has set server.PaymentProvider.paid. A paid order is
 * approved and its capture completes; otherwise the cancel callback runs. Callbacks run on the
 * main thread, after the app has registered them.
 */
package com.paypal.checkout;

import android.os.Handler;
import android.os.Looper;

import com.paypal.checkout.config.CheckoutConfig;

import server.PaymentProvider;

public final class PayPalCheckout {
    private static CheckoutConfig config;
    private static OnApprove onApprove;
    private static OnCancel onCancel;
    private static OnError onError;

    private PayPalCheckout() {
    }

    public static void setConfig(CheckoutConfig checkoutConfig) {
        config = checkoutConfig;
    }

    public static void registerCallbacks(OnApprove approve, OnCancel cancel, OnError error) {
        onApprove = approve;
        onCancel = cancel;
        onError = error;
    }

    public static void startCheckout(CreateOrder createOrder) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String[] order = new String[1];
            createOrder.create(id -> order[0] = id);
            if (config == null || order[0] == null) {
                onError.onError(new ErrorInfo("No order to pay"));
                return;
            }
            String payment = PaymentProvider.pay(order[0]);
            if (payment == null) {
                onCancel.onCancel();
            } else {
                onApprove.onApprove(() -> onCaptured -> onCaptured.onCaptureComplete("COMPLETED " + payment));
            }
        });
    }

    /** Hands the app's order to the checkout. */
    public interface CreateOrder {
        void create(CreateOrderActions actions);
    }

    public interface CreateOrderActions {
        void set(String orderId);
    }

    public interface OnApprove {
        void onApprove(Approval approval);
    }

    public interface Approval {
        OrderActions getOrderActions();
    }

    public interface OrderActions {
        void capture(OnCaptureComplete onCaptureComplete);
    }

    public interface OnCaptureComplete {
        void onCaptureComplete(Object result);
    }

    public interface OnCancel {
        void onCancel();
    }

    public interface OnError {
        void onError(ErrorInfo errorInfo);
    }

    public static final class ErrorInfo {
        public final String reason;

        ErrorInfo(String reason) {
            this.reason = reason;
        }

        @Override
        public String toString() {
            return reason;
        }
    }
}
