/*
 * Stand-in for the PayPal checkout SDK's environments (see PayPalCheckout).
 */
package com.paypal.checkout.config;

public enum Environment {
    LIVE
}
