/*
 * Stand-in for the PayPal checkout SDK's user actions (see PayPalCheckout).
 */
package com.paypal.checkout.createorder;

public enum UserAction {
    PAY_NOW
}
