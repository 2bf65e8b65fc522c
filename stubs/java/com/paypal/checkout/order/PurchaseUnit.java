/*
 * Stand-in for the PayPal checkout SDK's purchase unit (see PayPalCheckout): an amount.
 */
package com.paypal.checkout.order;

public class PurchaseUnit {
    public final Amount amount;

    PurchaseUnit(Amount amount) {
        this.amount = amount;
    }

    public static class Builder {
        private Amount amount;

        public Builder amount(Amount amount) {
            this.amount = amount;
            return this;
        }

        public PurchaseUnit build() {
            return new PurchaseUnit(amount);
        }
    }
}
