/*
 * The dashboard's e-book tab when the exam has several e-book courses.
 */
package com.app.EdugorillaTest1.Fragments;

import com.app.EdugorillaTest1.R;

public class EbookCourseFragment extends DashboardTabFragment {

    @Override
    int tabName() {
        return R.string.ebook;
    }
}
