/*
 * What the dashboard's tab fragments share: each reports its attachment to the dashboard
 * (MainDashboard.callBackFromFragmentOnAttach, which switches to the tab an intent asks for once all
 * are attached) and shows its tab's name. The pager attaches the pages while the dashboard is still
 * setting them up, before it knows how many there are, so the report comes right after.
 */
package com.app.EdugorillaTest1.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Views.MainDashboard;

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
}
