/*
 * Shows the L2 entries for the id and title from the starting intent, with a coming-soon text when
 * there are none. getData hides that text, shows the progress layout and requests the entries. The
 * callback hides the progress layout, unwraps the body through ApiClient.getResponseModal and
 * reads each element of the data array into an L2 as a positional triple. The coming-soon text
 * ends up visible for an empty list or a failed request, and gone for a non-empty one.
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

import com.app.EdugorillaTest1.Adapter.L2Adapter;
import com.app.EdugorillaTest1.Modals.L2;
import com.app.EdugorillaTest1.Modals.Response;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;

public class L2Activity extends EdugorillaAppCompatActivity {

    public Context context;
    @BindView(R.id.recyclerView2)
    public RecyclerView recyclerView;
    @BindView(R.id.title_page)
    public TextView page_title;
    public String title;
    @BindView(R.id.iv_close)
    public ImageView close;
    @BindView(R.id.coming_soon_ll_ll)
    public TextView coming_soon;
    @BindView(R.id.ll_progress_layout)
    public LinearLayout progress_bar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_l2);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        ButterKnife.bind(this);
        context = this;
        // A missing "id" extra yields 0, which is still requested.
        int id = getIntent().getIntExtra("id", 0);
        title = getIntent().getStringExtra("title");
        getData(id);
        page_title.setText(title);
        close.setOnClickListener(view -> onBackPressed());
    }

    private void poplulateview(ArrayList<L2> l1s) {
        recyclerView.setAdapter(new L2Adapter(l1s));

    }

    private void getData(int id) {
        progress_bar.setVisibility(View.VISIBLE);
        // Kept hidden while the request runs; the callbacks decide whether it appears.
        coming_soon.setVisibility(View.INVISIBLE);
        Call<String> call = ApiClient.getInstance()
                .getClient(false)
                .create(ApiInterface.class)
                .getL2(id);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                progress_bar.setVisibility(View.INVISIBLE);
                timber.log.Timber.d("l1: %s", response.body());

                Response modal = ApiClient.getResponseModal(response.body());
                ArrayList<L2> l2s = new ArrayList<>();
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(modal.getResult().getData());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        L2 l2 = new L2();
                        // Each element is a positional array [name, url, id], not an object. For
                        // example, ["Algebra","alg",12] gives name Algebra, url alg and id 12. A
                        // shorter array or a non-numeric third item throws JSONException.
                        JSONArray jsonArray1 = jsonArray.getJSONArray(i);

                        l2.setName(jsonArray1.getString(0));
                        l2.setUrl(jsonArray1.getString(1));
                        l2.setId(jsonArray1.getInt(2));
                        l2s.add(l2);
                    }
                    // An empty array shows the coming-soon text. Otherwise the list goes to
                    // poplulateview and the text is set to GONE, so it takes no space in the
                    // layout.
                    if (l2s.isEmpty()) {
                        coming_soon.setVisibility(View.VISIBLE);
                    }else {
                        poplulateview(l2s);
                        coming_soon.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progress_bar.setVisibility(View.INVISIBLE);
                coming_soon.setVisibility(View.VISIBLE);
            }
        });
    }
}
