/*
 * Cash on delivery: places the cart's order (the "pack_id" and "coupon_code" extras) to be paid when it
 * is delivered, through the server's offline mode, and shows the outcome; the button closes the screen.
 */
package com.app.EdugorillaTest1.Views;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.app.EdugorillaTest1.Modals.Response;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;

import org.json.JSONException;
import org.json.JSONObject;

import com.pixplicity.easyprefs.library.Prefs;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * The order request goes out as soon as the screen is created, with no confirmation step.
 */
public class COD extends EdugorillaAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cod);
        TextView message = findViewById(R.id.cod_message);
        Button done = findViewById(R.id.cod_done);
        done.setOnClickListener(v -> finish());

        // The request body takes the form {"pack_id": ..., "coupon_code": "..."}.
        JSONObject order = new JSONObject();
        try {
            // org.json drops the key when the value put is null, so a missing pack_id extra sends
            // a body without pack_id.
            order.put("pack_id", getIntent().getSerializableExtra("pack_id"));
            String coupon = getIntent().getStringExtra("coupon_code");
            // No coupon is sent as an empty string, so the key is always present.
            order.put("coupon_code", coupon == null ? "" : coupon);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiInterface api = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        api.COD(RequestBody.create(MediaType.parse("application/json"), order.toString())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                // The server's msg is the default text, and it is what the user sees when status
                // is false.
                Response reply = ApiClient.getResponseModal(response.body());
                String text = reply.getMsg();
                if (reply.getStatus()) {
                    try {
                        JSONObject placed = new JSONObject(reply.getResult().getData());
                        // The amount is prefixed with the stored currency symbol, e.g. "$" and 499
                        // give "$499"; with no symbol stored, just "499".
                        text = getString(R.string.cod_placed, placed.getString("txnid"), Prefs.getString("currency_symbol", "") + placed.getInt("amount"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                message.setText(text);
                // Both callbacks enable the button, so the screen can be closed whatever the
                // outcome.
                done.setEnabled(true);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A transport failure shows a fixed network message, not the server's text.
                message.setText(R.string.network_fail_message_one);
                done.setEnabled(true);
            }
        });
    }
}
