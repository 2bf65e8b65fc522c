/*
 * The dashboard's video tab when the exam has several video courses.
 */
package com.app.EdugorillaTest1.Fragments;

import com.app.EdugorillaTest1.R;

public class MultipleVideoCourseFragment extends DashboardTabFragment {

    @Override
    int tabName() {
        return R.string.video;
    }
}
