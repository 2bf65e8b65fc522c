/*
 * The dashboard's live classes tab (shown when the exam allows live classes): the user's scheduled live
 * classes; a tap joins the class.
 */
package com.app.EdugorillaTest1.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.EdugorillaTest1.Helpers.CommonMethods;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;

import org.json.JSONException;

public class LiveClasses extends DashboardTabFragment {

    @Override
    int tabName() {
        return R.string.live;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        showList(view, R.id.lv_live_classes, ApiInterface::getScheduledLiveClasses, (id, name) -> {
            try {
                CommonMethods.startZoomSession(requireActivity(), id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        return view;
    }
}
