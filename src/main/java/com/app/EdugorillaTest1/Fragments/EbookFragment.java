/*
 * The dashboard's e-book tab when the exam has one e-book course.
 */
package com.app.EdugorillaTest1.Fragments;

import com.app.EdugorillaTest1.R;

public class EbookFragment extends DashboardTabFragment {

    @Override
    int tabName() {
        return R.string.ebook;
    }
}
