/*
 * Offers the package a locked test belongs to (extra "id", the package's id): its button opens the
 * cart with that package.
 */
package com.app.EdugorillaTest1.Views;

import android.content.Intent;
import android.os.Bundle;

import com.app.EdugorillaTest1.R;

public class ShowPlans extends EdugorillaAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_plans);
        int id = getIntent().getIntExtra("id", 0);
        findViewById(R.id.btn_buy_package).setOnClickListener(view -> {
            startActivity(new Intent(this, CartActivity.class).putExtra("ts_pack_id", String.valueOf(id)));
            finish();
        });
    }
}
