/*
 * The dashboard's tests tab (shown when the exam has tests): the current exam's tests, free and locked
 * alike; a tap opens the test's instructions.
 */
package com.app.EdugorillaTest1.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Views.InstructionActivity;

public class MyTestFragment extends DashboardTabFragment {

    @Override
    int tabName() {
        return R.string.tests;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        showList(view, R.id.lv_tests, api -> api.getL3(CommonMethods.getExamId(requireContext())),
                (id, name) -> startActivity(new Intent(getContext(), InstructionActivity.class).putExtra("id", id)));
        return view;
    }
}
