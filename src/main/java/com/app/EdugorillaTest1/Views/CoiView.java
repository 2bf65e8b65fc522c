/*
 * The user's exams of interest (coi): lists them from the server, and a tap makes that exam the
 * current one and opens the dashboard for it.
 */
package com.app.EdugorillaTest1.Views;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import timber.log.Timber;

/**
 * Holds the exams in two lists kept in step: index i of exam_ids and of exam_names come from the
 * same [id, name] pair, so a list position picks out both the id and the name of one exam.
 */
public class CoiView extends EdugorillaAppCompatActivity {
    public ListView lv_coi;
    /**
     * Filled only by loadCoi and never cleared here; exam_names is also the list the adapter
     * shows.
     */
    public final ArrayList<Integer> exam_ids = new ArrayList<>();
    public final ArrayList<String> exam_names = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coi_view);
        lv_coi = findViewById(R.id.lv_coi);
        // The position indexes both lists; rows exist only once loadCoi has set the adapter, so
        // every clickable position is inside them.
        lv_coi.setOnItemClickListener((parent, view, position, id) -> {
            CommonMethods.setNewExam(this, exam_ids.get(position), exam_names.get(position));
            // NEW_TASK with CLEAR_TASK makes the dashboard the only screen of a fresh task, so
            // back does not lead here or to any earlier screen.
            startActivity(new Intent(this, MainDashboard.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        });
        // Runs after the listener is set; the list stays empty until the response arrives.
        loadCoi();
    }

    /** The user's exams, result.data.coi = [[id, name], ...]. */
    public void loadCoi() {
        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        apiInterface.getCoi().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                try {
                    // Any failing step here (body, result, data, the "coi" key) throws into the
                    // catch below. Example: data {"coi":[[12,"SSC"],[7,"Bank"]]} gives exam_ids
                    // [12, 7] and exam_names ["SSC", "Bank"].
                    JSONArray coi = new JSONObject(ApiClient.getResponseModal(response.body()).getResult().getData()).getJSONArray("coi");
                    for (int i = 0; i < coi.length(); i++) {
                        exam_ids.add(coi.getJSONArray(i).getInt(0));
                        exam_names.add(coi.getJSONArray(i).getString(1));
                    }
                    // Retrofit on Android runs this callback on the main thread, so setting the
                    // adapter here is allowed.
                    lv_coi.setAdapter(new ArrayAdapter<>(CoiView.this, android.R.layout.simple_list_item_1, exam_names));
                } catch (Exception e) {
                    // A parse error is only logged; the user sees an empty list.
                    Timber.e("Error coi: %s", e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure is only logged too, with the list left empty.
                Timber.e("Error coi: %s", t.getLocalizedMessage());
            }
        });
    }
}
