/*
 * A state of the checkout, as the checkout state repository holds it.
 */
package com.paypal.pyplcheckout.state.data.model;

public class CheckoutState {
}
