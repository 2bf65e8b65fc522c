/*
 * Payment of one package ("pack_id") with an optional coupon ("coupon_code"): hands both to the cart,
 * which offers the gateways, and closes.
 */
package com.app.EdugorillaTest1.Views;

import android.content.Intent;
import android.os.Bundle;

public class MultiplePaymentActivity extends EdugorillaAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, CartActivity.class)
                .putExtra("pack_id", getIntent().getStringExtra("pack_id"))
                .putExtra("coupon", getIntent().getStringExtra("coupon_code")));
        finish();
    }
}
