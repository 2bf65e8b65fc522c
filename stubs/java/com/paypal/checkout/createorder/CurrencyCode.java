/*
 * Stand-in for the PayPal checkout SDK's currencies (see PayPalCheckout): those the app's server
 * names.
 */
package com.paypal.checkout.createorder;

public enum CurrencyCode {
    INR,
    USD
}
