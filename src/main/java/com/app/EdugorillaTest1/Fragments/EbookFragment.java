/*
 * The dashboard's e-book tab when the exam has one e-book course: EbookHelperClass finds the exam's
 * course and lists its e-books under the course's image; pulling the list down loads it again.
 */
package com.app.EdugorillaTest1.Fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.EdugorillaTest1.Helpers.EbookHelperClass;
import com.app.EdugorillaTest1.R;

public class EbookFragment extends DashboardTabFragment {

    @Override
    int tabName() {
        return R.string.ebook;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ebook, container, false);
        SwipeRefreshLayout refresh = view.findViewById(R.id.srl_ebooks);
        Runnable load = () -> EbookHelperClass.getEbooksData(null, view.findViewById(R.id.ll_ebooks_progress), refresh,
                requireContext(), view.findViewById(R.id.cv_ebook_course_image), view.findViewById(R.id.rv_ebooks),
                view.findViewById(R.id.iv_ebook_course_image), new ProgressDialog(requireContext()));
        refresh.setOnRefreshListener(load::run);
        load.run();
        return view;
    }
}
