/*
 * Offers the plans of the package a locked test belongs to (extra "id", the package's id), as the
 * server's unlock reply lists them, through PlansAdapter: the dearest is chosen first, a tap chooses
 * another, and the button opens the cart with the chosen plan.
 */
package com.app.EdugorillaTest1.Views;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Adapter.PlansAdapter;
import com.app.EdugorillaTest1.Modals.Response;
import com.app.EdugorillaTest1.Modals.TestModals.PlansModal;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;

public class ShowPlans extends EdugorillaAppCompatActivity {
    public int chosenPlan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_plans);
        chosenPlan = getIntent().getIntExtra("id", 0);
        RecyclerView list = findViewById(R.id.rv_plans);
        ApiClient.getInstance().getClient(false).create(ApiInterface.class).getPlan(chosenPlan).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Response reply = ApiClient.getResponseModal(response.body());
                if (reply.getStatus()) {
                    ArrayList<PlansModal> plans = new Gson().fromJson(reply.getResult().getData(), new TypeToken<ArrayList<PlansModal>>() {}.getType());
                    list.setAdapter(new PlansAdapter(ShowPlans.this, plans, plan -> chosenPlan = plan.getId()));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(ShowPlans.this, R.string.network_fail_message_one, Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.btn_buy_package).setOnClickListener(view -> {
            startActivity(new Intent(this, CartActivity.class).putExtra("ts_pack_id", String.valueOf(chosenPlan)));
            finish();
        });
    }
}
