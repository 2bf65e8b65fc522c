/*
 * Shows a titled list screen for the id and title taken from the starting intent. onCreate binds
 * the views, then getData records the id under "current_l0" through Prefs.putString and requests the L1
 * entries for that id. The response is unwrapped through ApiClient.getResponseModal, each element
 * of its data array is converted to an L1 with gson, and the list goes to poplulateview. The close
 * icon acts like the back key.
 */
package com.app.EdugorillaTest1.Views;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Adapter.L1Adapter;
import com.app.EdugorillaTest1.Modals.L1;
import com.app.EdugorillaTest1.Modals.Response;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;

import com.pixplicity.easyprefs.library.Prefs;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;

public class L1Activity extends EdugorillaAppCompatActivity {

    public Context context;
    @BindView(R.id.recyclerView2)
    public RecyclerView recyclerView;
    @BindView(R.id.title_page)
    public TextView page_title;
    public String title;
    @BindView(R.id.iv_close)
    public ImageView close;
    @BindView(R.id.ll_progress_layout)
    public LinearLayout progress_bar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_l1);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        ButterKnife.bind(this);
        context = this;
        // A missing "id" extra gives 0, and getData still sends the request with 0.
        int id = getIntent().getIntExtra("id", 0);
        title = getIntent().getStringExtra("title");
        getData(id);
        page_title.setText(title);
        close.setOnClickListener(view -> onBackPressed());
    }

    private void poplulateview(ArrayList<L1> l1s) {
        recyclerView.setAdapter(new L1Adapter(l1s));

    }


    private void getData(int id) {
        // The id is stored before the request starts, so it is saved even if the request later
        // fails.
        Prefs.putString("current_l0", String.valueOf(id));
        progress_bar.setVisibility(View.VISIBLE);
        Call<String> call = ApiClient.getInstance()
                .getClient(false)
                .create(ApiInterface.class)
                .getL1(id);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                progress_bar.setVisibility(View.INVISIBLE);

                Response modal = ApiClient.getResponseModal(response.body());
                Gson gson = new Gson();
                ArrayList<L1> l1s = new ArrayList<>();
                JSONArray jsonArray = null;
                try {
                    // The data must be a JSON array of L1 objects, and each element's JSON string
                    // is passed to gson.fromJson. A JSONException stops the loop and skips poplulateview;
                    // the progress layout is already hidden at that point.
                    jsonArray = new JSONArray(modal.getResult().getData());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        L1 l1 = gson.fromJson(jsonArray.getString(i), L1.class);
                        l1s.add(l1);
                    }
                    poplulateview(l1s);
                } catch (JSONException e) {
                   e.printStackTrace();
                }


            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progress_bar.setVisibility(View.INVISIBLE);
            }
        });
    }
}
