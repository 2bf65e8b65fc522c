/*
 * The dashboard's video tab when the exam has one video course: made for that course's id.
 */
package com.app.EdugorillaTest1.Fragments;

import android.os.Bundle;

import com.app.EdugorillaTest1.R;

public class VideoCourseFragment extends DashboardTabFragment {

    public static VideoCourseFragment newInstance(int course_id) {
        VideoCourseFragment fragment = new VideoCourseFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("course_id", course_id);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    int tabName() {
        return R.string.video;
    }
}
