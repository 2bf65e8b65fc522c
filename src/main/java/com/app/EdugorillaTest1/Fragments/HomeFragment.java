/*
 * The dashboard's home tab (shown when the exam has tests): the catalogue's top level; a tap opens its
 * groups (L1Activity).
 */
package com.app.EdugorillaTest1.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.app.EdugorillaTest1.Views.L1Activity;

public class HomeFragment extends DashboardTabFragment {

    @Override
    int tabName() {
        return R.string.home;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        showList(view, R.id.lv_l0, ApiInterface::getL0,
                (id, name) -> startActivity(new Intent(getContext(), L1Activity.class).putExtra("id", id).putExtra("title", name)));
        return view;
    }
}
