/*
 * Stand-in for the PayPal checkout SDK's payment intents (see PayPalCheckout).
 */
package com.paypal.checkout.config;

public enum PaymentButtonIntent {
    AUTHORIZE
}
