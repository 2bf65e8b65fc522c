/*
 * The exam choice: lists the server's popular exams as cards (PopularAdaterForNewDesign); a tap
 * picks one and names it on the button below, and the button adds the picked exam to the user's
 * exams of interest, after which the adapter opens CoiView.
 */
package com.app.EdugorillaTest1.Views;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Adapter.PopularAdaterForNewDesign;
import com.app.EdugorillaTest1.Modals.PopularExamModelForNewDesign;
import com.app.EdugorillaTest1.Modals.Response;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import timber.log.Timber;

/**
 * The list of exams is shared with the adapter, and the picked exam is tracked by the adapter's
 * position.
 */
public class AllExamsPopularExamsForNewDesign extends EdugorillaAppCompatActivity {
    public RecyclerView recyclerView;
    public LinearLayout ll_add_more_exam_btn;
    public TextView tv_add_more_exam;
    /**
     * Final and passed by reference to the adapter, so filling it in place is what the adapter
     * later shows; assigning a new list here would leave the adapter on the old one.
     */
    public final ArrayList<PopularExamModelForNewDesign> exams = new ArrayList<>();
    public PopularAdaterForNewDesign adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_exams_popular_exams_for_new_design);
        recyclerView = findViewById(R.id.rv_popular_exams);
        ll_add_more_exam_btn = findViewById(R.id.ll_add_more_exam_btn);
        tv_add_more_exam = findViewById(R.id.tv_add_more_exam);

        // The adapter also receives the button and its label so that a tap on a card can update
        // them itself.
        adapter = new PopularAdaterForNewDesign(exams, recyclerView, ll_add_more_exam_btn, tv_add_more_exam, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Nothing happens until an exam is picked; then the picked one is added.
        ll_add_more_exam_btn.setOnClickListener(view -> {
            // previous_active_holder_position is an index into exams, with -1 meaning no card is
            // picked; the id at that index is sent as a one-item list, e.g. exam id 7 becomes [7].
            if (adapter.previous_active_holder_position != -1) {
                int exam_id = exams.get(adapter.previous_active_holder_position).getId();
                adapter.getCoi(new ArrayList<>(Collections.singletonList(exam_id)));
            }
        });
        // Called after the adapter is attached, so the later notifyDataSetChanged reaches a bound
        // RecyclerView.
        loadPopularExams();
    }

    public void loadPopularExams() {
        ApiInterface apiInterface = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
        apiInterface.getPopuler().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Response res = ApiClient.getResponseModal(response.body());
                // When status is false, nothing is added and the screen stays with an empty list.
                if (res.getStatus()) {
                    List<PopularExamModelForNewDesign> popular = new Gson().fromJson(res.getResult().getData(),
                            new TypeToken<List<PopularExamModelForNewDesign>>() { }.getType());
                    // Appends rather than replaces, so calling loadPopularExams a second time
                    // would list every exam twice.
                    exams.addAll(popular);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure is only logged; the list is left as it was and no retry is
                // made.
                Timber.e("Error popular exams: %s", t.getLocalizedMessage());
            }
        });
    }
}
