/*
 * What the dashboard's tab fragments share: each reports its attachment to the dashboard
 * (MainDashboard.callBackFromFragmentOnAttach, which switches to the tab an intent asks for once all
 * are attached) and shows its tab's name. The pager attaches the pages while the dashboard is still
 * setting them up, before it knows how many there are, so the report comes right after. A tab with a list
 * (tests, live classes, the catalogue) puts it on the page under an id of its own and fills it from a reply.
 */
package com.app.EdugorillaTest1.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.EdugorillaTest1.Modals.Response;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.app.EdugorillaTest1.Views.MainDashboard;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.function.BiConsumer;
import java.util.function.Function;

import retrofit2.Call;
import retrofit2.Callback;

abstract class DashboardTabFragment extends Fragment {

    /** The tab's name shown on the page, a string resource, or 0 for an empty page. */
    abstract int tabName();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        MainDashboard dashboard = (MainDashboard) context;
        new Handler(Looper.getMainLooper()).post(dashboard::callBackFromFragmentOnAttach);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard_tab, container, false);
        if (tabName() != 0) {
            ((TextView) view.findViewById(R.id.tv_tab_name)).setText(tabName());
        }
        return view;
    }

    /**
     * Puts a list with the id listId on the page, in the app's list look, the tab's name showing while it is
     * empty, and fills it with the names of the reply's entries (its data: an array of {id, name}); a tap
     * hands the entry's id and name on.
     */
    void showList(View page, int listId, Function<ApiInterface, Call<String>> request, BiConsumer<Integer, String> onTap) {
        ListView list = new ListView(page.getContext());
        list.setId(listId);
        ((ViewGroup) page).addView(list);
        list.setEmptyView(page.findViewById(R.id.tv_tab_name));
        request.apply(ApiClient.getInstance().getClient(false).create(ApiInterface.class)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                Response modal = ApiClient.getResponseModal(response.body());
                if (response.body() == null || !modal.getStatus() || getContext() == null) {
                    return;
                }
                ArrayList<Integer> ids = new ArrayList<>();
                ArrayList<String> names = new ArrayList<>();
                try {
                    JSONArray entries = new JSONArray(modal.getResult().getData());
                    for (int i = 0; i < entries.length(); i++) {
                        JSONObject entry = entries.getJSONObject(i);
                        ids.add(entry.getInt("id"));
                        names.add(entry.getString("name"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                list.setAdapter(new ArrayAdapter<>(getContext(), R.layout.catalogue_list_item, names));
                list.setOnItemClickListener((parent, view, position, id) -> onTap.accept(ids.get(position), names.get(position)));
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }
}
